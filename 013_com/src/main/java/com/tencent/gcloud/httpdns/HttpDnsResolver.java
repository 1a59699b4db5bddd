package com.tencent.gcloud.httpdns;

import android.content.Context;

import com.tencent.gcloud.httpdns.base.log.AndroidLogNode;
import com.tencent.gcloud.httpdns.base.log.DnsLog;
import com.tencent.gcloud.httpdns.base.log.ILogNode;
import com.tencent.gcloud.httpdns.core.HttpDnsManager;
import com.tencent.gcloud.httpdns.core.config.IRemoteConfigProvider;

/**
 * HttpDns SDK 对外类
 */
public class HttpDnsResolver {
    // 测试日志前缀
    public static final String TEST_LOG_PREFIX = "[Test]";

    private static volatile HttpDnsResolver sInstance;

    /**
     * HttpDns SDK 的单例
     *
     * @return HttpDnsResolver对象
     */
    public static HttpDnsResolver getInstance() {
        // Double-checked locking; sInstance is volatile so a thread that sees it non-null also
        // sees a fully built object.
        if (sInstance == null) {
            synchronized (HttpDnsResolver.class) {
                if (sInstance == null) {
                    sInstance = new HttpDnsResolver();
                }
            }
        }
        return sInstance;
    }

    /**
     * 返回SDK里现有的日志节点数量
     */
    public int getLogNodeListSize() {
        return DnsLog.getLogNodeListSize();
    }

    /**
     * 为SDK添加自定义日志节点
     *
     * @param node 日志节点
     */
    public void addLogNode(ILogNode node) {
        DnsLog.addLogNode(node);
    }

    /**
     * 设置远程配置提供方
     *
     * @param provider 设置远程配置提供方
     */
    public void setRemoteConfigProvider(IRemoteConfigProvider provider) {
        HttpDnsManager.setRemoteConfigProvider(provider);
    }

    /**
     * 初始化DnsService，没有日志节点时先添加AndroidLogNode
     *
     * @param context     需要持有getApplicationContext()
     * @param appKey      GCloud控制台分配的appKey
     * @param cloudEnable 是否对接GCloud控制台,true:对接,false:不对接
     * @param timeoutMs   DNS解析超时时间
     */
    public void init(final Context context, final String appKey, boolean cloudEnable, final int timeoutMs) {

        // Adds the Android log node only when no node was registered beforehand, so nodes added by
        // the caller (as HttpDnsService does) are not duplicated.
        if (getLogNodeListSize() <= 0) {
            addLogNode(new AndroidLogNode());
            DnsLog.d("MSDKDnsResolver.init(4) add AndroidLogNode.");
        }
        DnsLog.d("MSDKDnsResolver.init(4) called.");

        // Log nodes are set up before this call so messages from manager initialisation are not
        // lost.
        HttpDnsManager.init(context, appKey, cloudEnable, timeoutMs);
    }

    /**
     * 初始化DnsService，没有日志节点时先添加AndroidLogNode
     *
     * @param context    需要持有getApplicationContext()
     * @param appKey     GCloud控制台分配的appKey
     * @param accountId  比如QQ
     * @param encryptId  加密之后的accountId
     * @param cloudEnbale 是否对接GCloud控制台,true:对接,false:不对接
     * @param timeoutMs  DNS解析超时时间
     */
    public void init(final Context context,
                     final String appKey,
                     final String accountId,
                     final String encryptId,
                     boolean cloudEnbale,
                     final int timeoutMs) {
        if (getLogNodeListSize() <= 0) {
            addLogNode(new AndroidLogNode());
            DnsLog.d("MSDKDnsResolver.init(6) add AndroidLogNode.");
        }
        DnsLog.d("MSDKDnsResolver.init(6) called.");
        // Same ordering as the four-argument init: logging first, then manager initialisation.
        HttpDnsManager.init(context, appKey, accountId, encryptId, cloudEnbale, timeoutMs);

    }

    /**
     * 修改openid
     *
     * @param openId 第三方传入的openId
     * @return 始终为true
     */
    public boolean WGSetDnsOpenId(String openId) {
        DnsLog.d("MSDKDnsResolver.WGSetDnsOpenId() called.");
        HttpDnsManager.setOpenId(openId);
        // Always true; the interface contract allows false, but this path never reports failure.
        return true;
    }

    /**
     * 返回经过解析得到的IP信息,网络类型为空
     *
     * @param domain 域名
     * @return 成功：xxx.xx.xx.xx;xxx.xx.xx.xx  失败：0;0
     */
    public String getAddrByName(String domain) {
        // An empty network type stands for none.
        return getAddrByName(domain, "");
    }

    /**
     * 返回经过解析得到的IP信息
     *
     * @param domain      域名
     * @param networkType 运营商+网络方式
     * @return 成功：xxx.xx.xx.xx;xxx.xx.xx.xx   失败：0;0
     */
    public String getAddrByName(String domain, String networkType) {
        DnsLog.d("MSDKDnsResolver.getAddrByName() called. networkTpe = " + networkType);
        String[] ips = HttpDnsManager.getAddrByName(domain, networkType);
        // Only a two-element result is accepted, joined as "first;second"; null or any other
        // length yields the failure marker "0;0".
        if (ips != null && 2 == ips.length) {
            return ips[0] + ";" + ips[1];
        }
        return "0;0";
    }
}
