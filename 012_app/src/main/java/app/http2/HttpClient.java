/*
 * Builds and sends the signed requests used by DataReporter. buildUrl appends the query and a
 * version parameter read from a config asset that is cached on BaseInfo.fallbackInfo. buildToken
 * hashes URL, body and the httpKey from BaseInfo. sendRequest posts JSON through the current
 * pager's KRNetworkModule.
 */
package app.http2;

import app.bridge.storage.NetworkModule;
import app.context.ContextHolder;
import app.context.ModuleRegistry;
import app.json.JsonException;
import app.json.JsonObject;
import app.pager.PagerBase;
import app.state.BaseInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HttpClient {
    public static final HttpClient instance = new HttpClient();

    /**
     * The same JSON Content-Type and Accept headers go with every request, and the module is
     * looked up on each call, so the request goes through whichever pager is current.
     */
    public final void sendRequest(String str, JsonObject jsonObject, Function3<? super JsonObject, ? super Boolean, ? super String, Unit> callback) {
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.map.put("Content-Type", "application/json");
        jsonObject2.map.put("Accept", "application/json");
        ((NetworkModule) ((PagerBase) ModuleRegistry.instance.getPager(ContextHolder.instance.getCurrentPagerId())).getModule("KRNetworkModule")).request(str, true, jsonObject, jsonObject2, null, 10, callback);
    }

    /**
     * 拼接请求路径与参数，并在有配置时附加 ProductVersion
     */
    public final String buildUrl(String str, String str2) {
        // Example: buildUrl("a=1", "/p") gives "/p?a=1&jalderel_version=" followed by ProductVersion
        // when the config loads. Otherwise the URL ends at "=".
        BaseInfo instance2 = BaseInfo.Companion.getInstance();
        // The config asset is read only while fallbackInfo is null. A blank asset or invalid JSON
        // leaves it null, so the file is read again on the next call.
        JsonObject jsonObject2 = instance2.fallbackInfo;
        if (jsonObject2 == null) {
            String nativeData = DataReporter2.instance.readAssetFile("common/Config.json");
            if (!StringsKt.isBlank(nativeData)) {
                try {
                    jsonObject2 = new JsonObject(nativeData);
                    instance2.fallbackInfo = jsonObject2;
                    String content = "getConfig:" + jsonObject2.toString();
                    if (content == null) {
                        Intrinsics.throwParameterIsNullException("content");
                        throw null;
                    }
                    DataReporter2.instance.log("BaseInfo", HttpManager.DEBUG, content);
                } catch (JsonException unused) {
                    jsonObject2 = null;
                }
            } else {
                jsonObject2 = null;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        sb.append('?');
        sb.append(str);
        sb.append("&jalderel_version=");
        String url = sb.toString();
        // The whole config is logged at INFO on each call that has it; a null ProductVersion keeps
        // the URL ending at =.
        if (jsonObject2 != null) {
            String jsonObject3 = jsonObject2.toString();
            if (jsonObject3 == null) {
                Intrinsics.throwParameterIsNullException("content");
                throw null;
            }
            DataReporter2.instance.log("JalderelHttpManager", HttpManager.INFO, jsonObject3);
            String sb2 = url + jsonObject2.getString("ProductVersion");
            if (sb2 != null) {
                url = sb2;
            }
        }
        return url;
    }

    /**
     * 由 url、请求体与 httpKey 计算签名
     */
    public final String buildToken(String str, String str2) {
        // The signed string is URL, body and key concatenated with no separator, e.g. "/p?a=1" and
        // "{}" hash "/p?a=1{}" followed by httpKey.
        String str3 = str + str2 + BaseInfo.Companion.getInstance().getBaseInfo().getString("httpKey");
        // httpKey 不写入日志
        String logContent = "buildToken=" + str;
        if (logContent != null) {
            DataReporter2.instance.log("JalderelHttpManager", HttpManager.DEBUG, logContent);
            return DataReporter2.instance.hash(str3);
        }
        Intrinsics.throwParameterIsNullException("content");
        throw null;
    }
}
