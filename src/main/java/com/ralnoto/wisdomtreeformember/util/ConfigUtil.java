/*
 * Reads and writes small settings in private SharedPreferences files, picked per call by the
 * XmlName argument (usually one of the name* constants) and addressed by the key* constants.
 * init(Context) returns a single shared instance and stores the given context on it, and every
 * accessor needs that context: while it is null, each setter returns false and each getter returns
 * a fixed fallback instead of the caller's default. Writes use commit(), so each setter blocks
 * until the write finishes and returns whether it succeeded. The guide and main-ad helpers use
 * fixed keys in the system file.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能:保存一些配置信息，轻量级 用SharedPreferences存储
 */

public class ConfigUtil {
    // 登录 配置文件名
    public static final String nameLogin = "config_login";

    // 系统 配置文件名
    public static final String nameSystem = "config_system";

    // 临时 配置文件名
    public static final String nameTemp = "config_temp";

    // 网速测试 配置文件名
    public static final String nameNet = "config_net";

    /**
     * The single shared instance, created on the first init() call.
     */
    private static ConfigUtil configXmlUtil;
    /**
     * Set by init(); every read and write is refused while it is null.
     */
    private Context context;

    // 请求码
    public static final int REQUEST_CODE = 1;
    // 结果码
    public static final int RESULT_CODE = 2;

    // 用户id
    public static final String keyUserId = "key_userId";
    // 账户
    public static final String keyAccount = "key_account";
    // 用户名
    public static final String keyUserName = "key_userName";
    // 手机号
    public static final String keyPhoneNumber = "key_phoneNumber";
    // 头像Url
    public static final String keyHeadPicUrl = "key_headPicUrl";
    // 学校名
    public static final String keySchoolName = "key_schoolName";
    // 真实姓名
    public static final String keyRealName = "key_realName";
    // 性别
    public static final String keySex = "key_sex";
    // 生日
    public static final String keyBirthday = "key_birthday";
    // 简介
    public static final String keyIntroduction = "key_introduction";
    // 邮箱
    public static final String keyEmail = "key_email";
    // 登录时间
    public static final String keyLoginTime = "key_loginTime";

    // 会员id
    public static final String keyMemberId = "key_memberId";

    // 是否关注专家动态
    public static final String keyShowDynamic = "key_isShowDynamic";

    // 会员Type
    public static final String keyMemberType = "key_memberType";
    // 会员Position
    public static final String keyMemberPositions = "key_memberPositions";
    // 服务号
    public static final String keyServiceMobile = "key_serviceMobile";
    // 服务名
    public static final String keyServiceName = "key_serviceName";

    // 是否已经跳过广告
    public static final String keyIsJump = "key_isJump";

    // 观察课程
    public static final String keyObserveCourseIds = "key_ObserveCourseIds";

    // 机构课程
    public static final String keyAllCourse = "key_allCourse";

    // 机构推荐课程
    public static final String keyRecommands = "key_Recommands";

    // 专家导师推荐
    public static final String keyExpertCourseRootIds = "key_ExpertCourseRootIds";
    public static final String keyExpertCourseIds = "key_ExpertCourseIds";

    // 点赞视频ID
    public static final String keyGreatVideo = "key_greatVideo";

    /**
     * 会员是否有资格观察所有课程的标识
     */
    public static final String keyCanWatchAllCourseJson = "key_CanWatchAllCourse";

    /**
     * 机构课程收藏状态改变的标识
     */
    public static final String keyCollectionStatusChange = "key_collectionStatusChange";

    // 存储屏幕高
    public static final String keyScreenHeight = "key_screenHeight";
    // 存储屏幕宽
    public static final String keyScreenWith = "key_screenWith";

    // 版本名
    public static final String keyVersionName = "key_versionName";
    // 版本码
    public static final String keyVersionCode = "key_versionCode";
    // 更新信息
    public static final String keyVersionInfo = "key_versionInfo";

    // 获取uuid用以注册
    public static final String keyUUID = "key_uuid";
    public static final String keyReadUUID = "key_ReadUUID";
    // 网络连接状态
    public static final String keyNetState = "key_netState";

