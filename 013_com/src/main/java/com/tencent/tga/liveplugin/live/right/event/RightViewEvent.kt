package com.tencent.tga.liveplugin.live.right.event

import com.tencent.tga.liveplugin.base.routerCenter.BaseEvent
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter
import com.tencent.tga.liveplugin.live.right.LiveRightContainer
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgEntity
import com.tencent.tga.liveplugin.live.right.presenter.RightViewPresenter
import com.tencent.tme.log.TMELog

/**
 * Routes calls to the right container (chat and activity tabs) through TGARouter.
 */
class RightViewEvent(view: LiveRightContainer) : BaseEvent(view) {
    companion object {
        private const val TAG = "RightViewEvent"
        private const val CHAT_TAB_CLICK = 1
        private const val ADD_SYS_MSG = 2
        private const val INIT_CONFIG = 3
        private const val SHOW_CHAT_MSG = 4

        fun chatTabClick() {
            doExc(CHAT_TAB_CLICK)
        }

        fun addSysMsg() {
            doExc(ADD_SYS_MSG)
        }

        fun initConfig() {
            doExc(INIT_CONFIG)
        }

        fun showChatMsg(msg: ChatMsgEntity) {
            doExc(SHOW_CHAT_MSG, msg)
        }

        /**
         * Every call goes to the event registered for RightViewPresenter; the public helpers above
         * drop the returned value.
         */
        private fun doExc(type: Int, vararg params: Any): Any? {
            return TGARouter.execute(RightViewPresenter::class.java.name, RightViewEvent::class.java.name, type, *params)
        }
    }

    private val mView = view

    /**
     * Any exception is only logged, such as a missing or wrong params[0] for SHOW_CHAT_MSG. An
     * unknown type does nothing, and the result is always null.
     */
    override fun execute(type: Int?, vararg params: Any): Any? {
        try {
            TMELog.d("TGARouter", "$TAG execute : type :$type")
            when (type) {
                CHAT_TAB_CLICK -> mView.chatOnclick()
                ADD_SYS_MSG -> mView.mChatView.addSysMsg()
                INIT_CONFIG -> mView.initConfig()
                SHOW_CHAT_MSG -> mView.mChatView.addMsg(params[0] as ChatMsgEntity)
            }
        } catch (e: Exception) {
            TMELog.e(TAG, e.message)
        }
        return null
    }
}
