/*
 * Implements SharedPreferences by forwarding every read, and each editor commit, as a
 * ContentResolver.call to a content provider whose uri comes from the imported provider class,
 * with the preference name attached to each call's extras. Readers pick the value out of the
 * returned Bundle and fall back to the caller's default when the call fails or the value has
 * another type. Edits are gathered in a Bundle and sent in one call on commit. Change listeners
 * are held weakly, and one ContentObserver, created with the first listener, fans changes out to
 * them on the main thread and is dropped when no listeners are left.
 */
package bili;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.RestrictTo;

import com.bilibili.xpref.XprefProvider;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ProviderSharedPreferences implements SharedPreferences {
  public final String prefName;
  public final ContentResolver resolver;
  public final Uri uri;
  /**
   * Default extras holding only the preference name, reused for every call that passes none.
   */
  public final Bundle extras;
  /**
   * Used as a weak set; the values are always null.
   */
  public final WeakHashMap<OnSharedPreferenceChangeListener, Object> listeners;
  public ContentObserver observer;

  public ProviderSharedPreferences(final Context context,
                                   final String prefName) {
    this.prefName = prefName;
    resolver = context.getContentResolver();
    uri = XprefProvider.contentUri(context);
    extras = new Bundle(1);
    listeners = new WeakHashMap<>();
    extras.putString("$xpref.name", prefName);
  }

  public final Bundle callProvider(String method, String arg, Bundle extras) {
    Bundle ret;
    try {
      final ContentResolver resolver = this.resolver;
      // A caller's Bundle is written into, so an editor's values also carry the name key after
      // commit.
      if (extras != null) {
        extras.putString("$xpref.name", prefName);
      } else {
        extras = this.extras;
      }
      ret = resolver.call(this.uri, method, arg, extras);
    } catch (Exception ex) {
      Log.w("Silhouette", ex);
      ret = null;
    }
    return ret;
  }

  @Override public Map<String, Object> getAll() {
    // A failed call yields an empty map rather than null.
    Bundle result = callProvider("$1", null, null);
    Map all;
    if (result == null) {
      all = MapsKt.emptyMap();
    } else {
      HashMap<String, Object> map = new HashMap<>(result.size());
      for (String key : result.keySet()) {
        Object value = result.get(key);
        // String sets travel through the Bundle as lists.
        if (value instanceof ArrayList) {
          value = CollectionsKt.toSet((ArrayList) value);
        }
        map.put(key, value);
      }
      all = map;
    }
    return all;
  }

  @Override public String getString(String key, String defValue) {
    Bundle result = callProvider("$2", key, null);
    Object value = result != null ? result.get("$xpref.ret") : null;
    // Only a non-null String is returned; a missing key, a null, or a value of another type all
    // give defValue.
    return (value instanceof String ? (String) value : null) != null ? (String) value : defValue;
  }

  @Override public Set<String> getStringSet(String key, Set<String> defValues) {
    Bundle result = callProvider("$3", key, null);
    if (result != null) {
      ArrayList<String> list = result.getStringArrayList("$xpref.ret");
      if (list != null) {
        // The list is copied into a HashSet sized for its element count, so duplicates collapse.
        return (HashSet<String>) CollectionsKt.toCollection((Iterable) list,
            (Collection) new HashSet(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 12))));
      }
    }
    return defValues;
  }

  @Override public int getInt(String key, int defValue) {
    Bundle result = callProvider("$4", key, null);
    Object value = result != null ? result.get("$xpref.ret") : null;
    // The type must match exactly: a stored Long read through getInt returns defValue.
    return value instanceof Integer ? (Integer) value : defValue;
  }

  @Override public long getLong(String key, long defValue) {
    Bundle result = callProvider("$5", key, null);
    Object value = result != null ? result.get("$xpref.ret") : null;
    return value instanceof Long ? (Long) value : defValue;
  }

  @Override public float getFloat(String key, float defValue) {
    Bundle result = callProvider("$6", key, null);
    Object value = result != null ? result.get("$xpref.ret") : null;
    return value instanceof Float ? (Float) value : defValue;
  }

  @Override public boolean getBoolean(String key, boolean defValue) {
    Bundle result = callProvider("$7", key, null);
    Object value = result != null ? result.get("$xpref.ret") : null;
    return value instanceof Boolean ? (Boolean) value : defValue;
  }

  @Override public boolean contains(String key) {
    // True whenever the provider returns any Bundle; false when it returns null or the call
    // throws.
    return callProvider("$8", key, null) != null;
  }

  @Override public Editor edit() {
    return new ProviderEditor();
  }

  @Override public void registerOnSharedPreferenceChangeListener(
      final OnSharedPreferenceChangeListener listener) {
    // Listeners are held weakly, so a caller must keep its own strong reference to go on being
    // notified.
    // One observer serves all listeners; it watches the uri with the preference name appended,
    // including descendants.
    synchronized (this) {
      listeners.put(listener, null);
      if (observer == null) {
        final PreferenceObserver observer = new PreferenceObserver(resolver, this);
        resolver.registerContentObserver(
            uri.buildUpon().appendPath(prefName).build(), true, observer);
        this.observer = observer;
      }
    }
  }

  @Override public void unregisterOnSharedPreferenceChangeListener(
      final OnSharedPreferenceChangeListener listener) {
    synchronized (this) {
      listeners.remove(listener);
      if (listeners.isEmpty()) {
        if (observer != null) {
          resolver.unregisterContentObserver(observer);
        }
        observer = null;
      }
    }
  }

  public static final class PreferenceObserver extends ContentObserver {
    public ContentResolver resolver;
    public final WeakReference<ProviderSharedPreferences> ref;

    public PreferenceObserver(ContentResolver resolver, final ProviderSharedPreferences ref) {
      // The main-looper handler makes onChange, and so every listener callback, run on the main
      // thread.
      super(new Handler(Looper.getMainLooper()));
      this.resolver = resolver;
      // Held weakly so the observer, still registered with the resolver, does not keep the
      // preferences alive.
      this.ref = new WeakReference<>(ref);
    }

    // Unregisters itself once the preferences are gone or have no listeners left.
    @Override public void onChange(boolean selfChange, final Uri uri) {
      ProviderSharedPreferences prefs = ref.get();
      if (prefs != null && !prefs.listeners.isEmpty()) {
        String key = uri.getLastPathSegment();
        // The marker segment, like a missing one, is passed to listeners as a null key.
        if (key == null || "$xpref.NULL".equals(key)) {
          key = null;
        }
        final ArrayList<OnSharedPreferenceChangeListener> snapshot;
        synchronized (prefs) {
          // Copied under the same lock as registration, so listeners may register or unregister
          // during the callbacks.
          snapshot = new ArrayList<>(prefs.listeners.keySet());
        }
        for (OnSharedPreferenceChangeListener listener : snapshot) {
          listener.onSharedPreferenceChanged(prefs, key);
        }
      } else {
        if (prefs != null) {
          synchronized (prefs) {
            // Cleared only if this is still the current observer, so a newer one is left in place.
            if (prefs.observer == this) {
              prefs.observer = null;
            }
          }
        }
        if (resolver != null) {
          resolver.unregisterContentObserver(this);
        }
        resolver = null;
      }
    }
  }

  public final class ProviderEditor implements Editor {
    /**
     * Pending changes; every put goes straight into this Bundle until commit sends it.
     */
    public Bundle values;

    public ProviderEditor() {
      values = new Bundle();
    }

    @Override public Editor putString(String key, String value) {
      values.putString(key, value);
      return this;
    }

    @Override public Editor putStringSet(String key, Set<String> values) {
      this.values.putStringArrayList(key, values != null ? new ArrayList<>(values) : null);
      return this;
    }

    @Override public Editor putInt(String key, int value) {
      values.putInt(key, value);
      return this;
    }

    @Override public Editor putLong(String key, long value) {
      values.putLong(key, value);
      return this;
    }

    @Override public Editor putFloat(String key, float value) {
      values.putFloat(key, value);
      return this;
    }

    @Override public Editor putBoolean(String key, boolean value) {
      values.putBoolean(key, value);
      return this;
    }

    @Override public Editor remove(String key) {
      values.remove(key);
      // The removal is sent to the provider as the key with a null value rather than simply
      // dropped from the pending changes.
      values.putString(key, null);
      return this;
    }

    @Override public Editor clear() {
      // Puts made before clear are dropped; puts after it are sent together with the clear flag.
      values.clear();
      values.putBoolean("$xpref.clear", true);
      return this;
    }

    @Override public boolean commit() {
      // Always returns true, whatever the call's outcome; the same values are resent if commit is
      // called again.
      callProvider("$9", null, values);
      return true;
    }

    @Override public void apply() {
      // Runs synchronously on the calling thread, just like commit.
      commit();
    }
  }
}
