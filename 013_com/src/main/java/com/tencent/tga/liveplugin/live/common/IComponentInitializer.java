package com.tencent.tga.liveplugin.live.common;

import android.app.Activity;
import android.content.Context;

/**
 * Callbacks from LifecycleTaskManager. activityNum is the count of tracked activities at the time
 * of the call.
 */
public interface IComponentInitializer {
    /**
     * 初始化所有内容
     *
     * @param context
     */
    void onTVCreate(Context context);

    /**
     * activity初始化所有内容
     *
     * @param activity
     */
    void onActivityCreate(Activity activity);

    /**
     * 释放所有内容
     */
    void onTVRelease();


    /**
     * tv优化释放前初始化
     *
     * @param context
     * @param activityClassName 正在启动tv的activityName
     * @param activityNum       启动中的tv 数量
     */
    void onTVOptimizeCreate(Context context, String activityClassName, int activityNum);

    /**
     * tv优化初始化释放
     *
     * @param activityClassName
     * @param activityNum
     */
    void onTVOptimizeRelease(String activityClassName, int activityNum);
}
