package com.tencent.tga.liveplugin.networkutil.broadcast;

import android.os.Handler;
import android.os.Looper;

import com.tencent.protocol.tmes.codm.broadcast.BroadcastMsgType;
import com.tencent.tme.biz.network.interfaces.NetNotifyListener;
import com.tencent.tmes.net.bean.ExpressMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each broadcast of the long connection to the listeners registered for its business
 * type, on the main thread.
 */
public class ConnNotifyRepos implements NetNotifyListener {

    public interface BroadcastListener {
        void onMsg(byte[] bytes, int uri, int msgType);
    }

    private static volatile ConnNotifyRepos sInstance;
    private final Map<Integer, List<BroadcastListener>> mListeners = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * sInstance is volatile so the double check hands out one fully built instance.
     */
    public static ConnNotifyRepos getInstance() {
        if (sInstance == null) {
            synchronized (ConnNotifyRepos.class) {
                if (sInstance == null) {
                    sInstance = new ConnNotifyRepos();
                }
            }
        }
        return sInstance;
    }

    /**
     * A listener is kept once per type; registering it again does nothing.
     */
    public void registerBroadcastListener(BroadcastMsgType type, BroadcastListener listener) {
        synchronized (mListeners) {
            List<BroadcastListener> list = mListeners.get(type.getValue());
            if (list == null) {
                list = new ArrayList<>();
                mListeners.put(type.getValue(), list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unregisterBroadcastListener(BroadcastMsgType type, BroadcastListener listener) {
        synchronized (mListeners) {
            List<BroadcastListener> list = mListeners.get(type.getValue());
            if (list != null) {
                // An emptied list stays in the map; dispatch treats it the same as no list.
                list.remove(listener);
            }
        }
    }

    @Override
    public void handleNetNotify(final ExpressMsgBean notify) {
        if (notify == null) {
            return;
        }
        // The listeners are copied under the lock. The main-thread loop then runs without it while
        // others register or unregister, and a listener removed after this point still gets this
        // message.
        final List<BroadcastListener> targets;
        synchronized (mListeners) {
            List<BroadcastListener> list = mListeners.get(notify.businessType);
            if (list == null || list.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        mMainHandler.post(() -> {
            for (BroadcastListener listener : targets) {
                listener.onMsg(notify.content, notify.businessType, notify.msgSeq);
            }
        });
    }

    @Override
    public void release() {
        synchronized (mListeners) {
            // Every listener is dropped; each must register again to hear later broadcasts.
            mListeners.clear();
        }
    }
}