    // 网络类型
    public static final String keyNetType = "key_netType";
    // 聊天更新变量
    public static final String keyCurrentIndex = "key_currentindex";
    public static final String keyCurrentPosition = "key_currentposition";

    // 极光更新
    public static final String keyJpushIdTime = "key_jpushIdTime";

    // 更新课程中心
    public static final String keychangeTab = "key_changeTab";

    // 更新open直播课
    public static final String notifyLivecourse = "key_notifyLivecourse";
    // 更新open观察课
    public static final String notifyObserve = "key_notifyObserveCourse";
    // 存储教程视频
    public static final String keyDownLoad = "key_download";

    // 教程下载目录
    public static final String path4DownVideo = "path4DownVideo";

    /**
     * 搜索机构history
     */
    public static final String keySearchUniversityHistory = "key_SearchUniversityHistory";
    /**
     * 搜索公开课history
     */
    public static final String keySearchLiveNameHistory = "key_SearchLiveNameHistory";
    /**
     * 搜索朋友history
     */
    public static final String keySearchUserHistory = "key_SearchUserHistory";


    /**
     * 账户管理页面刷新标识
     */
    public static final String keyAccountManagerPage = "key_accountManagerPage";

    /**
     * Each call replaces the stored context with the one given, so the latest caller's context is
     * the one used by all later calls.
     */
    public static ConfigUtil init(Context context) {
        if (configXmlUtil == null) {
            configXmlUtil = new ConfigUtil();
        }
        configXmlUtil.context = context;
        return configXmlUtil;
    }

    /**
     * Uses the shared instance's context, which is the same object as this.context because only
     * the one instance exists.
     */
    private SharedPreferences initSP(String XmlName) {
        return configXmlUtil.context.getSharedPreferences(XmlName,
                Context.MODE_PRIVATE);
    }

    // -----------------------------------------以下为Xml配置的操作-----------------------------------------------

    /**
     * 存储 字符串形式的数据
     *
     * @param XmlName
     * @param key
     * @param value
     * @return
     */
    public boolean setString(String XmlName, String key, String value) {
        // Without a context no preferences file can be opened, so the write is reported as failed.
        if (context == null) {
            return false;
        }
        return initSP(XmlName).edit().putString(key, value).commit();
    }

    /**
     * 得到xml内的 字符串数据
     * <p>
     * getString
     *
     * @param XmlName
     * @param key     getString
     * @param def     默认返回值
     * @return String
     */
    public String getString(String XmlName, String key, String def) {
        if (context == null) {
            // Returns "" here even when the caller passed a different def.
            return "";
        }
        return initSP(XmlName).getString(key, def);
    }

    /**
     * 得到xml内的 字符串数据
     *
     * @param XmlName
     * @param key
     * @return
     */
    public String getString(String XmlName, String key) {
        // Uses "" as the default, so a missing key and an empty stored value look the same.
        return getString(XmlName, key, "");
    }

    /**
     * 存储 Int数据
     *
     * @param XmlName
     * @param key
     * @param value
     * @return
     */
    public boolean setInt(String XmlName, String key, Integer value) {
        // A null Integer cannot be unboxed for putInt, so it is refused before any file is opened.
        if (context == null || value == null) {
            return false;
        }
        return initSP(XmlName).edit().putInt(key, value).commit();
    }

    /**
     * 得到xml内的 Int数据
     *
     * @param XmlName
     * @param key
     * @return
     */
    public int getInt(String XmlName, String key, int def) {
        // With no context the result is 0, not def.
        if (context == null || (initSP(XmlName) == null)) {
            return 0;
        }
        return initSP(XmlName).getInt(key, def);
    }

    /**
     * 得到xml内的 Int数据
     *
     * @param XmlName
     * @param key
     * @return
     */
    public int getInt(String XmlName, String key) {
        return getInt(XmlName, key, 0);
    }

    /**
     * 得到xml内的long数据
     *
     * @param XmlName
     * @param key
     * @return
     */
    public long getLong(String XmlName, String key) {
        // Widens the default 0 into the long overload below.
        return getLong(XmlName, key, 0);
    }

