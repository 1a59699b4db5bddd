/*
 * Wraps calls into the native layer. Most methods pack their arguments into a JSON object and pass
 * it under a method name to the shared bridge module. The module's a call is used where no result
 * is read, and its b call where a string comes back. Time comes from the calendar module, and its
 * pending operations are serialized into the request for the current millis. requestFilter keeps
 * one static timestamp, shared by all callers, to allow at most one request per second. isLoggedIn
 * depends on the tickets cached by TicketsInfoStore.
 */
package app.bridge;

import app.info.BridgeModuleProvider;
import app.info.TicketsInfoStore;

import a.a.b.a.i.t;

import java.util.Iterator;

/**
 * Kotlin 与原生层通信桥接工具类
 * 封装所有 Kotlin → Native 的方法调用，统一管理平台通信细节。
 */
public final class JalderelBridge extends a.a.b.a.a.h {

    /**
     * Shared instance used by every caller in this package.
     */
    public static final JalderelBridge INSTANCE = new JalderelBridge();

    /**
     * 日志上报
     *
     * @param tag   日志标签
     * @param level 日志级别
     * @param content 日志内容
     */
    public final void log(String tag, LogLevel level, String content) {
        a.a.b.a.h.b.a.c data = new a.a.b.a.h.b.a.c();
        data.a_4.put("tag", tag);
        // The level travels as its integer, e.g. DEBUG as 1.
        data.b("level", level.value);
        data.a_4.put("content", content);

        BridgeModuleProvider.INSTANCE
                .getBridgeModule().a("log",
                        data,
                        null);
    }

    /**
     * 获取原生数据
     *
     * @param dataName 数据名称
     * @return 原生数据字符串
     */
    public final String getNativeData(String dataName) {
        // dataName selects what native returns, e.g. "requestParams" or "ticketsInfo"; the string
        // is returned as native supplies it.
        a.a.b.a.h.b.a.c data = new a.a.b.a.h.b.a.c();
        data.a_4.put("dataName", dataName);

        return BridgeModuleProvider.INSTANCE
                .getBridgeModule().b("getNativeData",
                        data,
                        null);
    }

    /**
     * 调用原生平台跳转 schema
     *
     * @param schema schema 地址
     */
    public final void routeSchema(String schema) {
        a.a.b.a.h.b.a.c data = new a.a.b.a.h.b.a.c();
        data.a_4.put("content", schema);

        BridgeModuleProvider.INSTANCE
                .getBridgeModule().a("schemaRouteByNative",
                        data,
                        null);
    }

    /**
     * 调用原生方法，对内容进行 hash
     *
     * @param content 需要 hash 的内容
     * @return hash 后的字符串
     */
    public final String hash(String content) {
        a.a.b.a.h.b.a.c data = new a.a.b.a.h.b.a.c();
        data.a_4.put("content", content);

        return BridgeModuleProvider.INSTANCE
                .getBridgeModule().b("sha265",
                        data,
                        null);
    }

    /**
     * 调用原生方法，控制播放器状态
     *
     * @param state true 传 1，false 传 0
     */
    public final void controlPlayerState(boolean state) {
        a.a.b.a.h.b.a.c data = new a.a.b.a.h.b.a.c();
        data.b("content", state ? 1 : 0);

        BridgeModuleProvider.INSTANCE
                .getBridgeModule().a("controlPlayerState",
                        data,
                        null);
    }

    // -------------------- 框架公共能力，业务方无需关注 --------------------

    /**
     * 上次请求时间 - 防重复点击计时器
     */
    public static long lastCallTime = 0;

    /**
     * 防止重复请求
     *
     * @return true 表示重复请求需要被拦截，false 表示可以正常发起请求
     */
    public final synchronized boolean requestFilter() {
        // Math.abs also lets a backward clock jump of over 1000 ms pass. Example: with last 5000,
        // now 5800 is blocked (true), while now 6001 passes and stores 6001. The first call
        // compares against 0, so it passes.
        long now = getTimeMillis();
        if (Math.abs(now - lastCallTime) > 1000) {
            lastCallTime = now;
            return false;
        }
        return true;
    }

    /**
     * 读取文件内容
     *
     * @param path 文件路径
     * @return 文件内容字符串
     */
    public final String readAssetFile(String path) {
        // Reuses the getNativeData channel: the fixed dataName selects asset reading, and the path
        // goes in content.
        a.a.b.a.h.b.a.c data = new a.a.b.a.h.b.a.c();
        data.a_4.put("content", path);
        data.a_4.put("dataName", "jalderelAssetFileContent");

        return BridgeModuleProvider.INSTANCE
                .getBridgeModule().b("getNativeData",
                        data,
                        null);
    }

