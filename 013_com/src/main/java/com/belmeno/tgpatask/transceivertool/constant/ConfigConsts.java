/*
 * Holds the SDK's shared constants: limits on task counts, retries and upload sizes, time caps per
 * protocol, ping and tracert defaults, logging and probe settings, and the relative paths of the
 * server endpoints. Most members are final. The cache file path and the service hosts are plain
 * static fields, so they can be reassigned at run time. BaseConfig reads the host values in its
 * constructor, so reassigning one later affects only configs built after that.
 */
package com.belmeno.tgpatask.transceivertool.constant;

public class ConfigConsts {
    /**
     * int类型标识适配的最低os版本
     */
    public static final int MIN_OSVERSON = 21;

    /**
     * sdk版本名称
     */
    public static final String VERSION = "1.3.3.2";
    /**
     * sdk版本号
     */
    public static final int VERSIONCODE = 133;

    /**
     * 最大任务数量
     */
    public static final int MAX_TASK_NUM = 10;
    /**
     * 单个任务最大链表容量
     */
    public static final int MAX_TASKLIST_SIZE = 100;

    /**
     * 单个任务最大执行次数
     */
    public static final int MAX_EXECUTE_COUNT = 3;

    /**
     * 向CacheService请求配置的最小时间间隔
     */
    public static final int MIN_QUERY_TASKCLOUD_INTERVAL = 10000;

    /**
     * 默认文件上传最大大小
     */
    public static final int FILE_DEFAUT_MAXSIZE = 104857600;
    /**
     * 默认文件上传最大数量
     */
    public static final int FILE_DEFAUT_MAXNUM = 10;
    /**
     * 单次上传文件时的压缩最大上限
     */
    public static final int FILE_COMPRESS_MAXSIZE = 20971520;

    /**
     * sleep上限时间
     * 单位ms
     */
    public static final int MAX_SLEEPTIME = 2000;
    /**
     * 控制socket任务最大执行时长上限
     * 单位ms
     */
    public static final int MAX_SOCKTIME = 1500;

    /**
     * 控制http任务最大执行时长上限
     * 单位ms
     */
    public static final int MAX_HTTPTIME = 1000;

    /**
     * 控制https/file任务最大执行时长上限
     * 单位ms
     */
    public static final int MAX_HTTPSTIME = 3000;

    /**
     * ping（包括ping/auto_ping）和tracert任务默认每个包最大大小16
     * 单位byte
     */
    public static final int DEFAULT_PING_SIZE = 16;
    /**
     * ping（包括ping/auto_ping）和tracert默认发包数量3
     * 单位次
     */
    public static final int DEFAULT_PING_COUNT = 3;
    /**
     * ping（包括ping/auto_ping）和tracert默认发包间隔（总时长）20
     */
    public static final int DEFAULT_PING_DURATION = 20;

    /**
     * tracert任务默认最大跳数
     */
    public static final int DEFAULT_TRACERT_MAX_HOP = 30;
    /**
     * tracert任务默认跳步探测方式
     */
    public static final int DEFAULT_TRACERT_METHOD = 1;
    /**
     * tracert任务c动态库跳步探测方式
     */
    public static final int NATIVE_TRACERT_METHOD = 6;

    public static final int MAX_RANGE_SIZE = 1000000;

    /**
     * Tag that NativeManager, BaseConfig, ControlConfig and CustomPipeReq pass to LogUtil.
     * BaseConfig's extra android Log call writes the same text as a literal.
     */
    public static final String LOG_TAG = "ENQSDK";
    public static final String DEBUG_LOG_FILE = "enq.log";

    public static final String BUGLYSDKID = "YOUR_BUGLY_APP_ID";
    public static final int TDM_SRCID = 20014;

    public static final int PROBE_UDP_PORT = 6666;
    public static final String PROBE_HOST_V4 = "1.1.1.1";
    /**
     * The IPv6 host is written inside square brackets, the form a literal IPv6 address needs when
     * it is joined with a port such as PROBE_UDP_PORT.
     */
    public static final String PROBE_HOST_V6 = "[2001:4860:4860::6464]";

    public static final String SDK_OPEN_LOG = "D00QPGxYAdSXy67zRwv";
    public static final String SDK_CLOSE_LOG = "D99QmaNDQhsfTUJMkWj";

    public static final String COS_DEFAULT_BUCKET = "transceivertool";

    /**
     * qos相关标识及请求地址
     */
    public static final String CMCC_QOS = "cmcc4G";
    public static final String CTCC_QOS = "ctcc4G";
    public static final String Q_CLOUD_QOS = "qCloud";
    /**
     * The QoS, task, monitor and upload locations are relative paths with no scheme or host.
     * BaseConfig stores its hosts with any scheme prefix stripped.
     */
    public static final String QUERY_QOS = "enq/queryQos";
    public static final String START_QOS = "enq/startQos";
    public static final String STOP_QOS = "enq/stopQos";

    /**
     * cloudcontrol请求地址
     */
    public static final String CLOUDCONTROL_LOCATION = "cloudctrl/cloud_ctrl";
    /**
     * ldns接口请求地址
     */
    public static final String LDNS_LOCATION = "enq/probe_redis";
    /**
     * 获取ip接口请求地址
     */
    public static final String V6IP_LOCATION = "enq/getip";
    public static final String TASK_LOCATION = "enq/probe_server";
    public static final String QUERY_TAPDTEMP_TGPA = "task/query_tapd_template";
    public static final String SIMPLE_REPORT_DATA_TGPA = "task/report_data";
    public static final String MONITOR_LOCATION = "enq/monitor_server";

    /**
     * 上传文件临时token获取地址
     */
    public static final String UPLOADFILE_LOCATION = "enq/getfiletoken";
    /**
     * tgpa上传文件临时token获取地址
     */
    public static final String UPLOADFILE_LOCATION_TGPA = "task/getfiletoken";

    /**
     * 自定义探测数据管道地址
     */
    public static final String CUSTOMPIPE_LOCATION = "enq/custompipe";

    /**
     * 设备缓存的云控文件地址
     */
    public static final String CLOUDCONTROLFILE = "TGPA/.tgpacloud";
    /**
     * 设备缓存的QOS文件地址
     */
    public static String QOSLOCALFILE = "ENQSDK/.enq";

    /**
     * These hosts are not final, so code that runs before a BaseConfig is built can change the
     * defaults it picks up. CLOUD_URL, V6IP_DOMAIN, LDNS_DOMAIN and QCLOUD_URL are the ones its
     * constructor reads.
     */
    public static String CLOUD_URL = "cloud.config-service.example";
    public static String LDNS_DOMAIN = "ldns.probe-service.example";
    public static String V6IP_DOMAIN = "v6.probe-service.example";
    /**
     * Begins with a dot and becomes BaseConfig's default cosDefaultDomain, so it reads as a domain
     * suffix rather than a full host.
     */
    public static String QCLOUD_URL = ".myqcloud.com";
    /**
     * Built once when the class initializes. The base comes from the "game.server" system
     * property, or the built-in host when that property is unset, and the fixed path and query are
     * appended. Setting the property after initialization has no effect on this value.
     */
    public static String SECURITY_TOKEN_URL = System.getProperty("game.server", "http://qos.189.cn") + "/qos-api/getToken?appid=YOUR_APP_ID";
}
