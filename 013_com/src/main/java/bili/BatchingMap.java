/*
 * Wraps another map so that, while batching is on, every mutation is recorded as a Runnable in
 * pending instead of being applied, while reads always go straight to the delegate. Each queued
 * Runnable calls one of the private *Now helpers, which change the delegate directly. Running
 * pending in list order therefore replays the mutations in the order they were requested. Reads
 * made during batching do not see queued changes: after put(k, v), get(k) still returns the
 * delegate's old value until the queue has run.
 */
package bili;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BatchingMap implements Map {

    /**
     * Backing map; every read and every applied write lands here.
     */
    public final Map delegate;

    // While set, clear/put/putAll/remove are queued in pending instead of being applied.
    public boolean batching;

    /**
     * Queued mutations in call order; list order is the order in which they must be replayed to
     * match the calls.
     */
    public final List<Runnable> pending = new ArrayList<>();

    public BatchingMap(@NonNull Map delegate) {
        this.delegate = delegate;
    }

    @Override
    public void clear() {
        if (batching) {
            pending.add(() -> clearNow());
            return;
        }
        delegate.clear();
    }

    private void clearNow() {
        delegate.clear();
    }

    @Override
    public boolean containsKey(@Nullable Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public boolean containsValue(@Nullable Object value) {
        return delegate.containsValue(value);
    }

    @NonNull
    @Override
    public Set entrySet() {
        return delegate.entrySet();
    }

    @Nullable
    @Override
    public Object get(@Nullable Object key) {
        return delegate.get(key);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @NonNull
    @Override
    public Set keySet() {
        return delegate.keySet();
    }

    @Nullable
    @Override
    public Object put(@NonNull Object key, @NonNull Object value) {
        if (batching) {
            pending.add(() -> putNow(key, value));
            return value;
        }
        return delegate.put(key, value);
    }

    private void putNow(Object key, Object value) {
        delegate.put(key, value);
    }

    @Override
    public void putAll(@NonNull Map map) {
        if (batching) {
            pending.add(() -> putAllNow(map));
            return;
        }
        delegate.putAll(map);
    }

    private void putAllNow(Map map) {
        delegate.putAll(map);
    }

    @Nullable
    @Override
    public Object remove(@Nullable Object key) {
        if (batching) {
            // While batching, the result is the delegate's current value, read before the removal
            // is queued. It therefore matches what the map holds until pending runs.
            Object result = delegate.get(key);
            pending.add(() -> removeNow(key));
            return result;
        }
        return delegate.remove(key);
    }

    private void removeNow(Object key) {
        delegate.remove(key);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @NonNull
    @Override
    public Collection values() {
        return delegate.values();
    }
}
