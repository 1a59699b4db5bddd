package app.net;

import app.state2.BaseInfo;
import java.util.List;

import l.b.a.a.i.b.a.c;
import m.p.c.h;

/**
 * Sends one pipe-joined data dictionary row per call.
 */
public final class ReportManager2 {
    public static final ReportManager2 instance = new ReportManager2();

    /**
     * With withCommonFields, the row starts with openId, uid, clientType, product, area, time and
     * partition, in that fixed order.
     */
    public final void reportData(String key, List<? extends Object> value, boolean withCommonFields) {
        if (key == null) {
            h.a("key");
            throw null;
        } else if (value == null) {
            h.a("value");
            throw null;
        } else {
            StringBuilder sb = new StringBuilder();
            if (withCommonFields) {
                Utils utils = Utils.instance;
                long now = utils.currentTimeMillis();
                String time = utils.getDateFormatter().format(now, "yyyy-MM-dd HH:mm:ss");
                List fields = m.o.a.a(new Object[]{BaseInfo.Companion.getInstance().getLaunchParams().g("openId"),
                        BaseInfo.Companion.getInstance().getUid(),
                        Integer.valueOf(BaseInfo.Companion.getInstance().getLaunchParams().d("clientType")),
                        BaseInfo.Companion.getInstance().getProduct(),
                        BaseInfo.Companion.getInstance().getLaunchParams().g("area"), time,
                        BaseInfo.Companion.getInstance().getLaunchParams().g("partition")});
                StringBuilder fieldsBuilder = new StringBuilder();
                for (Object field : fields) {
                    if (fieldsBuilder.length() > 0) {
                        fieldsBuilder.append("|");
                    }
                    fieldsBuilder.append(field);
                }
                sb.append(fieldsBuilder.toString());
            }
            // A separator is placed only between fields, so an empty value list with no common
            // fields sends an empty value.
            for (Object next : value) {
                if (sb.length() > 0) {
                    sb.append("|");
                }
                sb.append(next);
            }
            StringBuilder reportKey = new StringBuilder();
            // Example: key "login" with product "p" gives "login_p".
            reportKey.append(key);
            reportKey.append("_");
            reportKey.append(BaseInfo.Companion.getInstance().getProduct());
            c body = new c();
            l.b.a.a.i.b.a.a reports = new l.b.a.a.i.b.a.a();
            c report = new c();
            report.a("key", (Object) reportKey.toString());
            report.a("value", (Object) sb.toString());
            reports.a_3.add(report);
            body.a_3.put("report", reports);
            HttpManager httpManager = HttpManager.instance;
            ReportCallback reportCallback = new ReportCallback(body);
            int env = BaseInfo.Companion.getInstance().getEnv();
            String host;
            // Production uses a dedicated report host; other environments share the API host.
            if (env == Env.FORMAL.getCode()) {
                host = BaseInfo.Companion.getInstance().getProduct() + "-report.api.example";
            } else {
                host = httpManager.getHost(env);
            }
            if (Utils.instance.useV2Api()) {
                httpManager.postSignedRequest(host, "/v2/app/codm/dataDictReport", body, reportCallback);
            } else {
                httpManager.getSignedRequest(host, "/app/tmes_api/dataDictReport", body, reportCallback);
            }
        }
    }
}
