// Stand-in for the page framework's observable list (com.tencent.kuikly.core.reactive.collection),
// written from its callers: a list whose changes are reported to the reactive field holding it
// (app.reactive.ObservableField, the pages' own reactive fields).
package com.tencent.kuikly.core.reactive.collection;

import app.reactive.listener.ObservableParent;
import app.reactive.value.TrackedValue;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Only adds, set and clear report here; removals stay unreported, unlike the framework's list.
 */
public class ObservableList<T> extends ArrayList<T> implements TrackedValue {
    private ObservableParent changeHandler;

    @Override
    public ObservableParent getChangeHandler() {
        return changeHandler;
    }

    @Override
    public void setChangeHandler(ObservableParent handler) {
        changeHandler = handler;
    }

    private void changed() {
        if (changeHandler != null) {
            changeHandler.broadcastChange();
        }
    }

    @Override
    public boolean add(T t) {
        super.add(t);
        changed();
        return true;
    }

    @Override
    public void add(int index, T t) {
        super.add(index, t);
        changed();
    }

    @Override
    public boolean addAll(Collection<? extends T> elements) {
        boolean added = super.addAll(elements);
        changed();
        return added;
    }

    @Override
    public T set(int index, T element) {
        T old = super.set(index, element);
        changed();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        changed();
    }
}
