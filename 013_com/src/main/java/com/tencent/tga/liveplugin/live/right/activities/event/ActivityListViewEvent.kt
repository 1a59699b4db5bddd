/*
 * Sends and handles an activity-list refresh request through TGARouter. updateListData passes code
 * 1 to the router, along with the presenter and event class names. execute, on an instance
 * wrapping an ActivityListView, answers that code by asking the view's presenter model to request
 * the list again.
 */
package com.tencent.tga.liveplugin.live.right.activities.event

import android.view.View

import com.tencent.tga.liveplugin.base.routerCenter.BaseEvent
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter
import com.tencent.tga.liveplugin.live.right.activities.ActivityListView
import com.tencent.tga.liveplugin.live.right.activities.presenter.ActivityListPresenter
import com.tencent.tme.log.TMELog

class ActivityListViewEvent(view: View) : BaseEvent(view) {
    companion object {
        private const val TAG = "ActivityListViewEvent"
        private const val UPDATE_DATA = 1

        fun updateListData() {
            doExc(UPDATE_DATA)
        }

        private fun doExc(type: Int, vararg params: Any): Any? {
            return TGARouter.execute(
                ActivityListPresenter::class.java.name,
                ActivityListViewEvent::class.java.name,
                type, *params
            )
        }
    }

    /**
     * The cast throws at construction unless the view is an ActivityListView.
     */
    private val mView = view as ActivityListView

    override fun execute(type: Int?, vararg params: Any): Any? {
        try {
            TMELog.d("TGARouter", "$TAG execute : type :$type")
            // Other codes, including null, do nothing, and a missing presenter or model skips the
            // request.
            if (type == UPDATE_DATA) {
                mView.presenter?.model?.reqActivityList()
            }
        } catch (e: Exception) {
            TMELog.e(TAG, e.message)
        }
        return null
    }

}
