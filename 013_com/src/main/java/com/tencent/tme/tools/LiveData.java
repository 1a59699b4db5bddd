/*
 * Holds one nullable value and tells weakly held listeners about it, passing the value and a
 * running sequence number. A listener that registers while the value is non-null is told at once.
 * Callbacks run on the main looper: directly when notified from the main thread, otherwise posted
 * through a main-looper handler. Registering and unregistering also sweep out listeners that have
 * been garbage collected.
 */
package com.tencent.tme.tools;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveData<T> {

    public interface OnDateChangeListener<T> {
        void onChanged(@Nullable T data, long sequence);
    }

    private long notifySeq;
    @Nullable
    private T data;
    /**
     * Weak references keep registration from holding a listener alive; cleared entries stay until
     * the next register or unregister call prunes them.
     */
    private final List<WeakReference<OnDateChangeListener<T>>> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LiveData() {

    }

    public LiveData(T data) {
        this.data = data;
    }

    public void setData(@Nullable T data) {
        setData(data, true);
    }

    public void setData(@Nullable T data, boolean notifyUI) {
        this.data = data;
        if (notifyUI) {
            notifyDataChanged();
        }
    }

    /**
     * Restarts the sequence and clears the value without notifying anyone.
     */
    public void reset() {
        data = null;
        notifySeq = 0;
    }

    @Nullable
    public T getData() {
        return data;
    }

    public int getIntValue() {
        // Returns 0 for null or any non-Integer value, e.g. a Long 5 gives 0.
        return data instanceof Integer ? ((Integer) data).intValue() : 0;
    }

    public long getLongValue() {
        return data instanceof Long ? ((Long) data).longValue() : 0;
    }

    private synchronized void notifyDataChanged() {
        // Iterating a copy lets a listener called on this thread register or unregister (the lock
        // is reentrant) without breaking the loop.
        List<WeakReference<OnDateChangeListener<T>>> snapshot = new ArrayList<>(listeners);
        for (int i = 0; i < snapshot.size(); i++) {
            OnDateChangeListener<T> listener = snapshot.get(i).get();
            notifyInner(listener);
        }
    }

    private void notifyInner(OnDateChangeListener<T> listener) {
        if (listener != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // The counter grows once per listener call, not per change: one setData with two
                // listeners delivers sequences 1 and 2.
                notifySeq++;
                listener.onChanged(data, notifySeq);
            } else {
                // The posted task reads data when it runs, so a newer setData before then means
                // the newer value is delivered.
                handler.post(() -> {
                    notifySeq++;
                    listener.onChanged(data, notifySeq);
                });
            }
        }
    }

    public synchronized void registerListener(OnDateChangeListener<T> listener) {
        // Dropping any existing entry for this listener first keeps re-registration from adding a
        // duplicate.
        removeEmptyRef(listener);
        if (listener == null) {
            return;
        }
        listeners.add(new WeakReference<>(listener));
        if (data != null) {
            notifyInner(listener);
        }
    }

    public synchronized void unregisterListener(OnDateChangeListener<T> listener) {
        if (listener == null) {
            return;
        }
        removeEmptyRef(listener);
    }

    private void removeEmptyRef(OnDateChangeListener<T> listener) {
        Iterator<WeakReference<OnDateChangeListener<T>>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            OnDateChangeListener<T> l = iterator.next().get();
            // Matches by identity, not equals.
            if (l == null || l == listener) {
                iterator.remove();
            }
        }
    }
}
