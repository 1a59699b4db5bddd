package com.tencent.gcloud.httpdns;

import android.content.Context;

/**
 * HTTPDNS SDK对外服务接口
 */
public interface IHttpDnsService {
    /**
     * 初始化DnsService
     *
     * @param context     需要持有getApplicationContext()
     * @param appKey      GCloud控制台分配的appKey
     * @param cloudEnable 是否对接GCloud控制台,true:对接,false:不对接
     * @param timeoutMs   DNS解析超时时间
     */
    void init(Context context, final String appKey, boolean cloudEnable, final int timeoutMs);

    /**
     * 初始化DnsService
     *
     * @param context    需要持有getApplicationContext()
     * @param appKey     GCloud控制台分配的appKey
     * @param accountId  比如QQ
     * @param encryptId  加密之后的accountId
     * @param cloudEnable 是否对接GCloud控制台,true:对接,false:不对接
     * @param timeoutMs  DNS解析超时时间
     */
    void init(Context context, final String appKey, final String accountId, final String encryptId,
                     boolean cloudEnable, final int timeoutMs);
    /**
     * 修改openid
     *
     * @param openId 第三方传入的openId
     * @return true：成功，false：失败
     */
    boolean setOpenId(String openId);
    /**
     * 返回经过解析得到的IP信息
     *
     * @param domain 域名
     * @return 成功：xxx.xx.xx.xx;xxx.xx.xx.xx  失败：0;0
     */
    String getAddrByName(String domain);

    /**
     * 返回经过解析得到的IP信息
     *
     * @param domain      域名
     * @param networkType 运营商+网络方式
     * @return 成功：xxx.xx.xx.xx;xxx.xx.xx.xx   失败：0;0
     */
    String getAddrByName(String domain, String networkType);
}
