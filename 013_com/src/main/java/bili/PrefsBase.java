package bili;

import android.content.Context;
import android.content.SharedPreferences;

/** Preferences of one name, kept in the SDK's key-value store. */
public class PrefsBase {
    public final SharedPreferences prefs;

    public PrefsBase(Context context, String name) {
        // Opened once in the constructor; every read and write uses this one store.
        prefs = DanmakuSettingsKt.getPreferences(context, name, false);
    }
}
