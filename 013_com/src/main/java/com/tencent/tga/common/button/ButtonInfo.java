/*
 * Holds one button's settings taken from a JSON config string. parseFromJson returns null for
 * empty or invalid JSON, or when jump_url is empty; otherwise it fills the fields with defaults
 * and keeps the parsed object so getProperty can read keys that have no field. dialog and
 * onDismissListener are never parsed, so callers set them to let ButtonHandler close a dialog or
 * pass a dismiss listener to the web launcher.
 */
package com.tencent.tga.common.button;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按钮信息
 */
public class ButtonInfo {
    //分享网页类型
    public static final int WEB_TYPE_WITH_TITLE = 1;//带标题栏页面
    public static final int WEB_TYPE_NO_TITLE_TRANSPARENT = 2;//透明无标题栏页面

    /**
     * JUMP_TYPE=2 不是Web跳转，而是native跳转
     */
    public static final int JUMP_TYPE_NATIVE = 2;

    /**
     * JUMP_TYPE=1 表示Web跳转
     */
    public static final int JUMP_TYPE_WEB_VIEW = 1;

    public String imageUrl;
    public String name;
    public String jumpUrl;//按钮跳转地址
    public String activityId;
    public int jumpType;//跳转类型，1：webview，2：原生
    public int webType;//webType 跳转类型为webview页面时使用，用于区分页面类型 WEB_TYPE_WITH_TITLE 带标题；WEB_TYPE_NO_TITLE_TRANSPARENT 不带标题半透明
    public double ratio;//按钮长宽比
    //如果是弹框，需要记录disableListener
    public DialogInterface.OnDismissListener onDismissListener;
    //按钮所在弹框
    public Dialog dialog;
    //保存json
    private JSONObject json;

    /**
     * Gives access to any key in the stored JSON; an instance made with new has no json, so it
     * always returns defaultValue.
     */
    public String getProperty(String propertyName, String defaultValue){
        return json != null ? json.optString(propertyName, defaultValue) : defaultValue;
    }


    /**
     * 解析Json 生成按钮信息
     * @param json 按钮配置json
     * @return 按钮信息，jump_url 为空或解析失败时返回null
     */
    @Nullable
    public static final ButtonInfo parseFromJson(String json){
        if(TextUtils.isEmpty(json)){
            return null;
        }
        ButtonInfo buttonInfo = null;
        try {
            JSONObject object = new JSONObject(json);
            String jumpUrl = object.optString("jump_url");
            if(!TextUtils.isEmpty(jumpUrl)){
                buttonInfo = new ButtonInfo();
                buttonInfo.json = object;
                buttonInfo.jumpUrl = jumpUrl;
                buttonInfo.activityId = object.optString("activityid");
                buttonInfo.name = object.optString("name");
                buttonInfo.imageUrl = object.optString("image_url");
                buttonInfo.jumpType = object.optInt("jump_type");
                // ratio falls back to 1.0 when absent or not numeric, making ButtonHelper size the
                // view square; jump_type falls back to 0, which matches neither JUMP_TYPE
                // constant, so ButtonHandler does nothing with it.
                buttonInfo.ratio = object.optDouble("ratio",1.0f);
                buttonInfo.webType = object.optInt("web_type",0);
            }
        }catch (JSONException exp){
            exp.printStackTrace();
        }
        return buttonInfo;
    }
}
