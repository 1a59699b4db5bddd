package com.rallaria.pandora.srp.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes events by source name and number to the observers registered for them. UI observers
 * are called on the main thread.
 */
public class EventCenter {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final Map<String, List<Observer>> sObservers = new HashMap<>();

    private static String key(String source, int what) {
        return source + "#" + what;
    }

    public static void addUIObserver(Observer observer, String sourceName, int... whats) {
        synchronized (sObservers) {
            for (int what : whats) {
                List<Observer> list = sObservers.get(key(sourceName, what));
                if (list == null) {
                    list = new ArrayList<>();
                    sObservers.put(key(sourceName, what), list);
                }
                if (!list.contains(observer)) {
                    list.add(observer);
                }
            }
        }
    }

    public static void removeObserver(Observer observer, EventSource source, int... whats) {
        synchronized (sObservers) {
            for (int what : whats) {
                List<Observer> list = sObservers.get(key(source.name, what));
                if (list != null) {
                    list.remove(observer);
                }
            }
        }
    }

    public static void notify(EventSource source, int what, Event.EventRank rank, Object... params) {
        final Event event = new Event(what);
        final List<Observer> targets;
        synchronized (sObservers) {
            List<Observer> list = sObservers.get(key(source.name, what));
            if (list == null || list.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                for (Observer observer : targets) {
                    observer.onNotify(event);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch.run();
        } else {
            sMainHandler.post(dispatch);
        }
    }
}
