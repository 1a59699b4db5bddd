/*
 * A FrameLayout base that creates its presenter through getPresenter and attaches itself in every
 * constructor. It drops the presenter when detached from the window and builds a fresh one on the
 * next attach.
 */
package com.tencent.tga.liveplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.tme.log.TMELog;

public abstract class BaseFrameLayoutView<T extends BaseFrameLayoutPresenter> extends FrameLayout {

    protected T presenter;

    public BaseFrameLayoutView(Context context) {
        super(context);
        // getPresenter runs during superclass construction, before subclass field initializers, so
        // it must not rely on subclass fields.
        attach();
    }

    public BaseFrameLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attach();
    }

    public BaseFrameLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attach();
    }

    protected void attach() {
        presenter = getPresenter();
        presenter.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TMELog.e(BaseFrameLayoutView.class.getSimpleName(),"onDetachedFromWindow....");
        presenter.deAttach();
        presenter = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter is null only after a detach, so the first attach after construction keeps
        // the constructor's presenter.
        if(presenter == null){
            attach();
        }
    }

    protected abstract T getPresenter();

}
