/*
 * Wraps a one-argument function as a bridge callback: each call forwards the incoming params to
 * the wrapped function, then answers with the boolean fixed at construction.
 */
package app.bridge.storage;

import com.tencent.kuikly.core.module.BridgeModule;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CallbackAdapter extends Lambda implements Function1 {
    @Override
    public Object invoke(Object params) {
        this.callback.invoke(params == null ? null : params);

        // The wrapped function's return value is discarded, so every call reports the same
        // constructor-supplied flag, boxed.
        return Boolean.valueOf(this.result);
    }

    public final Function1 callback;
    public final boolean result;

    public CallbackAdapter(Function1 callback, BridgeModule module, Reflection ref, boolean result) {
        super(1);
        this.callback = callback;
        this.result = result;
    }
}
