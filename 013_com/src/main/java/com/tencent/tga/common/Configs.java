package com.tencent.tga.common;

public class Configs extends com.tencent.tme.biz.network.Configs {

    /**
     * //正式服
     */
    public static final int ENVIRONMENT_NORMAL = 6;
    /**
     * //预发布
     */
    public static final int ENVIRONMENT_PRE = 5;
    /**
     * 体验服
     */
    public static final int ENVIRONMENT_TIYAN = 4;
    /*
     * //适配服
     */
    public static final int ENVIRONMENT_ADAPT = 3;
    /*
     * //测试服
     */
    public static final int ENVIRONMENT_TEST = 2;
    /*
     * //开发服
     */
    public static final int ENVIRONMENT_DEV = 1;

    // 是否在线
    public static boolean isOnline;
    /**
     * Holds no value until assigned elsewhere; the empty string only keeps reads from returning
     * null.
     */
    public static String URL_STR = "";
    public static String URL_REPORT_STR = "";
    /**
     * Starts at ENVIRONMENT_NORMAL (6), so any code that never sets it talks to the normal
     * environment.
     */
    public static int ENVIRONMENT = ENVIRONMENT_NORMAL;//默认正式服
//web跳转到主站的页面类型
    public static int CALLBACK_TYPE_EXIT = 1;//页面退出,就页面自身关闭
    /**
     * Sent as the sourceid parameter by HttpUrlUtil in the query string, the Jalderel JSON and web
     * page links.
     */
    public static String sourceId = "800";
    public static int userLevel = 0;//客户端用户等级
    public static boolean isUseTestIP = false;
    public static String adultType = "0";//是否成年：【0：通用包，1：非成年包，2：成年包】
    public static boolean isP2P = false;//云操控
    public static int safeAreaWidth;//刘海屏顶部常规区域高度（即非刘海区域高度）
    public static String game_ver = "";
}
