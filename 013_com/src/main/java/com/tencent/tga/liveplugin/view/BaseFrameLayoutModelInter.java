/*
 * Base model type that holds and supplies a presenter for subclasses.
 */
package com.tencent.tga.liveplugin.view;

public abstract class BaseFrameLayoutModelInter<T extends BaseFrameLayoutPresenter> {

    protected T presenter;

    protected abstract T getPresenter();

}
