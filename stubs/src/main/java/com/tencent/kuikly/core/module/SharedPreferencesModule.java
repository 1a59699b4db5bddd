// Stand-in for the page framework's key-value store module "KRSharedPreferencesModule"
// (com.tencent.kuikly core); reading is the host method getItem (param: the key).
package com.tencent.kuikly.core.module;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

public class SharedPreferencesModule extends BridgeModule {
    public void put(String key, Object value) {
        JSONObject args = new JSONObject();
        args.put("key", key);
        args.put("value", String.valueOf(value));
        callNative(false, "setItem", args, null, true);
    }
}
