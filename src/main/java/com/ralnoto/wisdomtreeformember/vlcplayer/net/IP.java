/*
 * Holds the server base URLs as mutable statics, each starting at a default value. initURL picks
 * one of four environments by tag and overwrites the fields in place; any other tag changes
 * nothing. Code that reads a field before initURL runs gets the default, and later readers see
 * whatever the last call set.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.net;

/**
 * IP管理类
 */
public class IP {

    /**
     * Tags accepted by initURL; each case assigns its own group of fields.
     */
    public static final int PREPARE = 1;//准备外网
    public static final int INSIDE = 2;//内网测试
    public static final int APPLINE = 3;//APP外网正式
    public static final int APPSINGLE = 4;//app外网配置准备+true
    /**
     * Defaults used until initURL assigns them. The fields are not final, so any class can
     * reassign them.
     */
    public static String USER = "http://user.learning.example";//信息接口
    public static String ONLINE = "http://online.learning.example";//直播+视频接口+app官网接口
    public static String MYUNI = "http://myuni.learning.example";
    public static String BARRAGE = "http://barrage.base1.learning.example";//直播聊天接口
    public static String BASE_IMG = "http://image.learning.example/";//基础url图片
    public static String HXAPP = "https://appstudentapi.learning.example";//环信接口
    public static String HXAPP_LOGIN = "https://appstudentapi.learning.example";//环信登陆接口，登陆用的单独配置
    public static String APPSTUDENT = "https://appstudent.learning.example";//学生
    public static String CLUB = "http://club.learning.example";//社团

    public static void initURL(int tag){
        //1：准备外网,2：内网测试, 3：APP外网正式,4：app外网配置准备+true
        switch (tag){
            // Leaves BASE_IMG at its current value.
            case PREPARE ://准备外网
                USER = "http://203.0.113.1";//信息接口
                ONLINE = "http://203.0.113.2";//直播+视频接口
                MYUNI = "http://203.0.113.3";//app官网接口
                BARRAGE = "http://203.0.113.4";//直播聊天接口
                HXAPP = "http://203.0.113.5";//环信接口
                HXAPP_LOGIN = "http://203.0.113.6";//环信登陆接口，登陆用的单独配置
                APPSTUDENT = "http://203.0.113.5";//学生
                CLUB = "http://203.0.113.7";//社团
                break;
            // Local-network hosts; BASE_IMG is again left unchanged.
            case INSIDE://内网测试
                USER = "http://192.168.9.222:9080";//信息接口
                ONLINE = "http://192.168.9.234";//直播+视频接口
                MYUNI = "http://192.168.9.204:9000";//app官网接口
                BARRAGE = "http://192.168.9.211";//直播聊天接口
                HXAPP = "http://192.168.9.130";//环信接口
                HXAPP_LOGIN = "http://192.168.9.130";//环信登陆接口，登陆用的单独配置
                APPSTUDENT = "http://192.168.9.140:9090";//学生
                CLUB = "http://192.168.9.250";//社团
                break;
            // The only case that sets all nine URL fields.
            case APPLINE ://APP外网正式
                USER = "http://user.app.learning.example";//信息接口
                ONLINE = "https://online.learning.example";//直播+视频接口
                MYUNI = "http://myuni.app.learning.example";//app官网接口
                BARRAGE = "http://barrage.base1.learning.example";//直播聊天接口
                BASE_IMG = "http://image.learning.example/";//基础url图片
                APPSTUDENT = "https://appstudent.learning.example";//学生
                HXAPP = "https://appstudentapi.learning.example";//环信服务器
                HXAPP_LOGIN = "https://appstudentapi.learning.example";//环信登陆接口，登陆用的单独配置
                CLUB = "http://club.learning.example";//社团
                break;
            // Sets BASE_IMG but not CLUB, which keeps whatever value it already had.
            case APPSINGLE://app外网配置准备+true
                USER = "http://user.app.learning.example";//信息接口
                ONLINE = "http://203.0.113.8";//直播+视频接口
                MYUNI = "http://myuni.app.learning.example";//app官网接口
                BARRAGE = "http://barrage.base1.learning.example";//直播聊天接口
                BASE_IMG = "http://image.learning.example/";//基础url图片
                HXAPP = "http://203.0.113.9";//环信服务器
                HXAPP_LOGIN = "https://appstudentapi.learning.example";//环信登陆接口，登陆用的单独配置
                APPSTUDENT = "http://203.0.113.9";//学生
                break;
        }
    }
}
