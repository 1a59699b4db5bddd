/*
 * Reports one tracking event. report joins the optional common fields and the given values into a
 * single "|"-separated string and wraps it as a one-element report array whose key carries the
 * game id. It picks a host from the hostType config value and posts the data through
 * NetworkRequester. Login state decides the endpoint path, the name of the signature parameter and
 * whether tmes_stoken is added to the body. ReportCallback only logs the outcome, and exceptions
 * thrown inside either send branch are printed and not rethrown.
 */
package app.bridge;

import app.info.BaseInfoHolder;
import app.info.TicketsInfoStore;

import b.m;

import java.util.List;

/**
 * 埋点上报器
 *
 * 根据登录状态走两条路径：
 * - 已登录：buildUrl + buildToken 生成 sign，请求体附带 tmes_stoken
 * - 未登录：buildUrl 后 urlDecode，buildToken 生成 token，再经 JalderelBridge.processUrl 处理后发送
 */
public final class DataReporter {

    /**
     * Shared instance; report keeps all its state in locals, so calls do not affect one another.
     */
    public static final DataReporter INSTANCE = new DataReporter();

    /**
     * 上报埋点数据
     *
     * @param key          埋点 key
     * @param value        埋点值列表
     * @param useBaseInfo  是否包含基础信息
     */
    public final void report(String key, List<?> value, boolean useBaseInfo) {
        StringBuilder strBuilder = new StringBuilder();

        // 如需添加公共参数
        if (useBaseInfo) {
            // 当前时间
            JalderelBridge jalderelBridge = JalderelBridge.INSTANCE;
            // getTimeMillis returns 0 when native time cannot be parsed, and that zero is then
            // what gets formatted here.
            long time = jalderelBridge.getTimeMillis();

            String timeStr = jalderelBridge.getCalendarModule().a(time, "yyyy-MM-dd HH:mm:ss");

            // The order of these seven values fixes their positions in the joined string: openId,
            // identity, clientType, game id, area, time, partition.
            List<Object> baseValues = b.o.a_2.a(new Object[]{
                    BaseInfoHolder.Companion.getInstance().getBaseInfo().f("openId"),
                    BaseInfoHolder.Companion.getInstance().getUserIdentity(),
                    Integer.valueOf(BaseInfoHolder.Companion.getInstance().getBaseInfo().d("clientType")),
                    BaseInfoHolder.Companion.getInstance().getGameId(),
                    BaseInfoHolder.Companion.getInstance().getBaseInfo().f("area"),
                    timeStr,
                    BaseInfoHolder.Companion.getInstance().getBaseInfo().f("partition")
            });

            // 拼接公共参数
            StringBuilder baseInfoBuilder = new StringBuilder();
            // first suppresses the separator before the first item only, so [a, b, c] becomes
            // "a|b|c"; a null item is appended as "null" by StringBuilder.
            boolean first = true;
            for (Object obj : baseValues) {
                if (!first) {
                    baseInfoBuilder.append("|");
                }
                first = false;
                baseInfoBuilder.append(obj);
            }
            strBuilder.append(baseInfoBuilder.toString());
        }

        // 拼接埋点值
        boolean needSeparator = useBaseInfo;
        // needSeparator starts as useBaseInfo, so one "|" separates the common block from the
        // first value; without base info, values ["x", 3] give "x|3". An empty list leaves only
        // the common block, or an empty string.
        for (Object aValue : value) {
            if (needSeparator) {
                strBuilder.append("|");
            }
            needSeparator = true;
            strBuilder.append(aValue);
        }

        // 组装上报数据：{"report": [{"key": ..., "value": ...}]}
        a.a.b.a.h.b.a.c dic = new a.a.b.a.h.b.a.c();
        a.a.b.a.h.b.a.a_2 arr = new a.a.b.a.h.b.a.a_2();
        a.a.b.a.h.b.a.c rptDic = new a.a.b.a.h.b.a.c();

        // The key is suffixed with the game id, e.g. key "click" and game id "g1" give "click_g1".
        rptDic.a("key", (Object) (key + "_" + BaseInfoHolder.Companion.getInstance().getGameId()));

        rptDic.a("value", (Object) strBuilder.toString());
        arr.a_4.add(rptDic);

        dic.a_4.put("report", arr);

        NetworkRequester requester = NetworkRequester.INSTANCE;
        // The callback keeps dic only so its log lines can show the payload that was sent.
        ReportCallback safeCallback = new ReportCallback(dic);

        // 服务端域名按 hostType 区分
        String serverURL;
        // Only FORMAL (0) selects the report host; every other environment falls through to the
        // suffixed game-id host.
        int hostType = BaseInfoHolder.Companion.getInstance().getBaseInfo().d("hostType");
        if (hostType == HostEnvironment.FORMAL.getValue()) {
            serverURL = BaseInfoHolder.Companion.getInstance().getGameId() + "-report.gamestats.example";
        } else {
            serverURL = BaseInfoHolder.Companion.getInstance().getGameId();
            if (hostType == HostEnvironment.FORMAL.getValue()) {
                serverURL = serverURL + "-op.gamestats.example";
            } else {
                serverURL = serverURL + "-op-test.gamestats.example";
            }
        }

        // 已登录使用tmes_stoken进行验证，其他情况使用token进行验证
        if (JalderelBridge.INSTANCE.isLoggedIn()) {
            // requestParams must parse as JSON; if it does not, the constructor throws, the catch
            // prints it and no request is sent.
            final String requestParams = JalderelBridge.INSTANCE.getNativeData("requestParams");
            try {
                a.a.b.a.h.b.a.c paramsDic = new a.a.b.a.h.b.a.c(requestParams);
                String urlStr = requester.buildUrl(a.a.b.a.a.i.a(paramsDic), "/v2/app/codm/dataDictReport");

                // Re-parsing dic's text yields a separate object, so adding tmes_stoken leaves
                // dic, which ReportCallback logs, without the stoken.
                a.a.b.a.h.b.a.c dataDic = new a.a.b.a.h.b.a.c(dic.toString());
                dataDic.a("tmes_stoken", (Object) TicketsInfoStore.Companion.getInstance().getTmesStoken());
                String postData = JalderelBridge.INSTANCE.jsonToPostBody(dataDic.toString());
                // buildToken hashes urlStr + postData + httpKey, so the sign covers the body that
                // includes the stoken.
                String url = "https://" + serverURL + urlStr + "&sign=" + requester.buildToken(urlStr, postData);

                // The wrapper copies result and the other top-level fields into the data object,
                // so ReportCallback still finds result after unwrapping.
                requester.sendRequest(url, dataDic, new ResponseUnwrapCallback(safeCallback));

                // 请求体含 tmes_stoken，日志只记录 URL
                String logMsg = url;
                JalderelBridge.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, logMsg);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            final String requestParams = JalderelBridge.INSTANCE.getNativeData("requestParams");
            try {
                a.a.b.a.h.b.a.c paramsDic = new a.a.b.a.h.b.a.c(requestParams);
                // The logged-out path uses a different endpoint path from the logged-in one.
                String urlStr = requester.buildUrl(a.a.b.a.a.i.a(paramsDic), "/app/tmes_api/dataDictReport");

                a.a.b.a.g.h codecModule = JalderelBridge.INSTANCE.getCodecModule();
                // The path is URL-decoded before signing, so the token is computed over the
                // decoded text, and that decoded text is also what goes into the URL.
                urlStr = codecModule.a(false,"urlDecode", urlStr, null, true).toString();
                String postData = JalderelBridge.INSTANCE.jsonToPostBody(dic.toString());

                String url = "https://" + serverURL + urlStr + "&token=" + requester.buildToken(urlStr, postData);

                // Native processing runs after the token is built, so anything it appends is not
                // covered by the token.
                String afterSpecialUrl = JalderelBridge.INSTANCE.processUrl(url);
                // Here the raw response goes straight to ReportCallback, without unwrapping.
                requester.sendRequest(afterSpecialUrl, dic, safeCallback);
                // Unlike the logged-in branch, this log includes the post body.
                String logMsg = afterSpecialUrl + "----------" + postData;
                JalderelBridge.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, logMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ====================================================================
    // 上报结果回调
    // ====================================================================

    public final static class ReportCallback extends b.p.c.i implements b.p.b.d<a.a.b.a.h.b.a.c, Boolean, String, m> {
        /**
         * The payload as built before sending; it is read only to build log text.
         */
        public final a.a.b.a.h.b.a.c reportData;

        public ReportCallback(final a.a.b.a.h.b.a.c reportData) {
            super(3);
            this.reportData = reportData;
        }

        @Override
        public m a(a.a.b.a.h.b.a.c data, Boolean success, String errorMsg) {
            a.a.b.a.h.b.a.c safeData = data;
            String safeErrorMsg = errorMsg;

            // Success needs both the transport flag and a result of 0; any other case logs at
            // ERROR level.
            if (success && safeData.d("result") == 0) {
                String log = "Report " + reportData + " success!";
                JalderelBridge.INSTANCE.log("JalderelReportManager", LogLevel.DEBUG, log);
            } else {
                // 错误信息为空时使用响应内容
                String errorDetail;
                if (safeErrorMsg.length() == 0) {
                    errorDetail = safeData.toString();
                } else {
                    errorDetail = safeErrorMsg;
                }
                String log = "Report " + reportData + " error: " + errorDetail + " !!!";
                JalderelBridge.INSTANCE.log("JalderelReportManager", LogLevel.ERROR, log);
            }
            return m.a;
        }
    }

}
