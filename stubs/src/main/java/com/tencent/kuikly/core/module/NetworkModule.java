// Stand-in for the page framework's network module "KRNetworkModule" (com.tencent.kuikly core),
// written from its callers: an HTTP request made by the host, answered to the callback with the
// response as JSON, whether it succeeded, and the error text.
package com.tencent.kuikly.core.module;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class NetworkModule extends BridgeModule {
    public void request(String url, boolean isPost, JSONObject param, JSONObject headers, Object cookie,
                        int timeoutSeconds,
                        final Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
        JSONObject args = new JSONObject();
        args.put("url", url);
        args.put("method", isPost ? "POST" : "GET");
        args.put("param", param == null ? new JSONObject() : param);
        args.put("headers", headers == null ? new JSONObject() : headers);
        args.put("timeout", timeoutSeconds);
        callNative(false, "httpRequest", args, answer -> {
            JSONObject data;
            try {
                data = new JSONObject(answer.optString("data"));
            } catch (RuntimeException notJson) {
                data = new JSONObject();
            }
            if (callback != null) {
                callback.invoke(data, answer.optInt("success") == 1, answer.optString("errorMsg"));
            }
            return Unit.INSTANCE;
        }, false);
    }
}
