/*
 * Keeps app settings and cached data in seven private SharedPreferences files that the constructor
 * opens. Almost every method is a getter or setter on one of those files, using a key given by the
 * caller or a fixed key defined here. All writes use commit, which writes on the calling thread,
 * except the two find-page cache setters, which use apply. clear() wipes only the user, exam and
 * live-list files, leaving the main file, the progress file and the download file as they were.
 * Download progress and size keys are built from the video path's hash plus the current user's id,
 * so each user on the device has separate entries.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.tool.UserShared;

import java.util.Map;

import org.xutils.x;

/**
 * 存储相关
 *
 */

public class Config {
    /**
     * The "config" file holds the ticket, appkey, IMEI, course uuid, time stamps, notice flags and
     * messages; clear() does not touch it.
     */
    private SharedPreferences config;
    /**
     * The "config_delete" file holds user, password, video, default image, push times, ints,
     * network state and the find-page cache; clear() empties it and clearDelete removes single
     * keys.
     */
    private SharedPreferences config_delete;//老的缓存
    private SharedPreferences config_live_list_info;//直播列表的信息
    /**
     * Nothing in this class writes to this file; it is only read whole and pruned by key.
     */
    private SharedPreferences config_progress;//文章进度
    private SharedPreferences config_videoAddress;//弃用
    /**
     * Backed by the file named "config_path4DownVideo", not "config_downVideo"; it holds the
     * download path and the per-user progress and size entries.
     */
    private SharedPreferences config_downVideo;//离线下载
    private SharedPreferences config_exam_info;//考试信息

    public static final String msgNewVersion = "message_newVersion";
    /**
     * Supplies the user id that is appended to download keys; the download methods rebuild it from
     * the xUtils application context if it is null.
     */
    private UserShared sp;

    public static final String adMarketingTime = "adMarketingTime";
    public static final String getAdMarketingTime = "getAdMarketingTime";
    public static final String loadTimeKey = "loadTimeKey";
    public static final String currentCourseKey = "currentCourse";

    /********************************播放设置***********************************/
    /**
     * 自动播放
     **/
    public static final String AUTO_PLAY = "AUTO_PLAY";
    public static final String TREE_DOWN_DOT = "TREE_DOWN_DOT";
    public static final String path4DownVideo = "path4DownVideo";

    /**
     * Each name opens a separate preferences file in MODE_PRIVATE, so the same key used in two of
     * these files stores two independent values.
     */
    public Config(Context mContext) {
        config = getSp(mContext, "config");
        config_delete = getSp(mContext, "config_delete");
        config_live_list_info = getSp(mContext, "config_live_list_info");
        config_progress = getSp(mContext, "config_progress");
        config_videoAddress = getSp(mContext, "config_videoAddress");
        config_downVideo = getSp(mContext, "config_path4DownVideo");
        config_exam_info = getSp(mContext, "config_exam_info");
        sp = new UserShared(mContext);
    }

    private SharedPreferences getSp(Context mContext, String strConfig) {
        return mContext.getSharedPreferences(strConfig, Context.MODE_PRIVATE);
    }

    /**
     * 考试播放时间相关
     */
    // 存入播放时间长度
    public void setExamTime(String key, long value) {
        // commit blocks until the write is on disk; its boolean result is ignored here and in the
        // other setters.
        config_exam_info.edit().putLong(key, value).commit();
    }

    public long getExamTime(String key, long DefaultValue) {
        return config_exam_info.getLong(key, DefaultValue);
    }

    // 存入答题相关长度
    public void setExamJsonString(String key, String value) {
        config_exam_info.edit().putString(key, value).commit();
    }

    public String getExamJsonString(String key, String DefaultValue) {
        return config_exam_info.getString(key, DefaultValue);
    }


    /**
     * 默认图片
     */
    public void setDefaultImage(int value) {
        config_delete.edit().putInt("default_image", value).commit();
    }

    public int getDefaultImageResId() { //default_image
        // Returns -1 when no image has been stored.
        return config_delete.getInt("default_image", -1);
    }


    /**
     * 用户账号配置
     * user 账号
     *
     * @param key   账号key
     * @param value 账号
     */
    public void setUser(String key, String value) {
        // A null or empty value is stored as "", so after any call getUser returns "" rather than
        // null; null means the key was never set.
        if (TextUtils.isEmpty(value))
            value = "";
        config_delete.edit().putString(key, value).commit();
    }

