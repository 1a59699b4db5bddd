package app.jalderel.report;

import app.json.value.ParamMap;

import e.m;
import e.p.c.i;

import java.util.Iterator;

/**
 * 包装响应回调：请求成功且 result 为 0 时，把 data 之外的字段并入 data 后再回调。
 */
public final class ResponseCallbackWrapper extends i implements e.p.b.d_2 {
    public final e.p.b.d_2 callback;

    public ResponseCallbackWrapper(e.p.b.d_2 callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Object a(Object rspObj, Object successArg, Object errorArg) {
        // Arguments are the response map, the success flag and the error message. A null map or a
        // null message throws.
        ParamMap rspData = (ParamMap) rspObj;
        boolean success = ((Boolean) successArg).booleanValue();
        String errorMsg = (String) errorArg;
        if (rspData == null) {
            e.p.c.h.a("rspData");
            throw null;
        } else if (errorMsg != null) {
            if (this.callback != null) {
                // A failed request or a nonzero result is passed through unchanged.
                if (!success || rspData.getInt("result") != 0) {
                    this.callback.a(rspData, Boolean.valueOf(success), errorMsg);
                } else {
                    // On success the top-level fields are merged into data. For example,
                    // {result:0,msg:"ok",data:{id:1}} becomes {id:1,result:0,msg:"ok"}. Top-level
                    // keys overwrite keys of the same name inside data.
                    ParamMap dataMap = rspData.getMap("data");
                    if (dataMap == null) {
                        dataMap = new ParamMap();
                    }

                    Iterator<String> keys = rspData.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!e.p.c.h.a((Object) key, (Object) "data")) {
                            dataMap.put(key, rspData.get(key));
                        }
                    }

                    this.callback.a(dataMap, success, errorMsg);
                }
            }

            return m.a;
        } else {
            e.p.c.h.a("errorMsg");
            throw null;
        }
    }
}
