/*
 * Stores player-rating settings in the shared-preferences module from JalderelBridge2. The
 * cooldown and timestamp are written as strings and read back as longs. A per-app gunsmith tip
 * flag is stored as "true"/"false" text under a key built from the app id.
 */
package app.http;

import app.core.util2.ModuleBase;
import app.json.JsonObject;
import app.jalderel.list.BaseInfo2;
import app.util.Texts;

public final class PlayerRatingConfig extends ModuleBase {
    public static final PlayerRatingConfig INSTANCE = new PlayerRatingConfig();

    public final void setConfigKeys(JsonObject key) {
        // Stores the whole object through put rather than as a string.
        JalderelBridge2.INSTANCE.getSharedPreferences().put("configKeys", key);
    }

    public final void setRatingTimestamp(String str) {
        JalderelBridge2.INSTANCE.getSharedPreferences().putString("playerRatingTimestampKey", str);
    }

    public final long getRatingCd() {
        String str = JalderelBridge2.INSTANCE.getSharedPreferences().getString("playerRatingCdKey");
        // An empty stored value reads as 0. Any non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        return str.length() > 0 ? Long.parseLong(str) : 0;
    }

    public final long getRatingTimestamp() {
        String str = JalderelBridge2.INSTANCE.getSharedPreferences().getString("playerRatingTimestampKey");
        return str.length() > 0 ? Long.parseLong(str) : 0;
    }

    public final boolean isGunsmithTip() {
        // The key is "gunsmith_tip_" plus the current app id, so each app id keeps its own flag.
        String strHideGunsmithTipKeyPrefix = Texts.builder("gunsmith_tip_").append(BaseInfo2.companion.getInstance().getAppId()).toString();
        String str = JalderelBridge2.INSTANCE.getSharedPreferences().getString(strHideGunsmithTipKeyPrefix);
        // A missing or blank value means the tip is still shown
        return !d.u.e.b(str) ? Boolean.parseBoolean(str) : true;
    }

    public final void resetGunsmithTip() {
        // Writes "false" under the same per-app key that isGunsmithTip reads, so it returns false
        // afterwards.
        JalderelBridge2.INSTANCE.getSharedPreferences().setString(Texts.builder("gunsmith_tip_").append(BaseInfo2.companion.getInstance().getAppId()).toString(), String.valueOf(false));
    }

    public final void setRatingCd(String value) {
        JalderelBridge2.INSTANCE.getSharedPreferences().putString("playerRatingCdKey", value);
    }
}
