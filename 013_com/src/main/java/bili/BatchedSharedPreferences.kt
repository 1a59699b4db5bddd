/*
 * Presents a Store as Android SharedPreferences. Reads go straight to raw, while each BatchEditor
 * collects puts, removals and a clear flag and hands them to raw on apply or commit. Changed keys
 * then pass through notifyKeysChanged to notifyListeners, which calls the registered listeners
 * directly on the main looper or posts to AppGlobals.mainHandler. String sets are stored as arrays
 * and become mutable sets again on every read.
 */
package bili

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executors

internal open class BatchedSharedPreferences(
    val context: Context,
    val raw: Store
) : SharedPreferences {
    private val listeners = ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>()

    inner class BatchEditor : SharedPreferences.Editor {
        var cleared = false
        val pending = HashMap<String, LazyValue>()

        @Synchronized
        override fun apply() {
            // The keys callback passes fromEditor true, so notifications from apply are always
            // posted to the handler and never delivered on the calling thread.
            raw.apply(cleared, pending, executor) { keys ->
                notifyKeysChanged(keys, true)
            }
        }

        @Synchronized
        override fun commit(): Boolean {
            val changed = ArrayList<String>()
            // Unlike apply, commit fills changed itself and notifies with fromEditor false, so a
            // commit made on the main thread calls listeners before it returns.
            val success = raw.commit(cleared, pending, changed)
            notifyKeysChanged(changed, false)
            return success
        }

        override fun clear() = apply { cleared = true }
        override fun putBoolean(key: String?, value: Boolean) = this.put(key, value)
        override fun putFloat(key: String?, value: Float) = this.put(key, value)
        override fun putInt(key: String?, value: Int) = this.put(key, value)
        override fun putLong(key: String?, value: Long) = this.put(key, value)
        override fun putString(key: String?, value: String?) = this.put(key, value)
        // Sets are stored as arrays; getValue and getAll turn arrays back into a MutableSet on
        // read.
        override fun putStringSet(key: String?, value: MutableSet<String>?) = this.put(key, value?.toTypedArray())

        @Synchronized
        fun put(key: String?, value: Any?) = this.also {
            // A null key is ignored; a null value is kept, which is what remove records.
            if (key != null) pending[key] = LazyValue(value)
        }

        override fun remove(key: String?) = this.put(key, null)
    }

    open fun notifyKeysChanged(keys: ArrayList<String>, fromEditor: Boolean) {
        notifyListeners(keys, fromEditor)
    }

    fun notifyListeners(
        keys: ArrayList<String>,
        fromEditor: Boolean,
        snapshot: Array<SharedPreferences.OnSharedPreferenceChangeListener>? = null
    ) {
        val callbacks = snapshot ?: synchronized(listeners) {
            listeners.toTypedArray()
        }

        // Direct delivery needs both a non-editor source and the main looper. Otherwise the call
        // is reposted with fromEditor false and the same snapshot, so listeners registered in
        // between are not told of this change.
        if (!fromEditor && Looper.myLooper() == Looper.getMainLooper()) {
            for (listener in callbacks) {
                for (key in keys) {
                    listener.onSharedPreferenceChanged(this, key)
                }
            }
        } else {
            (AppGlobals.mainHandler.value as Handler).post(Runnable {
                notifyListeners(keys, false, callbacks)
            })
        }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        synchronized(listeners) {
            listeners.remove(listener as Any?)
        }
    }

    override fun getAll(): MutableMap<String, *> {
        val all = raw.all as MutableMap<String, Any?>
        val iter = all.iterator()
        while (iter.hasNext()) {
            val entry = iter.next()
            // Keys with this prefix are hidden from callers and are dropped through the iterator
            // of the map that raw returned.
            if (entry.key.startsWith("__compat_android_sp:", false)) {
                iter.remove()
            } else if (entry.value is Array<*>) {
                entry.setValue((entry.value as Array<*>).toMutableSet())
            }
        }
        return all
    }

    override fun getString(key: String?, fallback: String?): String? {
        return this.getValue(key, fallback)
    }

    override fun getStringSet(key: String?, fallback: MutableSet<String>?): MutableSet<String>? {
        return this.getValue(key, fallback)
    }

    override fun getInt(key: String?, fallback: Int): Int {
        return this.getValue(key, fallback)
    }

    override fun getLong(key: String?, fallback: Long): Long {
        return this.getValue(key, fallback)
    }

    override fun getFloat(key: String?, fallback: Float): Float {
        return this.getValue(key, fallback)
    }

    override fun getBoolean(key: String?, fallback: Boolean): Boolean {
        return this.getValue(key, fallback)
    }

    override fun contains(key: String?): Boolean {
        if (key == null) return false
        // lock stands for absent: both a missing key and a stored null make getValue return it, so
        // contains gives false.
        return getValue(key, lock) != lock
    }

    @Suppress("UNCHECKED_CAST")
    open fun <T> getValue(key: String?, fallback: T): T {
        if (key == null) return fallback
        // When raw.get returns the sentinel there is no entry, so it maps to null and is then
        // replaced by fallback. The cast is unchecked, so a value of another type fails only where
        // the caller uses it.
        var value = raw.get(key, lock)?.let { if (it === lock) null else it }
        if (value is Array<*>) {
            value = (value as Array<*>).toMutableSet()
        }
        return (value ?: fallback) as T
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        synchronized(listeners) {
            listeners.add(listener ?: throw IllegalArgumentException("Required value was null."))
        }
    }

    override fun edit(): SharedPreferences.Editor {
        return BatchEditor()
    }

    override fun toString(): String {
        return "BatchedSpImpl(raw=$raw, listeners=$listeners)"
    }

    companion object {
        /**
         * This sentinel is compared by identity in contains and getValue. The single-thread
         * executor is shared by every instance and handed to raw on each apply.
         */
        val lock = Any()
        val executor = Executors.newSingleThreadExecutor(BlspThreadFactory)
    }
}
