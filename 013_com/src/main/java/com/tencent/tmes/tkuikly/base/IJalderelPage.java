package com.tencent.tmes.tkuikly.base;

import android.app.Fragment;
import android.view.KeyEvent;

import com.tencent.tmes.tkuikly.adapter.PageLoadStateCallback;

import org.json.JSONObject;

/**
 * Contract for a rendered Jalderel page; the page type is one of the three PAGE_TYPE constants
 * below.
 */
public interface IJalderelPage {
    int PAGE_TYPE_FULL_DIALOG = 1;//全屏弹框
    int PAGE_TYPE_FULL_VIEW = 2;//全屏内嵌
    int PAGE_TYPE_WIDGET = 3;//小组件

    /**
     * 获取当前page的fragment
     */
    Fragment getCastFragment();

    /**
     * 获取当前page名称
     */
    String getPageName();

    /**
     * 获取当前page类型
     */
    int getPageType();

    /**
     * 设置当前page类型
     */
    void setPageType(int type);

    /**
     * 页面通知
     * 备注：通过{@link TMESKRRouterAdapter#notifyToPage}调用
     * @param data 通知参数
     */
    void notifyToPage(JSONObject data);

    /**
     * 打开的是全局页面时的通知
     * @param data 通知参数
     */
    void notifyToGlobalPage(JSONObject data);

    /**
     * The jalderel page implements this method to intercept and handle key events for this page
     *
     * @param event In keyboard events, pass in the current KeyEvent object
     * @return true if the event has been consumed, otherwise null
     */
    Boolean handleKeyCodeEvent(KeyEvent event);

    /**
     * Registers the receiver of this page's load state changes.
     */
    void setLoadCallback(PageLoadStateCallback pageLoadCallback);
}
