/*
 * Shows and hides a floating view on the game's main activity by resolving that view's singleton
 * through reflection, so this class needs no compile-time link to it. Both public methods get the
 * main activity, post work to its UI thread, lazily fetch and cache the singleton in the shared
 * static field, then invoke the named method on it. Any reflection failure is printed and
 * swallowed.
 */
package com.belmeno.mgpa.streamline;

import android.app.Activity;

import com.belmeno.mgpa.toolkit.util.EngineUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import org.joor.Reflect;

/**
 * 通过反射调用RoundView悬浮窗的工具类
 */
public class RoundViewHelper {
    /**
     * Shared by both methods and cached on first successful lookup; it is read and written only
     * inside runnables posted to the UI thread.
     */
    private static Object roundView;

    /**
     * 在游戏主Activity的UI线程中显示RoundView
     * @param buttonText 传给RoundView.showRoundView的文字参数
     */
    public static void showRoundView(String buttonText) {
        final Activity activity = EngineUtil.getGameMainActivity();
        // With no main activity nothing is posted and, unlike closeRoundView, nothing is logged.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only a non-null getInstance result is kept, so the lookup repeats on later
                    // calls until one succeeds.
                    if (roundView == null) {
                        roundView = Reflect.onClass("com.belmeno.mgpa.streamline.levitatedsphere.ui.RoundView")
                                        .call("getInstance").get();
                    }
                    if (roundView != null) {
                        Reflect.on(roundView).call("showRoundView", activity, buttonText);
                    } else {
                        LogUtil.error("MGPA_[StreamLine] get game main activity failed for streamline!");
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 在游戏主Activity的UI线程中关闭RoundView
     */
    public static void closeRoundView(){

        final Activity activity = EngineUtil.getGameMainActivity();
        if (activity == null) {
            LogUtil.error("MGPA_[StreamLine] get game main activity failed for streamline!");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if (roundView == null) {
                        roundView = Reflect.onClass("com.belmeno.mgpa.streamline.levitatedsphere.ui.RoundView")
                                        .call("getInstance").get();
                    }
                    if (roundView != null) {
                        Reflect.on(roundView).call("closeRoundView", activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
