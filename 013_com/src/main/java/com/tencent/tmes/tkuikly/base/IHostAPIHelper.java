package com.tencent.tmes.tkuikly.base;

import android.app.FragmentManager;

/**
 * Host-side hooks the Jalderel layer reads once in attach2HostContainer and then calls back into for
 * notify binding and host lifecycle checks.
 */
public interface IHostAPIHelper {

    /*获取宿主fragment管理类*/
    FragmentManager getHostFragmentManager();

    /*获取安卓版本*/
    int getAndroidSDKVersion();

    /*获取刘海屏适配开关*/
    boolean getNotchAdapterSwitch();

    /*获取kuikly组件开关*/
    boolean getJalderelComponentSwitch();

    /*是否使用旧版代码拉取器*/
    boolean useCodeFetcherV1();

    /**
     * host assets目录下的 jalderel.zip md5. 用于内置加载
     */
    String getAssetsJalderelBundleMd5();

    /*获取kuikly预加载延迟，小于0时不预加载*/
    long getJalderelPreloadDelayMs();

    /**
     * 获取schema host
     */
    String getSchemaHost();

    /**
     * 获取宿主服务包名
     */
    String getHostServicePackage();

    /**
     * 开始通知服务
     */
    void bindNotifyService(TMESKBizManager proxy);

    /**
     * 停止通知服务
     */
    void unBindNotifyService();


    /* host是否finish */
    boolean isHostFinishing();

    /**
     * host上下文是否不可用
     */
    boolean isHostDestroyed();
}
