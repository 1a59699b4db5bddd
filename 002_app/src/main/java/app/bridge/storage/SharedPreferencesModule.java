package app.bridge.storage;

import app.json.JsonObject;
import d.p.c.h;

public final class SharedPreferencesModule extends BridgeModule {

    public final void putJson(final String key, final JsonObject value) {
        if (key == null) {
            h.a("key");
            throw null;
        }

        // A null JSON value is stored as the empty string, not as a JSON null.
        if (value == null) {
            this.storeString(key, "");
        } else {
            this.storeString(key, value.toString());
        }
    }

    public final void putString(String key, String value) {
        if (key == null) {
            h.a("key");
            throw null;
        }

        if (value == null) {
            h.a("value");
            throw null;
        }
        this.storeString(key, value);
    }

    public final String getString(final String key) {
        if (key == null) {
            h.a("key");
            throw null;
        }
        // The reply is converted with toString, so a null reply throws NullPointerException.
        return callMethod(false, "getItem", key, null, true).toString();
    }

    public final void storeString(String key, String value) {
        if (key == null) {
            h.a("key");
            throw null;
        }

        if (value == null) {
            h.a("value");
            throw null;
        }

        // Key and value travel as one JSON object string, so the value is escaped by the JSON
        // writer.
        final JsonObject params = new JsonObject();
        params.values.put("key", key);
        params.values.put("value", value);
        this.callMethod(false, "setItem", params.toString(), null, true);
    }

    @Override
    public String getName() {
        return "KRSharedPreferencesModule";
    }
}
