package com.example.advertisement_business;

/**
 * 广告模块的配置，由宿主（WelcomeActivity）在启动 AdvertisementService 之前填好。
 */
public class ADConfig {
    /** 客户端类型：2 为 Android */
    public static String clientType = "2";
    public static String appType = "";
    public static String uuid = "";
    public static String schoolId = "";
    /** 广告接口的服务器地址 */
    public static String adPath = "";
    /** 视频广告取流地址的服务器地址 */
    public static String livePath = "";
    /** 广告页底部的 logo 图片资源 */
    public static int logoPath;
    /** 广告页底部的标语 */
    public static String slogan = "";
}
