/*
 * Abstract base that holds a presenter bound to BasePresenter; each subclass supplies it through
 * getPresenter.
 */
package com.tencent.tga.liveplugin.base.model;

import com.tencent.tga.liveplugin.base.presenter.BasePresenter;

/**
 * 数据层，主要是逻辑处理或者数据请求
 */
public abstract class BaseModelInter<T extends BasePresenter> {

    protected T presenter;

    protected abstract T getPresenter();

}
