/*
 * Sends a "say good" request that links a member to a content id and a type. The parameters go
 * into the inherited request map, and RequestUtil reports back to the handler with successWhat or
 * failWhat. The address is the IPUtil.HXAPP base with no path appended.
 */
package com.ralnoto.wisdomtreeformember.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class CollectedUrl extends MyBaseUrl {

    public static final int SAY_GOOD_SUCCESS=3;
    public static final int SAY_GOOD_FAIL=4;

    private static final String SAY_GOOD= ""+IPUtil.HXAPP;

    public static void sendSayGood(Handler hand,String memberId,String contentId,int type,int successWhat,int failWhat){
        // Cleared first because every static request builder shares this map.
        request.clear();
        request.put("userId",memberId);
        request.put("courseId",contentId);
        request.put("type",type+"");
        new RequestUtil(hand,SAY_GOOD,request,successWhat,failWhat).request();
    }

}