    public String getUser(String key) {
        // Null only when the key was never written, or was removed by clearDelete or clear.
        return config_delete.getString(key, null);
    }

    /**
     * ticket   登陆
     */
    public void setTicket(String key, String value) {
        if (TextUtils.isEmpty(value))
            value = "";
        config.edit().putString(key, value).commit();
    }


    public String getTicket(String key) {
        return config.getString(key, null);
    }

    /**
     * 设置appkey
     *
     * @param key   appkey的名字
     * @param value appkey的值
     */
    public void setAppkey(String key, String value) {
        if (TextUtils.isEmpty(value))
            value = "";
        config.edit().putString(key, value).commit();
    }

    /**
     * 获取 appkey
     *
     * @param key appkey的名字
     * @return appkey的值
     */
    public String getAppkey(String key) {
        return config.getString(key, null);
    }

    /**
     * 设置 IMEI
     *
     * @param key   imei 的名字
     * @param value imei 的值
     */
    public void setIMEI(String key, String value) {
        if (TextUtils.isEmpty(value))
            value = "";
        config.edit().putString(key, value).commit();
    }

    /**
     * 设置课程 uuid
     *
     */
    public void setCourseUuid(String key, String value) {
        if (TextUtils.isEmpty(value))
            value = "";
        config.edit().putString(key, value).commit();
    }

    /**
     * 获取 IMEI
     *
     * @param key
     * @return
     */
    public String getIMEI(String key) {
        return config.getString(key, null);
    }

    /**
     * 获取时间缀
     *
     * @param key          时间缀的名称
     * @param DefaultValue 默认值
     * @return
     */
    public long getTimeLong(String key, long DefaultValue) {
        return config.getLong(key, DefaultValue);
    }

    /**
     * 设置时间戳
     *
     * @param key   时间缀的名称
     * @param value 时间缀的值
     */
    public void setTimeLong(String key, long value) {
        config.edit().putLong(key, value).commit();
    }

    /**
     * 密码保存
     *
     * @param key   密码的名称
     * @param value 密码的值
     */
    public void setPassword(String key, String value) {
        // Unlike setUser there is no empty check, and SharedPreferences treats putString with null
        // as removing the key, so getPassword then returns null.
        config_delete.edit().putString(key, value).commit();
    }

    public String getPassword(String key) {
        return config_delete.getString(key, null);
    }


    public void setNotePosition(String key, String value) {
        config_delete.edit().putString(key, value).commit();
    }

    public String getNotePosition(String key) {
        return config_delete.getString(key, null);
    }


    /**
     * 直播列表的信息
     *
     * @param key   setLiveListInfo
     * @param value
     */
    public void setLiveListInfo(String key, String value) {
        config_live_list_info.edit().putString(key, value).commit();
    }


    public String getLiveListInfo(String key) {
        return config_live_list_info.getString(key, null);
    }

    /********************通知设置********************************/

    /**
     * 推送的通知提醒
     *
     * @param key   notice
     * @param value
     */
    public void setNotice(String key, boolean value) {
        config.edit().putBoolean(key, value).commit();
    }

    public boolean getNotice(String key, boolean DefaultValue) {
        return config.getBoolean(key, DefaultValue);
    }

    public void setMessage(String key, String value) {
        config.edit().putString(key, value).commit();
    }

    public String getMessage(String key, String DefaultValue) {
        return config.getString(key, DefaultValue);
    }

    public void setVideo(String key, String value) {
        config_delete.edit().putString(key, value).commit();
    }

    public String getVideo(String key) {
        return config_delete.getString(key, null);
    }

    /****************************缓存清除***************************************/
    public void clearDelete(String key) {
        config_delete.edit().remove(key).commit();
    }

    /**
     * Removes the user, password and cache data, exam data and live-list data, but keeps the
     * ticket, appkey, IMEI, progress and download entries.
     */
    public void clear() {
        config_delete.edit().clear().commit();
        config_exam_info.edit().clear().commit();
        config_live_list_info.edit().clear().commit();
    }

    public void clearLiveListInfo() {
        config_live_list_info.edit().clear().commit();
    }

    /*******************推送时间**********************************/

    public long getTime(String key) {
        // A missing key reads as the current time at the moment of the call, not as zero.
        return config_delete.getLong(key, System.currentTimeMillis());
    }

    public long getTime(String key, long DefaultValue) {
        return config_delete.getLong(key, DefaultValue);
    }

