/*
 * Formats counts and rates for display. showSelectNum turns a numeric string into grouped text,
 * switching to units of 万 once it reaches maxNum; getSpannableString appends a suffix to that text
 * and styles the number and its tail differently; getRate rounds a rate to one decimal.
 */
package com.ralnoto.wisdomtreeformember.unionreport.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import com.ralnoto.wisdomtreeformember.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class OpenHelper {

    public static SpannableString getSpannableString(Context ctx, String selectNum, String str,int colorStyle,int maxNum) {
        String s = showSelectNum(selectNum,maxNum);
        int l;
        if(!TextUtils.isEmpty(str)){
            str.length();
        }
        // l is the length of the tail that gets the small size12 style: the suffix plus any unit
        // showSelectNum appended.
        l = TextUtils.isEmpty(str)?0:str.length();
        if(s.contains(" 千万")){
            l = l+3;
        }else if(s.contains(" 万")){
            l = l+2;
        }
        SpannableString sp ;
        // A one-character suffix gets a leading space, and l becomes 2 so the space is styled with
        // it; "5" with "%" gives "5 %".
        if(l == 1){
            sp = new SpannableString(s+" "+str);
            l= 2;
        }else{
            sp = new SpannableString(s+(str==null?"":str));
        }
        TextAppearanceSpan span = new TextAppearanceSpan(ctx, colorStyle);
        sp.setSpan(span, 0, sp.length()-l, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan span1 = new TextAppearanceSpan(ctx, R.style.size12);
        sp.setSpan(span1, sp.length()-l, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    public static String showSelectNum(String selectNum,int maxNum) {
        String str;
        int num = 0;
        try {
            num = Integer.parseInt(selectNum);
        }catch (Exception e){}
        // A failed parse leaves num at 0, so null or non-numeric input shows "0". With maxNum
        // 10000, "9999" gives "9,999" and "15000" gives "1.5 万".
        if (num <= 0) {
            str = "0";
        } else if (num < maxNum) {
            DecimalFormat df = new DecimalFormat("#,###");
            str = df.format(num);
        } else {
            DecimalFormat df = new DecimalFormat("#,###.##");
            str = df.format(num / 10000f) + " 万";
        }
        return str;
    }

    public static String getRate(double s){
        String str;
        if(s==0) return "0";
        BigDecimal bd = BigDecimal.valueOf(s);
        // Half-up to one place: 12.345 becomes 12.3, and 99.96 becomes 100.0, which is returned as
        // "100"; other values keep Double's text, such as "5.0".
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        double e = bd.doubleValue();
        if(e == 100) return "100";
        str= e+"";
        return str;
    }
}
