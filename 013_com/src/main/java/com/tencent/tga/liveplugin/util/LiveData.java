/*
 * Holds one nullable value and pushes each change to registered listeners, which are held only
 * through weak references, so a listener nothing else references drops out on its own. setData
 * stores the value and, unless told not to, calls every live listener with the current value and a
 * running sequence number. Callbacks run inline when the caller is on the main thread and are
 * otherwise posted to a main-looper Handler. Registering while a value is present delivers that
 * value to the new listener at once.
 */
package com.tencent.tga.liveplugin.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveData<T> {

    /**
     * Counts callbacks delivered since construction or the last reset; it is incremented before
     * each call, so the first callback receives 1.
     */
    private long notifySeq;
    private final List<WeakReference<OnDateChangeListener<T>>> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private T data;

    public LiveData() {
    }

    public LiveData(T data) {
        this.data = data;
    }

    public void setData(@Nullable T data) {
        setData(data, true);
    }

    public void setData(@Nullable T data, boolean notifyObservers) {
        this.data = data;
        if (notifyObservers) {
            notifyDataChanged();
        }
    }

    /**
     * Clears the value and the counter but keeps every listener and notifies no one.
     */
    public void reset() {
        data = null;
        notifySeq = 0;
    }

    @Nullable
    public T getData() {
        return data;
    }

    /**
     * Returns false when data is null or not a Boolean; the int and long getters likewise return
     * 0, so an Integer stored here reads as 0 through getLongValue.
     */
    public boolean getBooleanValue() {
        if (data instanceof Boolean) {
            return (boolean) data;
        }
        return false;
    }

    public int getIntValue() {
        if (data instanceof  Integer) {
            return (int) data;
        } else {
            return 0;
        }
    }

    public long getLongValue() {
        if (data instanceof Long) {
            return (long) data;
        } else {
            return 0;
        }
    }

    private synchronized void notifyDataChanged() {
        // Iterates a copy so a listener that registers or unregisters inside its callback does not
        // disturb this loop; cleared references give null, which notifyInner skips.
        final List<WeakReference<OnDateChangeListener<T>>> snapshot = new ArrayList<>(listeners);
        for (int i = 0; i < snapshot.size(); i++) {
            notifyInner(snapshot.get(i).get());
        }
    }

    private void notifyInner(final OnDateChangeListener<T> listener) {
        if (listener != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifySeq++;
                listener.onChanged(data, notifySeq);
                return;
            }
            // A posted callback reads data and notifySeq when it runs, not when posted, so two
            // quick off-thread sets can both deliver the later value.
            handler.post(() -> {
                notifySeq++;
                listener.onChanged(data, notifySeq);
            });
        }
    }

    public synchronized void registerListener(OnDateChangeListener<T> listener) {
        // Drops cleared references and any existing entry for this same listener first, so
        // registering twice leaves a single entry.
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
        final Iterator<WeakReference<OnDateChangeListener<T>>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            final OnDateChangeListener<T> l = iterator.next().get();
            if (l == null || l == listener) {
                iterator.remove();
            }
        }
    }

    public interface OnDateChangeListener<T> {
        void onChanged(@Nullable T data, long seq);
    }
}
