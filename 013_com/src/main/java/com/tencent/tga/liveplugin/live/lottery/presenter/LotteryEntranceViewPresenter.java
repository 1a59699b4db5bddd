/*
 * Drives a live-stream lottery entrance widget and its popups. updateData takes a lottery config,
 * divides its times by 1000, and uses saved SPUtils values to choose one of three paths: show the
 * entrance with a countdown, show a pending result, or publish a close event. A main-thread
 * Handler runs doLotteryTimer once per second, and at zero it asks the model for the result.
 * updateLotteryResultData accepts the first result for the current id, shows either the self-win
 * popup or the winner list, and schedules a close event after show_time. init must run before
 * updateData, because mHandler is created there; releaseView cancels every posted callback and
 * drops the references.
 */
package com.tencent.tga.liveplugin.live.lottery.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.base.utils.LOGExpandKt;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryBean;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryResultBean;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryResultSelfWinBean;
import com.tencent.tga.liveplugin.live.lottery.model.LotteryEntranceViewModel;
import com.tencent.tga.liveplugin.live.lottery.view.LotteryEntranceView;
import com.tencent.tga.liveplugin.live.lottery.view.LotteryParticipatePopWindow;
import com.tencent.tga.liveplugin.live.lottery.view.LotteryResultListPopWindow;
import com.tencent.tga.liveplugin.live.lottery.view.LotteryWinnerNoticePopWindow;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.SPUtils;
import com.tencent.tga.liveplugin.util.TimeUtils;
import com.tencent.tga.liveplugin.view.BaseFrameLayoutPresenter;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;

import java.util.List;

/**
 * Pairs LotteryEntranceView with LotteryEntranceViewModel; clicks on the view open the participate
 * popup until a result exists and the winner list after that.
 */
public class LotteryEntranceViewPresenter extends BaseFrameLayoutPresenter<LotteryEntranceView, LotteryEntranceViewModel> {

    private static final String TAG = "LotteryEntranceViewPresenter";

