// Stand-in for the page framework's observable list (com.tencent.kuikly.core.reactive.collection),
// written from its callers: a list whose changes are reported to the reactive field holding it
// (app.reactive.ObservableField, the pages' own reactive fields).
package com.tencent.kuikly.core.reactive.collection;

import app.reactive.listener.ObservableParent;
import app.reactive.value.TrackedValue;

import java.util.ArrayList;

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
    public void clear() {
        super.clear();
        changed();
    }
}
