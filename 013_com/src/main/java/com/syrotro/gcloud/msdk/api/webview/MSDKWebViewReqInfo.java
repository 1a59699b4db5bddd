/*
 * Request data for opening a web page: URL, screen orientation, browser choice and pass-through
 * JSON. Constructors build it empty, from a JSONObject, or from a JSON string via
 * JsonSerializable.
 */
package com.syrotro.gcloud.msdk.api.webview;

import com.syrotro.gcloud.msdk.tools.json.JsonProp;
import com.syrotro.gcloud.msdk.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MSDKWebViewReqInfo extends JsonSerializable {
    /**
     * Values for screenType. The int default 0 is none of them, so a request built empty has no
     * valid mode until screenType is set.
     */
    public static final int WEBVIEW_SCREEN_DEFAULT = 1; // 默认模式，取决于配置文件
    public static final int WEBVIEW_SCREEN_PORTRAIT = 2; // 竖屏
    public static final int WEBVIEW_SCREEN_LANDSCAPE = 3; // 横屏

    public MSDKWebViewReqInfo() {
        super();
    }

    public MSDKWebViewReqInfo(JSONObject jb) throws JSONException {
        super(jb);
    }

    public MSDKWebViewReqInfo(String jbStr) throws JSONException {
        super(jbStr);
    }

    @JsonProp("url")
    public String url;

    // 1：默认模式（根据配置文件控制）
    // 2：竖屏 3：横屏
    @JsonProp("screenType")
    public int screenType;

    // 是否可浏览模式，是否使用系统自带或第三方浏览器打开
    @JsonProp("isBrowser")
    public boolean isBrowser;

    // 是否全屏
    public boolean isFullScreen;

    // 是否需要做url编码和解码处理
    public boolean isUseURLEncode;

    // 业务透传字段
    @JsonProp("extraJson")
    public String extraJson;

    @Override
    public String toString() {
        // isFullScreen and isUseURLEncode carry no JsonProp, unlike the other fields, yet are
        // still printed here.
        return "MSDKWebViewReqInfo{" +
                "url=" + url +
                ", screenType='" + screenType + '\'' +
                ", isBrowser='" + isBrowser + '\'' +
                ", isFullScreen='" + isFullScreen + '\'' +
                ", isUseURLEncode='" + isUseURLEncode + '\'' +
                ", extraJson='" + extraJson + '\'' +
                ", isFullscreen='" + isFullScreen + '\'' +
                '}';
    }
}
