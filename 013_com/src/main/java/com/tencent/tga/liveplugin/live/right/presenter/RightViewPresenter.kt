/*
 * Presenter for the right-hand live container. It builds its model lazily and routes clicks on
 * four control ids to matching handlers on the attached view. On attach it registers a
 * RightViewEvent wrapping that view with TGARouter. Handlers run only while the inherited view is
 * non-null, so clicks before attach do nothing.
 */
package com.tencent.tga.liveplugin.live.right.presenter

import android.view.View
import com.tencent.tga.liveplugin.base.presenter.BasePresenter
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter
import com.tencent.tga.liveplugin.live.right.LiveRightContainer
import com.tencent.tga.liveplugin.live.right.event.RightViewEvent
import com.tencent.tga.liveplugin.live.right.modle.RightViewModel
import com.tencent.tga.livesdk.R
import com.tencent.tme.log.TMELog

class RightViewPresenter : BasePresenter<LiveRightContainer, RightViewModel>(), View.OnClickListener {
    override fun getModel(): RightViewModel {
        // Created on first access and reused afterwards; passing this lets the model hand the same
        // presenter back.
        if (model == null) {
            model = RightViewModel(this)
        }

        return model as RightViewModel
    }

    override fun onClick(v: View) {
        try {
            TMELog.d("BasePresenter", "onClick : " + v.id)
            when (v.id) {
                R.id.chat_control -> {
                    view?.clickChat()
                }

                R.id.schedule_control -> {
                    view?.clickSchdule()
                }

                R.id.activity_control -> {
                    view?.clickActivity()
                }

                R.id.activity_rank -> {
                    view?.clickRank()
                }
            }
        } catch (e: Throwable) {

        }
    }


    override fun attach(view: LiveRightContainer) {
        super.attach(view)
        try {
            // Keyed by this presenter's class name, so every attach registers under the same key.
            TGARouter.registerEvent(RightViewPresenter::class.java.name, RightViewEvent(view))
            TMELog.e("BasePresenter", "RightViewPresenter attach......")
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

}
