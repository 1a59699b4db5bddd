package bili;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners kept in the list given at creation; forEach hands each one to the event, over a copy,
 * so a listener may add or remove listeners while it is called.
 */
public final class ObserverList<T> {
    private final List<T> list;

    /**
     * The given list itself is kept, not copied, and every access here locks on it.
     */
    public ObserverList(List<T> list) {
        this.list = list;
    }

    public void add(T observer) {
        synchronized (list) {
            // An observer already present is not added twice, so it is called once per event.
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    public void remove(T observer) {
        synchronized (list) {
            list.remove(observer);
        }
    }

    public void clear() {
        synchronized (list) {
            list.clear();
        }
    }

    public void forEach(EventConsumer event) {
        List<T> copy;
        synchronized (list) {
            // Only the copy is made under the lock; listeners are called outside it.
            copy = new ArrayList<>(list);
        }
        for (T observer : copy) {
            event.accept(observer);
        }
    }
}
