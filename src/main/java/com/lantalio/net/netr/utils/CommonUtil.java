/*
 * Static helpers that build a nine-digit random decimal string and return a Date's default text
 * form for a millisecond timestamp.
 */
package com.lantalio.net.netr.utils;

import java.util.Date;

public class CommonUtil {

    public static String getRandom(){
        String returnstr = "";
        // Each pass appends one digit from 0 to 9, so leading zeros are kept, as in "004815923".
        for(int i = 0; i < 9; i++){
            returnstr = returnstr + ((int)(Math.random() * 10)) ;
        }
        return returnstr;
    }

    public static String dateFormat(long time){
        Date d = new Date(time);
        return ""+d;
    }
}
