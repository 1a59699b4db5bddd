package com.tencent.gcloud.httpdns;

/**
 * 通用常量配置
 */
public interface DnsConstants {
    /**
     * 空的ip地址
     */
    String[] EMPTY_IPS = new String[0];
}
