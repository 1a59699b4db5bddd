package bili;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The drawables shown in comments, by size, scaled with the comment text.
 */
public final class DrawCache {
    public final Callback callback;
    public Callback listener;
    public float scale = 1.0f;
    /**
     * release locks this map, so other users of entries should hold the same lock.
     */
    public final Map<Key, Value> entries = new HashMap<>();

    public DrawCache(Callback callback) {
        this.callback = callback;
    }

    public void release() {
        synchronized (entries) {
            entries.clear();
        }
    }

    public interface Callback {
    }

    /**
     * Key does not override equals or hashCode, so a lookup needs the very Key object that was
     * stored.
     */
    public static final class Key {
        public int height;
    }

    public static final class Value {
        /**
         * Weak references: a drawable may be collected once nothing else holds it, and get() then
         * returns null.
         */
        public final Map<String, WeakReference<Drawable>> drawables = new HashMap<>();
    }
}
