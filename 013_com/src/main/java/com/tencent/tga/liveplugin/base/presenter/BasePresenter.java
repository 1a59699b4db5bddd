package com.tencent.tga.liveplugin.base.presenter;

import com.tencent.tga.liveplugin.base.model.BaseModelInter;
import com.tencent.tga.liveplugin.view.BaseView;

/**
 * Presenter of a BaseView: holds the view between attach and deAttach, and its model.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModelInter> {

    public V view;
    public M model;

    public void attach(V view) {
        this.view = view;
    }

    public void deAttach() {
        // The view is null after deAttach, so code that outlives the view must check getView() for
        // null.
        view = null;
    }

    public V getView() {
        return view;
    }

    protected abstract M getModel();
}
