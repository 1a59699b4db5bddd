/*
 * Sends the lottery HTTP requests for the lottery entrance view and hands parsed results to its
 * LotteryEntranceViewPresenter. The config request parses a LotteryBean and passes it to
 * updateData. The result request is keyed by lottery id and parses a LotteryResultBean on success.
 * Otherwise it publishes a LiveEvent.LotteryEntryClose event through NotificationCenter, with a
 * separate code for each failure branch.
 */
package com.tencent.tga.liveplugin.live.lottery.model;

import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryBean;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryResultBean;
import com.tencent.tga.liveplugin.live.lottery.presenter.LotteryEntranceViewPresenter;
import com.tencent.tga.liveplugin.view.BaseFrameLayoutModelInter;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;

public class LotteryEntranceViewModel extends BaseFrameLayoutModelInter {
    private static final String TAG = "LotteryEntranceViewModel";

    LotteryEntranceViewPresenter mPresenter;

    public LotteryEntranceViewModel(LotteryEntranceViewPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public LotteryEntranceViewPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * On success the parsed config goes to the presenter with the fixed second argument 1. On
     * failure only the status is logged, and the presenter is not called.
     */
    public void reqGetCodmLotteryCfgHttpProxy() {
        TMELog.e(TAG, "reqGetCodmLotteryCfgHttpProxy...");
        HttpRepos.getCodmLotteryCfg()
                .success(json -> {
                    LotteryBean lotteryData = LotteryBean.fromJson(json);
                    getPresenter().updateData(lotteryData, 1);
                }).failed((status, msg) -> {
            TMELog.e(TAG, "getCodmLotteryCfgHttpProxy result is: " + status);
        }).post();
    }

    /**
     * When the status is not 200, it shows a network-error toast if a view is attached and
     * publishes close code 9. An empty JSON object publishes code 7, and a non-zero ret publishes
     * code 6. A ret of 0 passes the parsed bean to the presenter. Any throwable inside the
     * callback, such as from a null json, publishes code 8.
     */
    public void reqGetLotteryResultHttpProxy(String lotteryId) {
        HttpRepos.getCodmLotteryResult()
                .addJsonParam("lottery_id", lotteryId)
                .complete((status, ret, err, json) -> {
                    try {
                        if (status == 200) {
                            // keys().hasNext() is false only for a JSON object with no keys.
                            if (json.keys().hasNext()) {
                                TMELog.e(TAG, "getCodmLotteryResultHttpProxy : " + json);
                                if (ret != 0) {
                                    TMELog.e(TAG, "getCodmLotteryResultHttpProxy result is: " + ret);
                                    NotificationCenter.defaultCenter().publish(new LiveEvent.LotteryEntryClose(true,6));
                                } else {
                                    // fromJson may return null, and that null is passed to the
                                    // presenter unchanged.
                                    LotteryResultBean lotteryResultData = LotteryResultBean.fromJson(json);
                                    getPresenter().updateLotteryResultData(lotteryResultData);
                                }
                            } else {
                                NotificationCenter.defaultCenter().publish(new LiveEvent.LotteryEntryClose(true,7));
                                TMELog.e(TAG, "getCodmLotteryResultHttpProxy is null");
                            }
                        } else {
                            // The toast needs the view's Context, so it is skipped when no view is
                            // attached, while the close event is still published.
                            if (getPresenter().getView() != null) {
                                ToastUtil.show(getPresenter().getView().getContext(), "当前网络异常，请检查网络！");
                            }
                            NotificationCenter.defaultCenter().publish(new LiveEvent.LotteryEntryClose(true,9));
                        }
                    } catch (Throwable throwable) {
                        NotificationCenter.defaultCenter().publish(new LiveEvent.LotteryEntryClose(true,8));
                        TMELog.e(TAG, "getCodmLotteryResultHttpProxy error : " + throwable.getMessage());
                    }
                })
                .post();
    }

}