    LotteryEntranceViewModel lotteryEntranceViewModel;
    LotteryParticipatePopWindow mLotteryParticipateView;
    LotteryResultListPopWindow lotteryResultListPopWindow;
    LotteryWinnerNoticePopWindow lotteryWinnerNoticePopWindow;
    private Handler mHandler;
    private LotteryBean mLotteryBean;
    private LotteryResultBean mLotteryResultBean;
    /**
     * Remaining countdown in seconds. doLotteryTimer lowers it by one per tick, and once it is
     * zero or less the countdown stops and the result is requested.
     */
    private int mLeftTime = 0;
    /**
     * Empty means no lottery is loaded; doLotteryTimer and getLotteryResultRunnable both do
     * nothing while it is empty.
     */
    private String mLotteryId = "";
    /**
     * Stays -1 until updateData sets it; it is sent as the second field of the click report.
     */
    private int mLotteryShowScene = -1;
    /**
     * Set only by updateLotteryResultData. Once true, later results are ignored and
     * getLotteryResultRunnable no longer sends requests.
     */
    public boolean hasReqLotteryResult = false; // 是否已经请求过抽奖结果
    /**
     * Set from a saved id match or by the participate popup's success callback. While true, each
     * timer tick shows the state text and hides the keyword and the tip.
     */
    private boolean hasAttendLottery = false; //是否参与了抽奖

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            doLotteryTimer();
        }
    };

    /**
     * Posted when the countdown reaches zero; the guard keeps it from requesting again after a
     * result has been handled.
     */
    private Runnable getLotteryResultRunnable = new Runnable() {
        @Override
        public void run() {
            TMELog.e(TAG, "获取结果");
            if (!hasReqLotteryResult && !TextUtils.isEmpty(mLotteryId)) {
                getModel().reqGetLotteryResultHttpProxy(mLotteryId);
            }
        }
    };
    /**
     * Posted five seconds after doUpdateData to swap the tip for the keyword; doLotteryTimer
     * removes it once the user has attended.
     */
    private Runnable entrySizeRunnable = new Runnable() {
        @Override
        public void run() {
            setEntryKeyWord();
        }
    };
    private long lotteryResultShowBeginTime = 0; // 抽奖结果开始展示的时间
    /**
     * Delay in milliseconds before the close event. For example, a config show_time of 10000
     * becomes 10 in updateData, and 10 * 1000 gives a 10000 ms delay.
     */
    private int lotteryResultShowTime = 0;  // 抽奖结果展示的时间

    @Override
    public LotteryEntranceViewModel getModel() {
        if (lotteryEntranceViewModel == null) {
            lotteryEntranceViewModel = new LotteryEntranceViewModel(this);
        }
        return lotteryEntranceViewModel;
    }

    public void init() {
        // Bound to the main looper so that every posted runnable touches views on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        initListener();
    }

    private void initListener() {
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps so a popup is not opened and reported twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (mLotteryResultBean != null) {
                    TMELog.d(TAG, "onclick : " + mLotteryResultBean.toString());
                }
                ReportManager.getInstance().commonReportFun("LotteryEntryClick", false, new String[] {
                        LiveInfo.mRoomId ,
                          mLotteryShowScene + "" ,
                          mLotteryId
                });

                // The popup depends on whether a result has arrived: the winner list once a result
                // is held, otherwise the participate panel.
                if (mLotteryResultBean != null) {
                    showLotteryResultListPopWindow();
                } else {
                    showLotteryParticipateView();
                }

            }
        });
    }

    private void showLotteryParticipateView() {
        // Created once and reused, with the entrance view's parent as container. Its dismiss
        // listener shows the entrance again, and onSuc marks the user as attended so the next tick
        // switches to the state display.
        if (mLotteryParticipateView == null) {
            mLotteryParticipateView = new LotteryParticipatePopWindow((ViewGroup) getView().getParent());
            mLotteryParticipateView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getView().setLotteryEntranceViewVisible();
                }
            });
            mLotteryParticipateView.setOnAttendLotteryListener(new LotteryParticipatePopWindow.OnAttendLotteryListener() {
                @Override
                public void onSuc() {
                    hasAttendLottery = true;
                }
            });
        }
        // A popup already on screen is left alone, so it gets neither fresh data nor a second
        // report.
        if (mLotteryParticipateView.isShowing()) {
            return;
        }
        // Pushes the current mLeftTime into the popup before it shows, so its countdown matches
        // the entrance.
        updateLotteryParticipatePopWindowTime();
        mLotteryParticipateView.setData(mLotteryBean);
        getView().setLotteryEntranceViewGone();
        //浏览抽奖面板
        ReportManager.getInstance().commonReportFun("LotteryPanelShow", false,
                new String[] {
                        LiveInfo.mRoomId ,
                        "0" ,
                        "0" ,// 参与面板
                        mLotteryId,
                        getLotteryReportType()
                });


        mLotteryParticipateView.show(-1, -1, 0, 0);
    }

    //展示中奖名单
    private void showLotteryResultListPopWindow() {
        // With a null or empty winner list, the user gets a toast and a close event with code 1 in
        // place of the list.
        if (mLotteryResultBean.getLottery_result() != null && mLotteryResultBean.getLottery_result().size() != 0) {
            if (lotteryResultListPopWindow == null) {
                lotteryResultListPopWindow = new LotteryResultListPopWindow((ViewGroup) this.getView().getParent());
            }
            if (lotteryResultListPopWindow.isShowing()) {
                return;
            }
            getView().setLotteryEntranceViewGone();
            lotteryResultListPopWindow.setData(mLotteryBean, mLotteryResultBean);
            NotificationCenter.defaultCenter().publish(new LiveEvent.LotteryEntryClose(true, 2));
            ReportManager.getInstance().commonReportFun("LotteryPanelShow", false, new String[] {
                    LiveInfo.mRoomId ,
                    "0" ,
                    "1" ,
                    mLotteryId,
                    getLotteryReportType()
            });
            lotteryResultListPopWindow.show(-1, -1, 0, 0);
            // Saving the id lets handleLastResult skip re-showing this lottery's pending state on
            // later updateData calls.
            SPUtils.applyString(getView().mContext,"last_lottery_result_list_id",mLotteryId);
        } else {
            ToastUtil.show(getView().mContext, "网络延迟，请等待稍后通知");
            NotificationCenter.defaultCenter().publish(new LiveEvent.LotteryEntryClose(true, 1));
        }

    }


    //显示中奖信息
    private void showLotteryWinnerNoticePopWindow(LotteryResultSelfWinBean bean) {
        // Closes the participate panel first so the win notice is not stacked over it.
        if (mLotteryParticipateView != null && mLotteryParticipateView.isShowing()) {
            mLotteryParticipateView.dismiss();
        }
        if (lotteryWinnerNoticePopWindow == null) {
            // Built with the live activity from LivePlayerEvent rather than with the view's
            // context.
            lotteryWinnerNoticePopWindow = new LotteryWinnerNoticePopWindow(LivePlayerEvent.Companion.getLiveActivity(), (ViewGroup) this.getView().getParent());
        }
        if (lotteryWinnerNoticePopWindow.isShowing()) {
            return;
        }
        getView().setLotteryEntranceViewGone();
        lotteryWinnerNoticePopWindow.setData(mLotteryId, mLotteryBean, bean);
        NotificationCenter.defaultCenter().publish(new LiveEvent.LotteryEntryClose(false, 5));

        ReportManager.getInstance().commonReportFun("LotteryPanelShow", false, new String[] {
                LiveInfo.mRoomId,
                "1" ,
                "2" ,
                mLotteryId,
                getLotteryReportType()
        });
        lotteryWinnerNoticePopWindow.show();
    }


    public void loadData() {
        getModel().reqGetCodmLotteryCfgHttpProxy();
    }


    /**
     * Entry point for a new config. A null bean is only logged. Otherwise the saved attendance id
     * and mLeftTime choose among countdown, pending result, silent drop and close.
     */
    public void updateData(LotteryBean lotteryBean, int lotteryShowScene) {
        if (lotteryBean == null) {
            TMELog.e(TAG, "LotteryBean is null");
            return;
        }

        // Changes the passed bean in place. For example, a left_time of 90000 becomes 90, so the
        // countdown runs 90 ticks.
        lotteryBean.setShow_time(lotteryBean.getShow_time() / 1000);
        lotteryBean.setLeft_time(lotteryBean.getLeft_time() / 1000);
        mLotteryId = lotteryBean.getLottery_id();

        mLotteryBean = lotteryBean;
        mLeftTime = lotteryBean.getLeft_time();
        mLotteryShowScene = lotteryShowScene;

        //上次抽奖
        String preLotteryId = SPUtils.getString(getView().mContext,"last_lottery","");
        TMELog.e(TAG,"lotteryid = " + preLotteryId);

        if(mLotteryId.equals(preLotteryId)) { //参与了活动
            hasAttendLottery = true; //参与了抽奖
            if (mLeftTime > 0) { //活动进行中
                TMELog.e(TAG,"参加活动,未结束");
                doUpdateData(lotteryShowScene);
            } else { //活动已结束
                TMELog.e(TAG,"参加活动,已结束");
                //判断是否放弃过
                String last_lottery_id_value = SPUtils.getString(LivePlayerEvent.Companion.getLiveActivity(),"last_lottery_id_value","");
                if(!last_lottery_id_value.equals("")) {
                    String[] lastLotteryIdValueArray = last_lottery_id_value.split(";");
                    if(lastLotteryIdValueArray.length > 1) {
                        String lotteryId = lastLotteryIdValueArray[0];
                        String value = lastLotteryIdValueArray[1];
                        if(lotteryId != null && value != null && !lotteryId.equals("") && !value.equals("")) {
                            if(lotteryId.equals(mLotteryBean.getLottery_id()) && value.equals("EnsureGiveup")) {
                                mLotteryBean = null;
                                return;
                            }
                        }
                    }
                }
               //没放弃过
                handleLastResult(lotteryShowScene);
            }
        } else {//没参与活动
            hasAttendLottery = false;
            if (mLeftTime > 0) {
                //活动进行中
                TMELog.e(TAG,"没参加活动,未结束");
                doUpdateData(lotteryShowScene);
            } else { //活动结束
                TMELog.e(TAG,"没参加活动,已结束");
                // The user did not join and the lottery has ended, so the entrance is closed with
                // code 10 and never shown.
                NotificationCenter.defaultCenter().publish(new LiveEvent.LotteryEntryClose(true, 10));
            }
        }

    }

    private void doUpdateData(int lotteryShowScene) {
        try {
            // Extracts the text between the first and last #&# markers. For example, "send
            // #&#hello#&# now" gives beginIndex 5 and a last index of 13, so endIndex is 10. The
            // stripped text is "send hello now", and substring(5,10) yields "hello".
            String originStr = mLotteryBean.getBarrage_content();
            int beginIndex = originStr.indexOf("#&#");
            int endIndex = originStr.lastIndexOf("#&#") - 3;

            String originStrReplaceSpecialStr = originStr.replaceAll("#&#", "");
            String result = originStrReplaceSpecialStr.substring(beginIndex, endIndex);
            LOGExpandKt.logD(this, "doUpdateData ori: " + originStrReplaceSpecialStr + ", result : " + result);

            getView().mTvLotteryEntryKeyword.setText(result, TextView.BufferType.SPANNABLE);

        } catch (Exception e) {
            // Content without markers gives negative indexes, which makes substring throw; the
            // full barrage text is then shown instead.
            getView().mTvLotteryEntryKeyword.setText(mLotteryBean.getBarrage_content(), TextView.BufferType.SPANNABLE);
        }

        ImageLoaderUitl.loadimage(mLotteryBean.getEntrance_icon(), getView().mIvLotteryIcon);
        getView().mTvLotteryEntryTip.setText(mLotteryBean.getFall_content());

        // The fall tip shows first, and entrySizeRunnable swaps in the keyword after five seconds.
        setEntryAllTips();
        mHandler.postDelayed(entrySizeRunnable, 5 * 1000);
        // Runs the first tick at once; each tick then reposts itself a second later.
        doLotteryTimer();
        getView().showWithAnim(lotteryShowScene, mLotteryBean.getLottery_id());

    }

    /**
     * Each call shows the formatted mLeftTime, lowers it by one and reposts. For example, starting
     * at 3, the ticks show 3, 2 and 1, and the fourth call sees 0 and moves to the drawing state.
     */
    private void doLotteryTimer() {
        if (TextUtils.isEmpty(mLotteryId)) {
            TMELog.e(TAG, "lotteryTimer mLotteryId is null");
            return;
        }
        // The popup time is updated before the view null check, so an open panel still tracks the
        // countdown.
        updateLotteryParticipatePopWindowTime();
        if (getView() == null) {
            return;
        }


        if(hasAttendLottery) {
            getView().mTvLotteryEntryState.setVisibility(View.VISIBLE);
            getView().mLlyLotteryEntryKeywordContent.setVisibility(View.GONE);
            getView().mTvLotteryEntryTip.setVisibility(View.GONE);
            mHandler.removeCallbacks(entrySizeRunnable);

        } else { //没参与
            getView().mTvLotteryEntryState.setVisibility(View.GONE);
        }

        // Text is only set here. Unless the user has attended, the state label stays hidden, and
        // the countdown shows only in the participate popup.
        if (mLeftTime > 0) {
            String timeStr = TimeUtils.getTimeFormatMinAndSec(mLeftTime);
            getView().mTvLotteryEntryState.setText(timeStr);
            mLeftTime--;
            mHandler.postDelayed(timerRunnable, 1000);
        } else {

            if (mLotteryResultBean != null) {
                TMELog.d(TAG, "mLotteryResultBean : " + mLotteryResultBean.toString());
            }

            if (mLotteryResultBean != null) {
                // Shows 已开奖 if a result is already held, otherwise 开奖中 while waiting for it.
                getView().mTvLotteryEntryState.setText("已开奖");
            } else {
                getView().mTvLotteryEntryState.setText("开奖中");
            }

            getView().mTvLotteryEntryState.setVisibility(View.VISIBLE);
            getView().mLlyLotteryEntryKeywordContent.setVisibility(View.GONE);
            mHandler.removeCallbacks(timerRunnable);
            // Queues the result request behind the current tick rather than calling it inline.
            mHandler.postDelayed(getLotteryResultRunnable, 0);
        }

    }

    private void updateLotteryParticipatePopWindowTime() {
        if (mLotteryParticipateView != null) {
            mLotteryParticipateView.updateState(mLeftTime);
        }
    }

    private void setEntryAllTips() {
        getView().mLlyLotteryEntryKeywordContent.setVisibility(View.GONE);
        getView().mTvLotteryEntryTip.setVisibility(View.VISIBLE);
    }

    private void setEntryKeyWord() {
        // Runs five seconds after it was posted, so the view may already be gone.
        if (getView() == null) {
            return;
        }
        getView().mLlyLotteryEntryKeywordContent.setVisibility(View.VISIBLE);
        getView().mTvLotteryEntryTip.setVisibility(View.GONE);
    }

    /**
     * Synchronized, and it handles at most one result: results for another lottery id, and any
     * result after the first, are dropped.
     */
    public synchronized void updateLotteryResultData(LotteryResultBean lotteryData) {
        if (!TextUtils.equals(mLotteryId, lotteryData.getLottery_id())) {
            //非当前抽奖活动
            return;
        }
        if (hasReqLotteryResult) {
            //已经处理过结果
            return;
        }
        hasReqLotteryResult = true;

        mLotteryResultBean = lotteryData;
        //检查中奖列表有无自己
        LotteryResultSelfWinBean checkWinBean = getSelfWinLotteryUserInfoBean(mLotteryResultBean);
        if (checkWinBean != null) {
            //自己中奖
            showLotteryWinnerNoticePopWindow(checkWinBean);
        } else {
            // An open participate panel is replaced by the winner list; otherwise only the
            // entrance label changes.
            if (mLotteryParticipateView != null && mLotteryParticipateView.isShowing()) {
                showLotteryResultListPopWindow();
                mLotteryParticipateView.dismiss();
            } else if (mLotteryResultBean != null) {
                getView().mTvLotteryEntryState.setText("已开奖");
            }
        }
        lotteryResultShowBeginTime = System.currentTimeMillis();
        if (mLotteryBean != null) {
            // If mLotteryBean is null, the previous lotteryResultShowTime is reused. Its initial
            // value of 0 closes the entrance immediately.
            lotteryResultShowTime = mLotteryBean.getShow_time() * 1000;
        }
        TMELog.e(TAG, "lotteryResultShowTime : " + lotteryResultShowTime);
        // Publishes close event code 3 once the result display time has passed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationCenter.defaultCenter().publish(new LiveEvent.LotteryEntryClose(true, 3));
            }
        }, lotteryResultShowTime);
    }

    /**
     * Returns the first winner whose openid and area both match the Globals game bean, packed with
     * the gift fields of that winner's group. A null result list throws inside the try and is
     * logged, and null is returned, which callers treat as not a winner.
     */
    private LotteryResultSelfWinBean getSelfWinLotteryUserInfoBean(LotteryResultBean bean) {
        try {
            for (int i = 0; i < bean.getLottery_result().size(); i++) {
                LotteryResultBean.LotteryUserInfoBean lotteryUserInfoBean = bean.getLottery_result().get(i);
                List<LotteryResultBean.LotteryUserInfoBean.UserListBean> userList = bean.getLottery_result().get(i).getUser_list();
                for (int j = 0; userList != null && j < userList.size(); j++) {
                    LotteryResultBean.LotteryUserInfoBean.UserListBean winner = userList.get(j);
                    TMELog.d(TAG, "self openid : " + Globals.getGameBean().getOpenid() + ", winner : " + winner.getOpenid());
                    TMELog.d(TAG, "self areaid : " + Globals.getGameBean().getAreaid() + ", winner : " + winner.getArea());
                    if (TextUtils.equals(Globals.getGameBean().getOpenid(), winner.getOpenid()) &&
                            TextUtils.equals(Globals.getGameBean().getAreaid(), winner.getArea())) {
                        return new LotteryResultSelfWinBean(
                                lotteryUserInfoBean.getGiftid(),
                                lotteryUserInfoBean.getGift_url(),
                                lotteryUserInfoBean.getGift_type(),
                                winner,
                                lotteryUserInfoBean.getGift_name()
                        );
                    }
                }
            }
        } catch (Exception e) {
            TMELog.e(TAG, "getSelfWinLotteryUserInfoBean error : " + e.getMessage());
        }
        return null;
    }

    /**
     * Handles a lottery the user joined that has already ended. It returns silently if this id was
     * saved as won or its list was already shown. Otherwise it shows the entrance without
     * animation in the 开奖中 state and requests the result at once, bypassing the timer.
     */
    private void handleLastResult(int lotteryShowScene) {
        hasAttendLottery = true; //标记参与了抽奖
        String last_lottery_win_id = SPUtils.getString(getView().mContext,"last_lottery_win_id");
        if(!TextUtils.isEmpty(last_lottery_win_id) && !TextUtils.isEmpty(mLotteryId)) {
            if(mLotteryId.equals(last_lottery_win_id)) { //已经领取过奖励
                TMELog.e(TAG,"已经领取过奖励");
                return;
            }
        }
        String last_lottery_result_list_id = SPUtils.getString(getView().mContext,"last_lottery_result_list_id");
        if(!TextUtils.isEmpty(last_lottery_result_list_id) && !TextUtils.isEmpty(mLotteryId)) {
            if(mLotteryId.equals(last_lottery_result_list_id)) { //列表已经展示过
                TMELog.e(TAG,"列表已经展示过");
                return;
            }
        }
        getView().mLlyLotteryEntryKeywordContent.setVisibility(View.GONE);
        getView().mTvLotteryEntryTip.setVisibility(View.GONE);
        getView().mTvLotteryEntryState.setVisibility(View.VISIBLE);
        getView().mTvLotteryEntryState.setText("开奖中");
        getView().showWithoutAnim(lotteryShowScene,mLotteryId);

        getView().setLotteryEntranceViewVisible();
        getModel().reqGetLotteryResultHttpProxy(mLotteryId);

    }




    public void destoryView() {
        releaseView();
    }

    public void releaseView() {
        TMELog.d(TAG, "releaseView");
        try {
            // Removing all callbacks stops the countdown, the keyword swap, pending result
            // requests and the close events posted by updateLotteryResultData.
            mHandler.removeCallbacksAndMessages(null);
            mLotteryBean = null;
            mLotteryResultBean = null;
            lotteryEntranceViewModel = null;
            mLotteryParticipateView = null;
            lotteryResultListPopWindow = null;
            lotteryWinnerNoticePopWindow = null;

        } catch (Exception e) {
            TMELog.e(TAG, "release error : " + e.getMessage());
        }
    }

    /**
     * Each popup is dismissed and set to null, so the next show builds a new one; the winner's
     * address popup is closed before its parent notice.
     */
    public void closeDialog() {
        try {
            if (mLotteryParticipateView != null) {
                mLotteryParticipateView.dismiss();
                mLotteryParticipateView = null;
            }

            if (lotteryResultListPopWindow != null) {
                lotteryResultListPopWindow.dismiss();
                lotteryResultListPopWindow = null;
            }
            if (lotteryWinnerNoticePopWindow != null) {
                if (lotteryWinnerNoticePopWindow.lotteryWinnerAddressPopWindow != null) {
                    // 界面关掉则领奖地址关闭
                    lotteryWinnerNoticePopWindow.lotteryWinnerAddressPopWindow.dismiss();
                }
                lotteryWinnerNoticePopWindow.dismiss();
                lotteryWinnerNoticePopWindow = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Always "1"; it is sent as the last field of every LotteryPanelShow report.
     */
    private String getLotteryReportType() {
        return "1";
    }

}
