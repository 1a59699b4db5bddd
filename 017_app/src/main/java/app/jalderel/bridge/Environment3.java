/*
 * Adapter around another three-argument callback for HttpManager.post responses. On a successful
 * reply whose "result" is 0, it passes on the "data" object merged with every other top-level
 * field. In any other case it passes the raw reply. LogLevel.report wraps its ReportCallback in it
 * on the stoken path.
 */
package app.jalderel.bridge;

import app.json.value.ParamMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class Environment3 extends Lambda implements Function3 {

    /**
     * May be null; the reply is then dropped after the null checks.
     */
    public final Function3 callback;

    public Environment3(Function3 callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o, Object t, Object u) {
        ParamMap rspData = (ParamMap) o;
        boolean success = ((Boolean) t).booleanValue();
        String errorMsg = (String) u;
        // A null reply or null error message throws through Intrinsics before the wrapped callback
        // can run.
        if (rspData != null) {
            if (errorMsg != null) {
                if (this.callback != null) {
                    // on success, lift the "data" object and copy the other top-level fields into it
                    if (success && rspData.optInt("result") == 0) {
                        ParamMap _data = rspData.optParamMap("data");
                        if (_data == null) {
                            _data = new ParamMap();
                        }
                        // Example: {result:0, data:{a:1}, msg:"ok"} becomes {a:1, result:0,
                        // msg:"ok"}. A key present both in data and at top level ends up with the
                        // top-level value, since put replaces it.
                        Iterator it = rspData.keys();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            if (!Intrinsics.areEqual((Object) key, (Object) "data")) {
                                _data.put(key, rspData.opt(key));
                            }
                        }
                        this.callback.invoke(_data, Boolean.valueOf(success), errorMsg);
                    } else {
                        this.callback.invoke(rspData, Boolean.valueOf(success), errorMsg);
                    }
                }
                return Unit.INSTANCE;
            }
            Intrinsics.throwParameterIsNullException("errorMsg");
            throw null;
        }
        Intrinsics.throwParameterIsNullException("rspData");
        throw null;
    }
}
