/*
 * A FrameLayout base that obtains a BasePresenter through getPresenter and attaches itself in both
 * constructors. It has no window callbacks, so subclasses call deAttach themselves.
 */
package com.tencent.tga.liveplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.tga.liveplugin.base.presenter.BasePresenter;

public abstract class BaseView<T extends BasePresenter> extends FrameLayout {

    protected T presenter;

    protected void attach() {
        presenter = getPresenter();
        presenter.attach(this);
    }

    protected abstract T getPresenter();

    public BaseView(Context context) {
        super(context);
        attach();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attach();
    }



    protected void deAttach() {
        // The presenter field is not cleared here.
        presenter.deAttach();
    }


}