    /**
     * 存储 long数据
     *
     * @param XmlName
     * @param key
     * @return
     */
    public boolean setLong(String XmlName, String key, Long value) {
        if (context == null || value == null) {
            return false;
        }
        return initSP(XmlName).edit().putLong(key, value).commit();
    }

    /**
     * 得到xml内的long数据
     *
     * @param XmlName
     * @param key
     * @param def
     * @return
     */
    public long getLong(String XmlName, String key, int def) {
        if (context == null) {
            return 0;
        }
        // The int def is widened to long, so defaults can only be in int range; with no context 0
        // is returned instead.
        return initSP(XmlName).getLong(key, def);
    }

    /**
     * 保存 布尔形式的数据
     *
     * @param XmlName
     * @param key
     * @param value
     * @return
     */
    public boolean setBoolean(String XmlName, String key, boolean value) {
        if (context == null) {
            return false;
        }
        return initSP(XmlName).edit().putBoolean(key, value).commit();
    }

    /**
     * 得到xml内的Boolean数据
     *
     * @param XmlName
     * @param key
     * @param def
     * @return
     */
    public boolean getBoolean(String XmlName, String key, boolean def) {
        if (context == null) {
            // Returns false here even if def is true.
            return false;
        }
        return initSP(XmlName).getBoolean(key, def);
    }

    /**
     * 得到xml内的Boolean数据（默认值为false）
     *
     * @param XmlName
     * @param key
     * @return
     */
    public boolean getBoolean(String XmlName, String key) {
        return getBoolean(XmlName, key, false);
    }

    /**
     * 得到全部数据(eg:如果是HashMap：Map<键, 值> map = (Map<键, 值>)getXmlDatas(XmlName)或Map<Object, Object> map = (Map<Object, Object>)getXmlDatas(XmlName))
     *
     * @param XmlName
     * @return
     */
    public Map<String, ?> getXmlDatas(String XmlName) {
        // Returns an empty, writable map when there is no context, so callers can iterate without
        // a null check.
        if (context == null) {
            return new HashMap<String, Object>();
        }
        return initSP(XmlName).getAll();
    }

    /**
     * 清空数据
     *
     * @param XmlName
     * @return
     */
    public boolean clearData(String XmlName) {
        if (context == null) {
            return false;
        }
        // Removes every key in the named file, not just the ones defined in this class.
        return initSP(XmlName).edit().clear().commit();
    }

    /*
     * 保存 是否展示引导页
     */
    public void putIsShowGuide(boolean isShowGuide) {
        if (context == null) {
            return;
        } else {
            // Uses commit(), so this blocks until written; the result is dropped.
            initSP(ConfigUtil.nameSystem).edit().putBoolean("key_isShowGuide", isShowGuide).commit();
        }

    }

    /*
     * 得到 是否展示引导页
     */
    public boolean getIsShowGuide() {
        if (context == null) {
            return false;
        } else {
            // Defaults to true, so the guide shows until false is stored; with no context, false
            // is returned.
            return initSP(ConfigUtil.nameSystem).getBoolean("key_isShowGuide", true);
        }

    }

    /*
     * 保存 是否展示main的广告
     */
    public void putIsShowMainAd(boolean isShowMainAd, String key) {
        if (context == null) {
            return;
        } else {
            // The key is "key_isShowMainAd" followed by the given key, so each distinct suffix
            // keeps its own flag; a null key appends the text "null".
            initSP(ConfigUtil.nameSystem).edit().putBoolean("key_isShowMainAd" + key, isShowMainAd).commit();
        }

    }

    /*
     * 得到 是否展示main的广告
     */
    public boolean getIsShowMainAd(String key) {
        if (context == null) {
            return false;
        } else {
            // Same composed key as putIsShowMainAd; defaults to true when nothing is stored, false
            // when there is no context.
            return initSP(ConfigUtil.nameSystem).getBoolean("key_isShowMainAd" + key, true);
        }

    }


}
