/*
 * Runs the file write that KeyValueStore.apply scheduled, on an executor thread. It writes under
 * the store's lock, and always closes the process lock that apply left in processLockHandle and
 * wakes waiters. The callback with the changed keys runs only if the write did not throw.
 */
package bili;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;

public final class WriteTask implements Runnable {
    public final MappedFile storage;
    public final Ref.BooleanRef state;
    public final ArrayList changedKeys;
    public final KeyValueStore store;
    public final Map extra;
    public final Function1 callback;

    public WriteTask(MappedFile storage, Ref.BooleanRef state, ArrayList changedKeys, KeyValueStore store, boolean clearAll, Map extra, Executor executor, Function1 callback) {
        this.storage = storage;
        this.state = state;
        this.changedKeys = changedKeys;
        this.store = store;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Lock lock = this.store.lock;
        lock.lock();
        try {
            try {
                KeyValueStore kv = this.store;
                // Rewrites the whole file when apply's reload failed (state), when stale records
                // exceed twice the key count, or when the file is not V1_1; otherwise only extra
                // is appended.
                kv.writeFile(this.storage, this.state.element || KeyValueStore.isWasteful(kv) || KeyValueStore.getMeta(this.store).protocol != FieldKind.V1_1, this.extra);
            } finally {
                // releases the process lock taken in apply()
                KeyValueStore kv = this.store;
                CloseableConstants handle = kv.processLockHandle;
                if (handle != null) {
                    DanmakuSettingsKt.closeQuietly(handle);
                    kv.processLockHandle = null;
                    kv.lockCondition.signalAll();
                }
            }
        } catch (IOException e) {
            lock.unlock();
            KvSizes.TAG.error(e, "Fail to ensure size");
            return;
        } catch (Throwable th) {
            lock.unlock();
            throw th;
        }
        lock.unlock();
        // Runs after the lock is released, so the callback does not hold the store's lock.
        this.callback.invoke(this.changedKeys);
    }
}
