/*
 * Sits between the network call and a caller's callback. On success with result 0, the inner data
 * object becomes the response and the other top-level fields are copied into it. Failures and
 * non-zero results pass through unchanged.
 */
package app.bridge;

import b.m;

import java.util.Iterator;

/**
 * 响应解包回调包装器
 *
 * 请求成功且 result == 0 时，以响应中的 data 对象作为新的响应数据，
 * 并将除 data 以外的顶层字段合并进去，让调用方直接通过 data.f("xxx") 访问业务字段。
 */
public final class ResponseUnwrapCallback
        extends b.p.c.i implements b.p.b.d<a.a.b.a.h.b.a.c, Boolean, String, m> {

    public final b.p.b.d<a.a.b.a.h.b.a.c, Boolean, String, m> callback;

    public ResponseUnwrapCallback(b.p.b.d<a.a.b.a.h.b.a.c, Boolean, String, m> callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public m a(a.a.b.a.h.b.a.c rspData, Boolean success, String error) {
        a.a.b.a.h.b.a.c safeRspData = rspData;
        String safeError = error;

        // With no wrapped callback there is nowhere to deliver, so the response is dropped.
        if (callback == null) {
            return m.a;
        }

        // 请求成功且 result == 0
        if (success && safeRspData.d("result") == 0) {
            a.a.b.a.h.b.a.c dataObj = safeRspData.e("data");
            // A missing data object becomes an empty one, so the merged top-level fields are still
            // delivered.
            a.a.b.a.h.b.a.c newRspData = (dataObj != null) ? dataObj : new a.a.b.a.h.b.a.c();

            // 合并其他顶层字段（除了 data）
            Iterator<String> keys = safeRspData.a();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!b.p.c.h.a((Object) key, (Object) "data")) {
                    newRspData.a(key, safeRspData.a(key));
                }
            }

            // success and error are forwarded unchanged; only the response object is reshaped.
            callback.a(newRspData, success, safeError);
        } else {
            // 失败或 result != 0，保持原样回调
            callback.a(safeRspData, success, safeError);
        }

        return m.a;
    }
}
