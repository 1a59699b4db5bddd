// Stand-in for the maker's page engine (Hippy): a native answer handed back to the page's script.
package com.tencent.mtt.hippy.modules;

import java.util.function.BiConsumer;

public class Promise {
    private final BiConsumer<Boolean, Object> script;

    /** The script side gets (true, value) on resolve and (false, error) on reject. */
    public Promise(BiConsumer<Boolean, Object> script) {
        this.script = script;
    }

    public void resolve(Object value) {
        script.accept(true, value);
    }

    public void reject(Object error) {
        script.accept(false, error);
    }
}
