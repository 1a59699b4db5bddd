/*
 * Plugin entry point that wires the HttpDNS SDK to the platform layer and forwards the
 * IHttpDnsService calls to the HttpDnsResolver singleton. The constructor installs a
 * message-channel config and registers three log nodes. Each init overload first initialises the
 * resolver and then hands it the class-wide remote config provider. The lookup methods return the
 * resolver's result string unchanged.
 */
package com.tencent.gcloud.httpdns;

import android.content.Context;

import com.tencent.gcloud.httpdns.base.log.AndroidLogNode;
import com.tencent.gcloud.httpdns.config.GCloudCoreRemoteConfigProvider;
import com.tencent.gcloud.httpdns.core.config.IRemoteConfigProvider;
import com.tencent.gcloud.httpdns.log.GCloudLogNode;
import com.tencent.gcloud.httpdns.platform.IMessageChannelConfig;
import com.tencent.gcloud.httpdns.platform.Platform;
import com.tencent.gcloud.httpdns.test.JniWrapper;
import com.tencent.gcloud.httpdns.test.TestLogPublisher;

/**
 * httpdns service。这里是sdk插件的入口。
 */
public final class HttpDnsService implements IHttpDnsService {

    /**
     * 保存远程配置信息对象
     */
    private static IRemoteConfigProvider sRemoteConfigProvider = new GCloudCoreRemoteConfigProvider();

    /**
     * 构建httpdns service对象，并完成Platform和log的初始化工作。
     */
    public HttpDnsService() {
        // 配置平台信息
        Platform.install(new IMessageChannelConfig() {
            @Override
            public Class<?> getJniClass() {
                // JniWrapper is the class this config reports as the JNI class for the platform's
                // message channel.
                return JniWrapper.class;
            }

            @Override
            public String getUnityGameObjectName() {
                return "HTTPDNSCallbackGameObj";
            }
        });

        // 配置日志节点
        HttpDnsResolver.getInstance().addLogNode(new AndroidLogNode());
        // With nodes already added here, the resolver's init sees a non-zero node count and skips
        // adding its own default AndroidLogNode.
        HttpDnsResolver.getInstance().addLogNode(new GCloudLogNode());
        HttpDnsResolver.getInstance().addLogNode(new TestLogPublisher());
    }

    @Override
    public void init(Context context, final String appKey, boolean cloudEnable, final int timeoutMs) {
        HttpDnsResolver.getInstance().init(context, appKey, cloudEnable, timeoutMs);
        // The provider is set after the resolver's init on every call, and because
        // sRemoteConfigProvider is static, every instance passes the same provider object.
        HttpDnsResolver.getInstance().setRemoteConfigProvider(sRemoteConfigProvider);
    }

    @Override
    public void init(Context context,
                     final String appKey,
                     final String accountId,
                     final String encryptId,
                     boolean cloudEnable,
                     final int timeoutMs) {
        HttpDnsResolver.getInstance().init(context, appKey, accountId, encryptId, cloudEnable, timeoutMs);
        HttpDnsResolver.getInstance().setRemoteConfigProvider(sRemoteConfigProvider);
    }

    @Override
    public boolean setOpenId(String openId) {
        return HttpDnsResolver.getInstance().WGSetDnsOpenId(openId);
    }

    @Override
    public String getAddrByName(String domain) {
        // Delegates with an empty network type, the same default the resolver's one-argument
        // lookup uses.
        return getAddrByName(domain, "");
    }

    @Override
    public String getAddrByName(String domain, String networkType) {
        long startTime = System.currentTimeMillis();
        // Yields "ip;ip" when the manager returns exactly two entries and "0;0" otherwise,
        // including when it returns null.
        String result = HttpDnsResolver.getInstance().getAddrByName(domain, networkType);
        long endTime = System.currentTimeMillis();
        return result;
    }
}
