/*
 * Routes a hot-up request to a ChatView through TGARouter. setHotUp, static for Java callers,
 * sends code 1 with the ChatPresenter and event class names. execute, on an instance wrapping a
 * ChatView, answers that code by calling the view presenter's setHotUp.
 */
package com.tencent.tga.liveplugin.live.right.chat.event

import android.view.View

import com.tencent.tga.liveplugin.base.routerCenter.BaseEvent
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter
import com.tencent.tga.liveplugin.live.right.chat.ChatView
import com.tencent.tga.liveplugin.live.right.chat.presenter.ChatPresenter
import com.tencent.tme.log.TMELog

import kotlin.jvm.JvmStatic

class ChatViewEvent(view: View) : BaseEvent(view) {
    companion object {
        private const val TAG = "ChatViewEvent"
        private const val SET_HOT_UP = 1

        @JvmStatic
        fun setHotUp() {
            doExc(SET_HOT_UP)
        }

        private fun doExc(type: Int, vararg params: Any): Any? {
            return TGARouter.execute(
                ChatPresenter::class.java.name,
                ChatViewEvent::class.java.name, type, *params
            )
        }
    }

    /**
     * The cast fails at construction unless the view is a ChatView.
     */
    private val mView = view as ChatView

    override fun execute(type: Int?, vararg params: Any): Any? {
        try {
            TMELog.d("TGARouter", TAG + " execute : type :" + type)
            // Exceptions are logged and swallowed, and null is returned for every code.
            if (type == SET_HOT_UP) {
                mView.presenter.setHotUp()
            }

        } catch (e: Exception) {
            TMELog.e(TAG, e.message)
        }
        return null
    }
}
