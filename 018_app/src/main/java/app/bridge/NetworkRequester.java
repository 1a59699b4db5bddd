package app.bridge;

import a.a.b.a.g.j;
import a.a.b.a.i.t;

import app.info.BaseInfoHolder;

import b.m;

/**
 * 网络请求器
 */
public final class NetworkRequester {

    public static final NetworkRequester INSTANCE = new NetworkRequester();

    /**
     * 发起 POST 网络请求
     *
     * @param url    完整请求 URL
     * @param data   请求参数
     * @param closure 回调 (rspObj: c, success: Boolean, errorMsg: String) -> Unit
     */
    public final void sendRequest(String url, a.a.b.a.h.b.a.c data,
                     b.p.b.d<? super a.a.b.a.h.b.a.c, ? super Boolean, ? super String, m> closure) {
        // Both headers mark the body and the expected reply as JSON.
        a.a.b.a.h.b.a.c headers = new a.a.b.a.h.b.a.c();
        headers.a_4.put("Content-Type", "application/json");
        headers.a_4.put("Accept", "application/json");

        ((j)((t)a.a.b.a.f.b_2.d.c(a.a.b.a.f.a_2.c.a()))
                .b("KRNetworkModule"))
                .a(url,true,data,headers, null, 10, closure);
    }

    /**
     * 构建完整请求 URL：url + "?" + params + "&jalderel_version=" + 版本号
     *
     * @param params 请求参数字符串
     * @param url    请求 URL 路径
     * @return 完整请求 URL
     */
    public final String buildUrl(String params, String url) {
        // 获取缓存的 BaseInfo 配置
        BaseInfoHolder holder = BaseInfoHolder.Companion.getInstance();
        a.a.b.a.h.b.a.c baseInfo = holder.baseInfo;

        // 从 JalderelBridge 获取 Config.json 内容并解析
        if (baseInfo == null) {
            String configContent = JalderelBridge.INSTANCE.readAssetFile("common/Config.json");
            if (!b.u.e.b(configContent)) {
                try {
                    baseInfo = new a.a.b.a.h.b.a.c(configContent);
                    holder.baseInfo = baseInfo;
                    String msg = "getConfig:" + baseInfo.toString();
                    JalderelBridge.INSTANCE.log("BaseInfo", LogLevel.DEBUG, msg);
                } catch (a.a.b.a.h.b.a.b_2 ignored) {
                    baseInfo = null;
                }
            }
        }

        // Without config the URL ends in "jalderel_version=" with an empty value rather than
        // failing.
        String versionStr = "";

        if (baseInfo != null) {
            String configStr = baseInfo.toString();

            JalderelBridge.INSTANCE.log("JalderelHttpManager", LogLevel.INFO, configStr);

            String ver = baseInfo.f("ProductVersion");
            versionStr = ver;
        }

        // Example: url "/a", params "x=1", version "2" gives "/a?x=1&jalderel_version=2". params is
        // appended as given, with no encoding.
        String result = url + "?" + params + "&" + "jalderel_version" + "=" + versionStr;

        return result;
    }

    /**
     * 构建请求 token 签名：hash(data + format + httpKey)
     *
     * @param data   请求 URL 路径
     * @param format 请求 body 字符串
     * @return hash 签名
     */
    public final String buildToken(String data, String format) {
        // 获取 httpKey
        BaseInfoHolder holder = BaseInfoHolder.Companion.getInstance();

        String httpKey = holder.getBaseInfo().f("httpKey");

        String content = data + format + httpKey;
        // The log leaves out httpKey.
        String msg = "buildToken=" + data;
        JalderelBridge.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, msg);


        String hash = JalderelBridge.INSTANCE.hash(content);

        return hash;
    }
}
