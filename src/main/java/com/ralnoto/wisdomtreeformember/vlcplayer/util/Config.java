/*
 * Wraps seven private SharedPreferences files behind typed getters and setters, opens each once in
 * the constructor, and uses a UserShared to make download keys per user. Most keys come from the
 * caller, so set and get must use the same key string. Each write uses commit, which blocks until
 * the file is written. clear() wipes config_delete, config_exam_info and config_live_list_info,
 * but leaves config, config_progress, config_videoAddress and config_downVideo.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.tool.UserShared;

import java.util.Map;

import org.xutils.x;

public class Config {
    /**
     * 推广广告展示时间
     */
    public static final String adMarketingTime = "adMarketingTime";

    /**
     * 获取推广广告展示时间
     */
    public static final String getAdMarketingTime = "getAdMarketingTime";

    public static final String currentCourseKey = "currentCourse";

    public static final String loadTimeKey = "loadTimeKey";

    public static final String msgNewVersion = "message_newVersion";

    public static final String AUTO_PLAY = "AUTO_PLAY";

    public static final String TREE_DOWN_DOT = "TREE_DOWN_DOT";

    /**
     * 下载视频的path
     */
    public static final String path4DownVideo = "path4DownVideo";
    /**
     * Each field is bound to one preference file named in the constructor; config_downVideo reads
     * the file named config_path4DownVideo, not one matching the field.
     */
    private SharedPreferences config_live_list_info;
    private SharedPreferences config;
    private SharedPreferences config_delete;
    private SharedPreferences config_progress;
    private SharedPreferences config_videoAddress;
    private SharedPreferences config_downVideo;
    private SharedPreferences config_exam_info;
    
    private UserShared sp;

    /**
     * The strings passed here are the file names on disk; renaming one makes previously saved
     * values unreachable.
     */
    public Config(Context context) {
        this.config = this.getSp(context, "config");
        this.config_delete = this.getSp(context, "config_delete");
        this.config_live_list_info = this.getSp(context, "config_live_list_info");
        this.config_progress = this.getSp(context, "config_progress");
        this.config_videoAddress = this.getSp(context, "config_videoAddress");
        this.config_downVideo = this.getSp(context, "config_path4DownVideo");
        this.config_exam_info = this.getSp(context, "config_exam_info");

        this.sp = new UserShared(context);
    }

    private SharedPreferences getSp(Context context,String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 保存考试时间状态到config_exam_info文件
     */
    public void setExamTime(String examId,long serviceTime){
        // The time and the exam JSON both use the bare exam id as key in the same file. Saving one
        // replaces the other for that id, and reading a value with the wrong-typed getter throws
        // ClassCastException.
        this.config_exam_info.edit().putLong(examId, serviceTime).commit();
    }

    /**
     * 从本地config_exam_info文件取出考试时间
     */
    public long getExamTime(String examId,long noTime){
        return this.config_exam_info.getLong(examId, noTime);
    }

    /**
     * 保存考试数据到config_exam_info文件
     */
    public void setExamJsonString(String examId,String examInfo){
        this.config_exam_info.edit().putString(examId, examInfo).commit();
    }

    /**
     * 从本地config_exam_info文件取出考试数据
     */
    public String getExamJsonString(String examId,String examInfo){
        return this.config_exam_info.getString(examId, examInfo);
    }

    public void setDefaultImage(int resId) {
        this.config_delete.edit().putInt("default_image", resId).commit();
    }

    public int getDefaultImageResId() {
        // Returns -1 when no default image has been saved.
        return this.config_delete.getInt("default_image", -1);
    }

    public void setUser(String username, String token) {
        // A null or empty token is stored as an empty string, so getUser returns "" for a user
        // saved without a token and null only for one never saved.
        token = TextUtils.isEmpty(token) ? "" : token;
        this.config_delete.edit().putString(username, token).commit();
    }

    public String getUser(String key) {
        return this.config_delete.getString(key, null);
    }

    public void setTicket(String isAutoLogin, String ticket) {
        // setTicket, setAppkey, setIMEI and setCourseUuid all write strings into the config file
        // under the caller's key, so only distinct keys keep their values apart.
        ticket = TextUtils.isEmpty(ticket) ? "" : ticket;
        this.config.edit().putString(isAutoLogin, ticket).commit();
    }

    public String getTicket(String isAutoLogin) {
        return this.config.getString(isAutoLogin, null);
    }
    
    public void setAppkey(String key, String ticket) {
        ticket = TextUtils.isEmpty(ticket) ? "" : ticket;
        this.config.edit().putString(key, ticket).commit();
    }
    
    public String getAppkey(String key) {
        return this.config.getString(key, null);
    }

    public void setIMEI(String isAutoLogin, String ticket) {
        ticket = TextUtils.isEmpty(ticket) ? "" : ticket;
        this.config.edit().putString(isAutoLogin, ticket).commit();
    }
    
    public void setCourseUuid(String isAutoLogin, String ticket) {
        ticket = TextUtils.isEmpty(ticket) ? "" : ticket;
        this.config.edit().putString(isAutoLogin, ticket).commit();
    }

    public String getIMEI(String isAutoLogin) {
        return this.config.getString(isAutoLogin, null);
    }

    public long getTimeLong(String isAutoLogin,long time) {
        return this.config.getLong(isAutoLogin, time);
    }

    public void setTimeLong(String isAutoLogin,long time) {
        this.config.edit().putLong(isAutoLogin, time).commit();
    }

    public void setPassword(String usernameOrEmail, String password) {
        // Stored under the caller's key in config_delete, which clear() and clearDelete remove.
        this.config_delete.edit().putString(usernameOrEmail, password).commit();
    }

    public String getPassword(String usernameOrEmail) {
        return this.config_delete.getString(usernameOrEmail, null);
    }

    public void setNotePosition(String noteTag, String hvPosition) {
        this.config_delete.edit().putString(noteTag, hvPosition).commit();
        
    }

    public String getNotePosition(String noteTag) {
        return this.config_delete.getString(noteTag, null);
    }

    public void setLiveListInfo(String key, String info) {
        this.config_live_list_info.edit().putString(key, info).commit();
        
    }
    
    public String getLiveListInfo(String key) {
        return this.config_live_list_info.getString(key, null);
    }
    public void setNotice(String key,boolean value) {
        this.config.edit().putBoolean(key, value).commit();
    }

    public boolean getNotice(String key, boolean falge) {
        return this.config.getBoolean(key, falge);
    }
    
    public void setMessage(String key, String message) {
        this.config.edit().putString(key, message).commit();
    }
    
    public String getMessage(String key, String falge) {
        return this.config.getString(key, falge);
    }
    public void setVideo(String ticket, String video) {
        this.config_delete.edit().putString(ticket, video).commit();
        
    }
    
    public String getVideo(String key) {
        return this.config_delete.getString(key, null);
    }

    /**
     * Removes one key from config_delete only, whichever method stored it there.
     */
    public void clearDelete(String key) {
        this.config_delete.edit().remove(key).commit();
    }

    /**
     * Only these three files are wiped. Values in config (tickets, app key, notices, messages) and
     * in config_progress, config_videoAddress and config_downVideo survive.
     */
    public void clear() {
        this.config_delete.edit().clear().commit();
        this.config_exam_info.edit().clear().commit();
        this.config_live_list_info.edit().clear().commit();
    }

    public void clearLiveListInfo() {
        this.config_live_list_info.edit().clear().commit();
    }

    public long getTime(String key) {
        // With no stored value this returns the current time in milliseconds, so a missing key
        // reads as now rather than as zero.
        return this.config_delete.getLong(key, System.currentTimeMillis());
    }
    public long getTime(String key,long defValue) {
        return this.config_delete.getLong(key, defValue);
    }

    public void setTime(String key, long time) {
        this.config_delete.edit().putLong(key, time).commit();
    }

    public void setInt(String unReadCount, int i) {
        this.config_delete.edit().putInt(unReadCount, i).commit();
    }

    public int getInt(String unReadCount , int defValue) {
        return this.config_delete.getInt(unReadCount, defValue);
    }

    public void setPicMess(String key, String imgInfo) {
        this.config_delete.edit().putString(key, imgInfo).commit();
    }

    public String getPicMess(String key, String imgInfo) {
        return this.config_delete.getString(key, imgInfo);
    }

    public void setNetState(boolean netState) {
        this.config_delete.edit().putBoolean("network_state", netState).commit();
    }

    public boolean getNetState() {
        // Defaults to true when nothing has been saved; this stored flag is separate from the
        // static BaseUtil.netState.
        return this.config_delete.getBoolean("network_state", true);
    }

    public Map<String, ?> getAllProMess() {
        // Returns the whole progress file as a key-to-value map; this class only reads from that
        // file and removes keys from it.
        return this.config_progress.getAll();
    }

    public void clearProMess(String key) {
        this.config_progress.edit().remove(key).commit();
    }

    public void clearVideoAddress() {
        this.config_videoAddress.edit().clear().commit();
    }

    public void setPath4DownVideo(String path) {
        // Stored under the constant key path4DownVideo; getPath4DownVideo returns the caller's
        // default until a path is saved.
        this.config_downVideo.edit().putString(Config.path4DownVideo,path).commit();
    }

    public String getPath4DownVideo(String defaultVaule) {
        return this.config_downVideo.getString(Config.path4DownVideo,defaultVaule);
    }

    public void setDownVideoProgress(String videoAddress, long progress) {
        // sp is rebuilt from the xUtils application context if it is null. The key combines the
        // video address's hashCode with sp.getId(), so different ids keep separate progress for
        // the same address. Two addresses with equal hashCode share one entry.
        if(sp==null)sp = new UserShared(x.app());
        this.config_downVideo.edit().putLong(videoAddress.hashCode()+sp.getId(),progress).commit();
    }

    public void setVideoMax(String videoAddress, long progress) {
        if(sp==null)sp = new UserShared(x.app());
        // The literal "totle" keeps the total-size key apart from the progress key, so both can be
        // stored in config_downVideo for one address.
        this.config_downVideo.edit().putLong(videoAddress.hashCode()+"totle"+sp.getId(),progress).commit();
    }

    public long getDownVideoProgress(String videoAddress) {
        if(sp==null)sp = new UserShared(x.app());
        // Returns 0 when no progress has been saved for this address and id.
        return config_downVideo.getLong(videoAddress.hashCode()+sp.getId(),0);
    }

    public long getDownVideoSize(String videoAddress) {
        if(sp==null)sp = new UserShared(x.app());
        return config_downVideo.getLong(videoAddress.hashCode()+"totle"+sp.getId(),0);
    }

    private class UserInfoResponse{
        private UserInfo rt;
    }

    private class UserInfo{
        private String id;
        private String bindType;
        private String account;
        private String headPic;
        private String introduction;
        private String realName;
        private String phone;
        private String email;
        private String sex;
        private String isAuth;
        private String source;
    }
}