    /**
     * 判断用户是否登录
     *
     * @return true 表示已登录，false 表示未登录
     */
    public final boolean isLoggedIn() {
        // 检测原生ticketsInfo是否存在
        a.a.b.a.h.b.a.c ticketsInfo = TicketsInfoStore.Companion.getInstance().getTicketsInfo();
        // getTicketsInfo returns an empty object instead of null when native data is missing or
        // does not parse, so this check runs on that object's text.
        String ticketsInfoStr = ticketsInfo.toString();
        if (ticketsInfoStr == null || b.u.e.b(ticketsInfoStr)) {
            return false;
        }

        // 检测原生stoken  「判断SToken」
        String stoken = TicketsInfoStore.Companion.getInstance().getTicketsInfo().f("tmesStoken");
        // Login requires both the tickets object and a tmesStoken entry inside it.
        if (stoken == null || b.u.e.b(stoken)) {
            return false;
        }
        return true;
    }

    /**
     * 获取时间戳（毫秒） — 通过日历模块调用 method_get_time_in_millis
     *
     * @return 时间戳（毫秒），解析失败时返回 0
     */
    public final long getTimeMillis() {
        // The calendar result carries a time (b) and a list of operations (a); both are serialized
        // into calResult for the native call below.
        a.a.b.a.g.a_2.a_3 result = (a.a.b.a.g.a_2.a_3) getCalendarModule().a(0L);

        a.a.b.a.h.b.a.c calResult = new a.a.b.a.h.b.a.c();
        calResult.a("timeMillis", result.b);
        Iterable<a.a.b.a.g.n> operations = (Iterable<a.a.b.a.g.n>) result.a;
        a.a.b.a.h.b.a.a_2 operationArray = new a.a.b.a.h.b.a.a_2();

        Iterator<a.a.b.a.g.n> iterator = operations.iterator();
        while (iterator.hasNext()) {
            a.a.b.a.g.n operation = iterator.next();
            a.a.b.a.h.b.a.c param = new a.a.b.a.h.b.a.c();
            param.a("opt", (Object) operation.b());
            param.b("field", operation.a().a);
            param.b("value", operation.c());
            String json = param.toString();
            // Each operation is added as JSON text, e.g. {"opt":...,"field":...,"value":...}, so
            // the array holds strings, not nested objects.
            operationArray.a_4.add(json);

        }
        calResult.a("operations", (Object) operationArray.toString());

        String timeString = a.a.b.a.g.h.a(result.this$0, false, "method_get_time_in_millis", calResult.toString(), null, true, 8, null).toString();
        Long millis = b.u.e.a(timeString);

        // A result that does not parse as a long becomes 0, which requestFilter and DataReporter
        // then use as the time.
        return millis != null ? millis.longValue() : 0L;
    }

    /**
     * 获取日历模块
     *
     * @return 日历模块实例
     */
    public final a.a.b.a.g.a_2 getCalendarModule() {
        // The module is looked up by name on the current pager; getCodecModule uses the same
        // lookup.
        return (a.a.b.a.g.a_2) ((t)a.a.b.a.f.b_2.d
                .c(a.a.b.a.f.a_2.c.a())).b("KRCalendarModule");
    }

    /**
     * 处理Url，用于拼接一些请求参数
     *
     * @param content 原始 URL
     * @return 处理后的 URL 字符串
     */
    public final String processUrl(String content) {
        a.a.b.a.h.b.a.c data = new a.a.b.a.h.b.a.c();
        data.a_4.put("content", content);

        return BridgeModuleProvider.INSTANCE
                .getBridgeModule().b("requestUrlSpecialProcess",
                        data,
                        null);
    }

    /**
     * 获取编解码模块 — 用于对内容进行编码、解码等操作
     *
     * @return 编解码模块实例
     */
    public final a.a.b.a.g.b_2 getCodecModule() {
        return (a.a.b.a.g.b_2) ((t)a.a.b.a.f.b_2.d
                .c(a.a.b.a.f.a_2.c.a())).b("KRCodecModule");
    }

    /**
     * 调用原生方法，将 JSON 转换为可用于 POST 请求的字符串
     *
     * @param content JSON 字符串
     * @return 处理后的字符串
     */
    public final String jsonToPostBody(String content) {
        a.a.b.a.h.b.a.c data = new a.a.b.a.h.b.a.c();
        data.a_4.put("content", content);

        return BridgeModuleProvider.INSTANCE
                .getBridgeModule().b("jsonToStringAsPostBody",
                        data,
                        null);
    }
}
