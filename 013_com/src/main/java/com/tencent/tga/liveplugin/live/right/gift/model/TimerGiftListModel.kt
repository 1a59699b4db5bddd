/*
 * Sends treasure-box claim requests through one HTTP endpoint and routes the parsed reply back to
 * the presenter's view. Both methods post the same JSON fields. They differ in which of boxid or
 * signinid is filled, with the other sent as an empty string, and in which view callback gets the
 * result. Replies are parsed into RecvBoxBean. A parse failure, a nonzero result or an empty
 * reward list logs the cause and shows a failure toast, while a network failure shows the toast on
 * the live activity. Success callbacks drop the reply when the presenter or its view is gone.
 */
package com.tencent.tga.liveplugin.live.right.gift.model

import android.content.Context

import com.tencent.tga.common.http.FailedListener
import com.tencent.tga.common.http.SuccessListener
import com.tencent.tga.liveplugin.base.util.ToastUtil
import com.tencent.tga.liveplugin.live.common.util.HttpAuthUtil
import com.tencent.tga.liveplugin.live.LivePlayerEvent
import com.tencent.tga.liveplugin.live.http.HttpRepos
import com.tencent.tga.liveplugin.live.right.gift.bean.RecvBoxBean
import com.tencent.tga.liveplugin.live.right.gift.presenter.TimerGiftListPresenter
import com.tencent.tga.liveplugin.view.BaseFrameLayoutModelInter
import com.tencent.tme.log.TMELog

import org.json.JSONObject

/**
 * Keeps the presenter passed at construction and returns it from getPresenter, which both request
 * builders also read for the context of the msdk_param value.
 */
class TimerGiftListModel(mPresenter: TimerGiftListPresenter?) : BaseFrameLayoutModelInter<TimerGiftListPresenter>() {
    companion object {
        private const val TAG = "TimerGiftListModel"
    }

    private val mPresenter: TimerGiftListPresenter? = mPresenter

    /**
     * Claims the box with boxId and sends serverTime as server_time. On success the view's
     * onReceiveBoxSuc gets the boxid echoed in the reply, not the boxId argument.
     */
    fun reveive(boxId: Int, serverTime: Int) {
        HttpRepos.recvCodmTreasureBox()
                .addJsonParam("boxid", boxId.toString())//领取礼物
                .addJsonParam("server_time", serverTime)
                .addJsonParam("msdk_param", HttpAuthUtil.getHttpMSDKParamWithCache(false,presenter?.view?.context))
                .addJsonParam("is_h5", 0)//是否是h5调用
                .addJsonParam("signinid", "")
                .success(object : SuccessListener {
                    override fun success(response: JSONObject?) {
                        // The request can finish after the view has been detached. In that case
                        // the reply is ignored without a toast or a log entry.
                        if (mPresenter == null || mPresenter?.view == null) {
                            return
                        }
                        val context = mPresenter!!.view.context ?: return
                        val bean = RecvBoxBean.parse(response)
                        if (bean == null) {
                            TMELog.e(TAG, TAG + " reveive " +
                                    "fail : 0 , parse json fail. " +
                                    "boxid=$boxId")
                            ToastUtil.show(context, "领取失败")
                            return
                        }
                        // Success needs result 0 and a reward list whose size is not 0. For
                        // example, result 0 with an empty list still takes the failure branch and
                        // shows the toast.
                        if (bean!!.result == 0 && bean!!.recv_box?.size != 0) {
                            mPresenter?.view?.onReceiveBoxSuc(bean!!.boxid, bean!!.recv_box)
                        } else {
                            TMELog.e(TAG, TAG + " reveive " +
                                    "fail : result=" + bean!!.result + " " +
                                    bean!!.err_msg + " " +
                                    "boxid=" + boxId)
                            ToastUtil.show(context, "领取失败")
                        }
                    }
                })
                .failed(object : FailedListener {
                    override fun failed(errorCode: Int, message: String?) {
                        // The toast uses the live activity rather than the view's context, so it
                        // is shown even when the presenter or view is gone.
                        ToastUtil.show(LivePlayerEvent.getLiveActivity() as Context, "领取失败")
                        TMELog.e(TAG, TAG + " reveive " +
                                "fail errorCode=" + errorCode + " " +
                                "boxid=" + boxId + " ")
                    }
                })
                .post()
    }

    /**
     * Claims a sign-in reward through the same endpoint and fields as reveive, but boxid is empty
     * and signid goes in signinid. On success the view's onReceiveQiandaoGiftSuc gets the signinid
     * from the reply.
     */
    fun sendQiandaoRequest(signid: String, serverTime: Int) {
        HttpRepos.recvCodmTreasureBox()
                .addJsonParam("boxid", "")
                .addJsonParam("server_time", serverTime)
                .addJsonParam("msdk_param", HttpAuthUtil.getHttpMSDKParamWithCache(false,presenter?.view?.context))
                .addJsonParam("is_h5", 0)//是否是h5调用
                .addJsonParam("signinid", signid)
                .success(object : SuccessListener {
                    override fun success(response: JSONObject?) {
                        if (mPresenter == null || mPresenter?.view == null) {
                            return
                        }
                        val context = mPresenter!!.view.context ?: return
                        // Unlike reveive, this logs the raw reply at debug level before parsing,
                        // which helps when the bean fails to parse.
                        TMELog.d(TAG, TAG + " reveive, signid=" + signid + " response : " + response)
                        val bean = RecvBoxBean.parse(response)
                        if (bean == null) {
                            TMELog.e(TAG, TAG + " reveive " +
                                    "fail : 0 , parse json fail. " +
                                    "signid=" + signid)
                            ToastUtil.show(context, "领取失败")
                            return
                        }
                        if (bean!!.result == 0 && bean!!.recv_box?.size != 0) {
                            mPresenter?.view?.onReceiveQiandaoGiftSuc(bean!!.signinid, bean!!.recv_box)
                        } else {
                            TMELog.e(TAG, TAG + " reveive " +
                                    "fail : result=" + bean!!.result + " " +
                                    bean!!.err_msg + " " +
                                    "signid=" + signid)
                            ToastUtil.show(context, "领取失败")
                        }
                    }
                })
                .failed(object : FailedListener {
                    override fun failed(errorCode: Int, message: String?) {
                        ToastUtil.show(LivePlayerEvent.getLiveActivity() as Context, "领取失败")
                        TMELog.e(TAG, TAG + " reveive " +
                                "fail errorCode=" + errorCode + " " +
                                "signid=" + signid + " ")
                    }
                })
                .post()
    }

    /**
     * Returns the same presenter given to the constructor for the whole life of the model.
     */
    override fun getPresenter(): TimerGiftListPresenter? {
        return mPresenter
    }


}
