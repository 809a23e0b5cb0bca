/*
 * Holds the base addresses of the app's backend services as mutable static strings, with defaults
 * set at class load. init picks an environment by one of the five constants and overwrites the
 * fields that branch lists. Fields a branch does not touch keep whatever value they had, either
 * the default or one from an earlier init call. Callers must run init before reading the fields
 * for the chosen environment to take effect, and an unknown value only records hostType.
 */
package com.ralnoto.wisdomtreeformember.util;

import org.xutils.http.app.DefaultParamsBuilder;

/**
 * Extends the xUtils DefaultParamsBuilder but adds only static state here, so instance behaviour
 * is inherited unchanged.
 */
public class IPUtil extends DefaultParamsBuilder {
    /**
     * Last value passed to init, kept even when it matches no branch.
     */
    public static int hostType;
    /**
     * Environment selectors accepted by init; each maps to one branch below.
     */
    public static final int INSIDE = 1, PREPARE = 2, APPLINE = 3, APPLINE_DANTAI = 4, PREPARE_NEW = 5;
    /**
     * 用户中心
     */
    public static String USER = "http://user.learning.example";
    /**
     * 运营
     */
    public static String ONLINE = "http://online.learning.example";
    /**
     * 考试
     */
    public static String EXAM = "http://exam.learning.example";

    /**
     * 课程中心
     */
    public static String MYUNI = "http://myuni.learning.example";
    /**
     * 后台
     */
    public static String ADMIN = "http://admin.learning.example";

    public static String BASE1 = "http://base1.learning.example";
    /**
     * 弹幕
     */
    public static String BARRAGE = "http://barrage.base1.learning.example";
    public static String OTHER = "http://other.base1.learning.example";
    public static String BASE_IMG = "http://image.learning.example/";

    public static String HXAPP = "http://appserver.learning.example";
    public static String HXAPP1 = "http://app-unisite.learning.example";

    /**
     * Empty until init picks an environment that sets them. INSIDE and PREPARE_NEW never do, so
     * these stay empty there unless an earlier init filled them.
     */
    public static String HXAPP_AD_VIDEO = "";
    public static String HXAPP_AD = "";
    public static String HXAPP_ALI = "";
    public static String API_CLOUD = "https://appmember-api.learning.example";

    public static String HXAPP_ALIPAY = "";

    /**
     * Assignments are not undone between calls, so switching environments at run time can mix
     * values, e.g. INSIDE after APPLINE keeps APPLINE's HXAPP1 and BASE_IMG.
     */
    public static void init(int com) {
        hostType = com;
        if (hostType == INSIDE) {//内网

            USER = "http://192.168.9.140:8080";

            ONLINE = "http://192.168.9.234";
            EXAM = "http://192.168.9.235:80";
            MYUNI = "http://192.168.9.204:9000";

            ADMIN = "http://192.168.9.250";
            BASE1 = "http://192.168.9.206:8080";
            BARRAGE = "http://192.168.9.211";
            OTHER = "http://192.168.9.206";

            HXAPP = "http://192.168.9.132:9090";

            // API_CLOUD copies HXAPP's new value, so it must be assigned after HXAPP; the PREPARE
            // and APPLINE_DANTAI branches follow the same order.
            API_CLOUD = HXAPP;

        } else if (hostType == PREPARE) {//预备
            USER = "http://203.0.113.1";

            ONLINE = "http://203.0.113.2";
            EXAM = "http://203.0.113.3";
            MYUNI ="http://203.0.113.4";
            ADMIN = "http://203.0.113.2";
            BASE1 = "http://203.0.113.5";
            BARRAGE = "http://203.0.113.5";
            OTHER = "http://203.0.113.5";

            HXAPP = "http://203.0.113.6:8280";


            HXAPP1 = "http://203.0.113.7";
            HXAPP_AD = "http://203.0.113.7";
            HXAPP_AD_VIDEO = "http://203.0.113.7:8787";

            HXAPP_ALI = "PRE";

            API_CLOUD = HXAPP;
            HXAPP_ALIPAY = "http://203.0.113.8";
        } else if (hostType == APPLINE) {//正式
            USER = "http://user.app.learning.example";
            ONLINE = "http://online.app.learning.example";
            EXAM = "http://exam.app.learning.example";
            MYUNI = "http://myuni.app.learning.example";
            ADMIN = "http://admin.learning.example";
            BASE1 = "http://base1.app.learning.example";
            BARRAGE = "http://barrage.base1.learning.example";
            OTHER = "http://other.base1.learning.example";
            BASE_IMG = "http://image.learning.example/";

            HXAPP = "http://appmember.learning.example";
            HXAPP1 = "http://app-unisite.learning.example";
            HXAPP_AD = "http://app-advertise.learning.example";

            HXAPP_AD_VIDEO = "https://appteacher.learning.example";
            HXAPP_ALI = "RELEASE";

            API_CLOUD = "https://appmember-api.learning.example";
            HXAPP_ALIPAY = "https://apppay.learning.example";

        } else if (hostType == APPLINE_DANTAI) {//单体
            USER = "http://user.app.learning.example";
            ONLINE = "http://online.app.learning.example";
            EXAM = "http://exam.app.learning.example";
            MYUNI = "http://myuni.app.learning.example";
            ADMIN = "http://admin.learning.example";
            BASE1 = "http://base1.app.learning.example";
            BARRAGE = "http://barrage.base1.learning.example";
            OTHER = "http://other.base1.learning.example";
            BASE_IMG = "http://image.learning.example/";

            HXAPP = "http://203.0.113.9";
            HXAPP1 = "http://203.0.113.10";
            API_CLOUD = HXAPP;
            HXAPP_AD = "http://app-advertise.learning.example";
            HXAPP_AD_VIDEO = "https://appteacher.learning.example";
        } else if (hostType == PREPARE_NEW) {//预备
            USER = "http://203.0.113.1";
            ONLINE = "http://203.0.113.2";
            EXAM = "http://203.0.113.3";
            MYUNI = "http://203.0.113.4";
            ADMIN = "http://203.0.113.2";
            BASE1 = "http://203.0.113.5";
            BARRAGE = "http://203.0.113.5";
            OTHER = "http://203.0.113.5";
            // This branch sets only the core service hosts and HXAPP; API_CLOUD, HXAPP1 and the ad
            // and payment fields keep their previous values.
            HXAPP = "http://203.0.113.11:8888";
        }
    }
}
