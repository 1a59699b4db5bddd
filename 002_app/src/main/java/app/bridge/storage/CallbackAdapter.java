package app.bridge.storage;

import d.p.b.b;
import d.p.c.i;
import d.p.c.r;

/**
 * Adapter passes its argument on to the wrapped callback and always answers with the boolean fixed
 * at construction.
 */
public final class CallbackAdapter extends i implements b {
    @Override
    public Object a(Object params) {
        // The null check changes nothing: the argument is passed through as is.
        this.callback.a(params == null ? null : params);

        return Boolean.valueOf(this.result);
    }

    public final b callback;
    public final boolean result;

    /**
     * The module and ref arguments are accepted but not kept.
     */
    public CallbackAdapter(b callback, BridgeModule module, r ref, boolean result) {
        super(1);
        this.callback = callback;
        this.result = result;
    }
}