    public void setTime(String key, long time) {
        config_delete.edit().putLong(key, time).commit();
    }


    /************************Seekbar*************************************/

    public void setInt(String key, int value) {
        config_delete.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return config_delete.getInt(key, defaultValue);
    }

    /**
     * 需要截图的视频url存储
     *
     * @param key   视频url的key
     * @param value
     */
    public void setPicMess(String key, String value) {
        config_delete.edit().putString(key, value).commit();
    }

    public String getPicMess(String key, String DefaultValue) {
        return config_delete.getString(key, DefaultValue);
    }


    /****************************网络设置***************************************/
    public void setNetState(boolean key) {
        config_delete.edit().putBoolean("network_state", key).commit();
    }

    public boolean getNetState() {
        // Defaults to true when setNetState has never been called.
        return config_delete.getBoolean("network_state", true);
    }


    /***************************进度**************************************/
    /**
     * 获取全部进度
     *
     * @return
     */
    public Map<String, ?> getAllProMess() {
        // Returns every key and value in the progress file, with keys chosen by whoever wrote them
        // (clearProMess treats them as URLs).
        return config_progress.getAll();
    }

    public void clearProMess(String url) {
        config_progress.edit().remove(url).commit();
    }


    /**
     * 设置离线下载地址
     *
     * @param path
     */
    public void setPath4DownVideo(String path) {
        config_downVideo.edit().putString(path4DownVideo, path).commit();
    }

    /**
     * 获取离线下载设置
     *
     * @param defaultPath 目标文件存储的绝对路径
     * @return
     */
    public String getPath4DownVideo(String defaultPath) {
        return config_downVideo.getString(path4DownVideo, defaultPath);
    }

    /**
     * 存储下载进度
     *
     * @param path
     * @param time
     */
    public void setDownVideoProgress(String path, long time) {
        if (null == sp)
            sp = new UserShared(x.app());
        // int plus String concatenates: a path hash of 12345 and user id "7" give the key
        // "123457"; a negative hash keeps its minus sign.
        config_downVideo.edit().putLong(path.hashCode() + sp.getId(), time).commit();
    }

    /**
     * 存储视频大小
     *
     * @param path
     * @param time
     */
    public void setVideoMax(String path, long time) {
        if (null == sp)
            sp = new UserShared(x.app());
        // The "totle" marker keeps the size key apart from the progress key: with the same numbers
        // it is "12345totle7", while progress is "123457".
        config_downVideo.edit().putLong(path.hashCode() + "totle" + sp.getId(), time).commit();
    }

    /**
     * 取下载文件进度
     *
     * @param path
     * @return
     */
    public long getDownVideoProgress(String path) {
        if (null == sp)
            sp = new UserShared(x.app());
        // Returns 0 when no progress has been stored for this path and user.
        return config_downVideo.getLong(path.hashCode() + sp.getId(), 0l);
    }

    /**
     * 获取下载视频大小
     *
     * @param path
     * @return
     */
    public long getDownVideoSize(String path) {
        if (null == sp)
            sp = new UserShared(x.app());
        // Returns 0 when no size has been stored, so callers cannot tell a missing entry from a
        // zero-length file.
        return config_downVideo.getLong(path.hashCode() + "totle" + sp.getId(), 0l);
    }

    // 存储2C发现页缓存
    public void setTwoCNewFindCache(final String json) {
        // apply updates the in-memory value at once and writes to disk in the background, so the
        // getter sees the new JSON right away.
        config_delete.edit().putString("TwoCNewFindCache", json).apply();
    }

    public String getTwoCNewFindCache(final String defaultStr) {
        return config_delete.getString("TwoCNewFindCache", defaultStr);
    }

    /**
     * Paired with setTwoCNewFindCacheTime; callers can compare this stored time with the current
     * time to decide whether the cached JSON is stale.
     */
    public long getTwoCNewFindCacheTime(final long defaultTime) {
        return config_delete.getLong("TwoCNewFindCacheTime", defaultTime);
    }

    public void setTwoCNewFindCacheTime(long cacheTime) {
        config_delete.edit().putLong("TwoCNewFindCacheTime", cacheTime).apply();
    }

    private class UserInfoResponse {
        private UserInfo rt;

    }

    private class UserInfo {
        private String account;
        private String bindType;
        private String email;
        private String headPic;
        private String id;
        private String introduction;
        private String isAuth;
        private String phone;
        private String realName;
        private String sex;
        private String source;
    }
}
