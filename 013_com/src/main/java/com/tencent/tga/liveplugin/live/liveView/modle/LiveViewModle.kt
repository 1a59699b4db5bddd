/*
 * Model for the live view that stores the presenter passed at construction and returns it, cast to
 * LiveViewPresenter, from getPresenter.
 */
package com.tencent.tga.liveplugin.live.liveView.modle

import com.tencent.tga.liveplugin.base.model.BaseModelInter
import com.tencent.tga.liveplugin.live.liveView.presenter.LiveViewPresenter

class LiveViewModle(presenter: LiveViewPresenter): BaseModelInter<LiveViewPresenter>() {

    init {
        this.presenter = presenter
    }

    override fun getPresenter():LiveViewPresenter{
        return presenter as LiveViewPresenter
    }
}
