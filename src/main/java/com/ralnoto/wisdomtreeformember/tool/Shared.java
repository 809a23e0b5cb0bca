/*
 * Stores small app settings in the private preferences file "help". One editor is opened in the
 * constructor and reused, and each setter writes one key and commits synchronously, so the value
 * is saved when the setter returns. Getters fall back to -1 for ids and positions, null for
 * province and school, "0" for the tip count, "" for the message count, 0 for the open and look
 * counts, and false for the flags.
 */
package com.ralnoto.wisdomtreeformember.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared {

    private SharedPreferences sp = null;
    /**
     * All setters share this editor, and each commit saves whatever it holds at that moment.
     */
    private SharedPreferences.Editor edit = null;

    public Shared(Context c) {
        sp = c.getSharedPreferences("help", Context.MODE_PRIVATE);
        edit = sp.edit();
    }

    public void setProvince(String province) {
        edit.putString("province", province);
        edit.commit();
    }

    public String getProvince() {
        return sp.getString("province", null);
    }

    public void setProvinceId(int provinceId) {
        edit.putInt("provinceId", provinceId);
        edit.commit();
    }

    public int getProvinceId() {
        return sp.getInt("provinceId", -1);
    }

    public void setSchool(String school) {
        edit.putString("school", school);
        edit.commit();
    }

    public String getSchool() {
        return sp.getString("school", null);
    }

    public void setSchoolId(int schoolId) {
        edit.putInt("schoolId", schoolId);
        edit.commit();
    }

    public int getSchoolId() {
        return sp.getInt("schoolId", -1);
    }

    public void setPosition(int position) {
        edit.putInt("position", position);
        edit.commit();
    }

    public int getPosition() {
        return sp.getInt("position", -1);
    }

    /**
     * Tip and message counts are kept as strings, not ints.
     */
    public void setTipNum(String tipNum) {
        edit.putString("tipNum", tipNum);
        edit.commit();
    }

    public String getTipNum() {
        return sp.getString("tipNum", "0");
    }

    public void setRecommandClose(boolean recommandClose) {
        edit.putBoolean("recommandClose", recommandClose);
        edit.commit();
    }

    public boolean getRecommandClose() {
        return sp.getBoolean("recommandClose", false);
    }

    /**
     * Stored under the key "group", which getUpdatePosition reads back.
     */
    public void setUpdatePosition(int group) {
        edit.putInt("group", group);
        edit.commit();
    }

    public int getUpdatePosition() {
        return sp.getInt("group", -1);
    }

    /**
     * Stored under the key "back", which getBackInvite reads back.
     */
    public void setBackInvite(boolean backInvite) {
        edit.putBoolean("back", backInvite);
        edit.commit();
    }

    public boolean getBackInvite() {
        return sp.getBoolean("back", false);
    }

    public void setMsgNum(String num) {
        edit.putString("msgNum", num);
        edit.commit();
    }

    public String getMsgNum() {
        return sp.getString("msgNum", "");
    }

    public void setOpenNum(int openNum) {
        edit.putInt("openNum", openNum);
        edit.commit();
    }

    public int getOpenNum() {
        return sp.getInt("openNum", 0);
    }

    public void setLookNum(int lookNum) {
        edit.putInt("lookNum", lookNum);
        edit.commit();
    }

    public int getLookNum() {
        return sp.getInt("lookNum", 0);
    }

    public void setClickForbit(boolean click) {
        edit.putBoolean("clickForbit", click);
        edit.commit();
    }

    public boolean getClickForbit() {
        return sp.getBoolean("clickForbit", false);
    }

}
