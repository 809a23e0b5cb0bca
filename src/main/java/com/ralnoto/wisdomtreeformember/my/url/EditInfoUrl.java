/*
 * Sends a member's profile details to the createMobileMember endpoint and routes the reply to the
 * given handler under the inherited SUCCESS or FAIL code.
 */
package com.ralnoto.wisdomtreeformember.my.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

/**
 * 完善用户信息URl
 */
public class EditInfoUrl extends MyBaseUrl {
    private static final String EDIT_INFO = IPUtil.HXAPP + "/memer/controller/createMobileMember";

    public static void sendUserInfo(Handler hand, String name, String tel, int provinceId, String provinceName,
                                    int schoolId, String schoolName, String collage, int identify, int from, String userId) {
        // The shared parameter map is emptied first so that values left by another request method
        // are not sent along.
        request.clear();
        request.put("realName", name);
        request.put("phoneNumber", tel);
        // Integer arguments go out as their decimal text; for example, provinceId 11 is sent as
        // "11".
        request.put("provinceId", provinceId + "");
        request.put("provinceName", provinceName + "");
        request.put("schoolId", schoolId + "");
        request.put("schoolName", schoolName);
        request.put("department", collage);
        request.put("userType", identify + "");
        request.put("channelSource", from + "");
        request.put("userId", userId);
        new RequestUtil(hand, EDIT_INFO, request, SUCCESS, FAIL).request();
    }
}
