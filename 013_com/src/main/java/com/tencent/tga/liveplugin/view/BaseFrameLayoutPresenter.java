/*
 * Base presenter holding one view reference between attach and deAttach, plus a public model field
 * for subclasses.
 */
package com.tencent.tga.liveplugin.view;

public abstract class BaseFrameLayoutPresenter<V extends BaseFrameLayoutView,M extends BaseFrameLayoutModelInter> {

    public V view;
    public M model;

    public void attach(V view) {
        this.view = view;
    }

    public void deAttach() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public abstract M getModel();
}
