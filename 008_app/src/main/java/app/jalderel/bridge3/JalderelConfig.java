/*
 * Reads the stored configuration text from native shared preferences under "configKeys" and parses
 * it as JSON.
 */
package app.jalderel.bridge3;

import app.bridge2.NativeBridge2;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

public final class JalderelConfig {
    public static final JalderelConfig instance = new JalderelConfig();

    public final JSONObject getConfig() {
        String configText = NativeBridge2.INSTANCE.getSharedPreferences().callNative(false, "getItem", "configKeys", null, true).toString();
        // An empty stored value yields null instead of an empty object, so callers must check for
        // null.
        return (configText.length() > 0 ? 1 : 0) != 0 ? new JSONObject(configText) : null;
    }
}
