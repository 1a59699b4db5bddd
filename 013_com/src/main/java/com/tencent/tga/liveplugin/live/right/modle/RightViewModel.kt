/*
 * Model half of the right-panel MVP pair: it stores the presenter given at construction and
 * returns it cast to RightViewPresenter.
 */
package com.tencent.tga.liveplugin.live.right.modle

import com.tencent.tga.liveplugin.base.model.BaseModelInter
import com.tencent.tga.liveplugin.live.right.presenter.RightViewPresenter

class RightViewModel(presenter: RightViewPresenter) : BaseModelInter<RightViewPresenter>() {

    init {
        this.presenter = presenter
    }

    override fun getPresenter(): RightViewPresenter {
        return presenter as RightViewPresenter
    }

}
