/*
 * Exposes native key-value storage through a bridge module named KRSharedPreferencesModule. String
 * and JSON writes are packed into a key/value JSON text and sent as a setItem call. Reads send the
 * bare key as getItem and return the string form of the result. Every public method throws on a
 * null key before any native call is made.
 */
package app.bridge.storage;

import com.tencent.kuikly.core.module.BridgeModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesModule extends BridgeModule {

    public final void putJson(final String key, final JSONObject value) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }

        // A null JSON value is stored as the empty string rather than rejected, unlike putString.
        if (value == null) {
            this.storeString(key, "");
        } else {
            this.storeString(key, value.toString());
        }
    }

    public final void putString(String key, String value) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }

        if (value == null) {
            Intrinsics.checkNotNullParameter(null, "value");
            throw null;
        }
        this.storeString(key, value);
    }

    public final String getString(final String key) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }
        return callNative(false, "getItem", key, null, true).toString();
    }

    public final void storeString(String key, String value) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }

        if (value == null) {
            Intrinsics.checkNotNullParameter(null, "value");
            throw null;
        }

        // Key and value are packed into one JSON text, which is sent as the call's single string
        // argument.
        final JSONObject params = new JSONObject();
        params.values.put("key", key);
        params.values.put("value", value);
        this.callNative(false, "setItem", params.toString(), null, true);
    }

    @Override
    public String getModuleName() {
        return "KRSharedPreferencesModule";
    }
}
