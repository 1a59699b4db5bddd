/*
 * Keeps one ProviderSharedPreferences per name in a shared map of weak references, always built
 * from the application context.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SharedPrefsProvider {

    public static final SharedPrefsProvider INSTANCE = new SharedPrefsProvider();

    public static final Map<String, WeakReference<ProviderSharedPreferences>> cache = new LinkedHashMap<>();

    /**
     * Returns the live instance for name if one still exists and otherwise creates and caches a
     * new one; the lock on INSTANCE stops two threads from creating duplicates. Entries whose
     * instance was collected stay in the map until the name is requested again.
     */
    public static final SharedPreferences getSharedPreferences(Context context, String name) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(name, "name");
        SharedPrefsProvider provider = INSTANCE;
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");
        ProviderSharedPreferences prefs;
        synchronized (provider) {
            Map<String, WeakReference<ProviderSharedPreferences>> map = cache;
            WeakReference<ProviderSharedPreferences> ref = map.get(name);
            prefs = ref != null ? ref.get() : null;
            if (prefs == null) {
                prefs = new ProviderSharedPreferences(appContext, name);
                map.put(name, new WeakReference<>(prefs));
            }
        }
        return prefs;
    }
}
