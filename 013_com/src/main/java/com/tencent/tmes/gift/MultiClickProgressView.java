/*
 * Shows a round countdown button over a gift anchor so the user can keep tapping to send the same
 * gift again and again, and reports the taps to the server in batches. attachToWindow checks
 * funds, replaces any earlier instance, places the view in the decor view and counts the first
 * tap. Attaching starts a 32 ms countdown tick and a 1 s batch tick on one scheduler thread, both
 * posted back to the UI thread. Each tap resets the countdown and deducts stock or coins locally.
 * On timeout, failed checks or a static dismiss, the view removes itself, sends the last batch,
 * the confirm and an analytics report.
 */
package com.tencent.tmes.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tga.cod.common.ConstKt;
import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.base.util.CallBack;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.LiveData;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.gift.banner.GiftBannerView;
import com.tencent.tmes.gift.model.GiftBean;
import com.tencent.tmes.gift.model.GiftChatMsgBean;
import com.tencent.tmes.gift.proxy.GiftProxy;
import com.tencent.tmes.gift.service.GiftChatMsgUtil;
import com.tencent.tmes.gift.service.GiftManager;
import com.tencent.tmes.recharge.RechargeHomePanel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MultiClickProgressView extends FrameLayout {
    private static final String TAG = "zhuwei|MultiClickProgressView";

    /**
     * Countdown tick interval in ms; timerTask adds a literal 32 to waitingTmeMs on each tick, so
     * the two values must change together.
     */
    private static final long PERIOD = 32l;
    private GiftBean giftBean;
    private ImageView multiClickImage;
    private CircleProgressView multiClickProgress;
    /**
     * Set by attachToWindow and cleared by detachFromWindowAndConfirm; a new attach first
     * dismisses and confirms whichever view is held here.
     */
    private static MultiClickProgressView singleInstance; //正常来说在任何场景下，都只有一个勾魂view存在
    private ViewGroup parentView;
    private OnTimerListener onTimerListener;
    private ScheduledExecutorService scheduledExecutorService;
    private int selectedGradleIndex;
    /**
     * Side of the square button in pixels, set by initView (39 dp small, 68 dp large); used for
     * the inflated layout's size and for centring over the anchor.
     */
    private int viewWidth;
    private int storkCountBeforeSend; //送礼前库存，用于计算banner上报的数字

    public long multiClickStartTimeMs; //用于统计本次会话时长
    /**
     * Sent with each batch report and as the send-mode column of the final analytics report.
     */
    public String clickSource = ""; //点击记录

    private final int SPLIT_REPORT_PERIOD = 1000; //每次点击上报的间隔时间
    /**
     * After each batch report splitClickBegin is moved up to this total, so the next batch covers
     * the taps from splitClickBegin to totalClickCount.
     */
    private int totalClickCount = 0; //总点击
    private int splitClickCount; //本次分段内的点击
    private int splitClickBegin = 0; //本次分段起始
    private ScheduledFuture splitReportTaskFuture; //动态上报的任务
    /**
     * Passed as the last column of the analytics report.
     */
    public String iPlayType;

    /**
     * Runs on the scheduler thread every SPLIT_REPORT_PERIOD ms and hands the batch report to the
     * UI thread, so the counters are only changed on the main thread.
     */
    private Runnable splitReportTask = new Runnable() {
        @Override
        public void run() {
            NetUtils.isNetworkAvailable(getContext());
            post(()->doSplitReport(null));
        }
    };

    private ScheduledFuture scheduledFuture;
    /**
     * 5000 is only a default; setGiftBean replaces it with the gift's hitTimeMs.
     */
    private float maxHitWaitTimeMs = 5000;
    private long waitingTmeMs = 0L;



    /**
     * On the UI thread each tick adds 32 ms and sets the ring to waitingTmeMs / maxHitWaitTimeMs *
     * 100, e.g. 0.64 after one tick of a 5000 ms wait. With 5000 ms the timeout check first passes
     * on tick 157 (5024 ms) and ends the session; a tap sets the count back to zero first.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            post(()->{
                waitingTmeMs += 32;
                float progress = (float) waitingTmeMs / maxHitWaitTimeMs * 100;
                if (multiClickProgress != null) {
                    multiClickProgress.setProgress(progress, false);
                }
                if (waitingTmeMs >= maxHitWaitTimeMs) {
                //超时自动发送到后台，并中断等待
                detachFromWindowAndConfirm();
            }
            });
        }
    };



    public MultiClickProgressView(@NonNull Context context) {
        super(context);
    }

    public MultiClickProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiClickProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 新建对象
     * @param context
     * @param isLeft true 表示是左边式的礼物
     * @return
     */
    public static MultiClickProgressView newInstance(Context context, boolean isLeft, boolean isSmall) {
        // The layout is built here, not in the constructors, so only views made through
        // newInstance have the ring, the image and the tap listener.
        MultiClickProgressView view = new MultiClickProgressView(context);
        view.initView(isLeft, isSmall);
        return view;

    }

    /**
     * Ends whichever session is active; does nothing when no view is attached.
     */
    public static final void dismissAndConfirmIfAttached() {
        if (singleInstance != null) {
            singleInstance.detachFromWindowAndConfirm();
        }
    }

    /**
     * 初始化本地数据，此数据用来显示banner动画和浮窗用，在收到push的时候需要含有与后台一致的数据，如礼物数，倍率等
     * @param index
     */
    public void initMyUserInfo(int index) {
        // Requires setGiftBean first, since every line writes into giftBean.
        giftBean.openId = Configs.openid;
        giftBean.userNick = Globals.getGameBean().getNikeName();
        giftBean.showedGiftNum = 0;
        giftBean.avatar = Globals.getGameBean().getAvatarUrl();
        giftBean.isLocalData = true;
        giftBean.setHighMultiClick(false);;
        // An index out of range, including a negative one or any index into an empty grade list,
        // falls back to grade 1, 2000 ms display and banner type 1.
        if (index >= 0 && index < giftBean.giftGradeList.size()) {
            GiftBean.GiftGrade grade = giftBean.giftGradeList.get(index);
            giftBean.gradeLevel = grade.level;
            giftBean.showTimeMs = grade.showTimeMs;
            giftBean.bannerType = grade.bannerType;
        } else {
            giftBean.gradeLevel = 1;
            giftBean.showTimeMs = 2000;
            giftBean.bannerType = 1; //默认普通类型
        }
    }


    public void setGiftBean(GiftBean giftBean) {
        this.giftBean = giftBean;
        // hitId is "Android" + openid + current millis and ties every batch and the confirm of
        // this session together; each new bean gets a new id.
        giftBean.hitId = "Android" + Configs.openid + System.currentTimeMillis();
        // Stock snapshot taken before any tap deducts from it; sendGiftReport uses it to cap the
        // stock-cost column.
        storkCountBeforeSend = giftBean.giftStoreAmount;
        maxHitWaitTimeMs = giftBean.hitTimeMs;
    }

    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
    }

    private void initView(boolean isLeft, boolean isSmall) {
        // Inflated with attachToRoot false and added by hand so its own layout params can be
        // resized to viewWidth below.
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext())
                        .inflate(R.layout.tmes_gift_multi_click_progress_view, this, false);
        addView(view);

        multiClickProgress = (CircleProgressView) findViewById(R.id.multi_click_progress);
        multiClickImage = (ImageView) findViewById(R.id.multi_click_image);
        int progressColor =  0;
        int bgColor = 0;
        if (isLeft) {
            progressColor = getResources().getColor(R.color.tmes_gift_multi_click_progress_left);
            bgColor = getResources().getColor(R.color.tmes_gift_multi_click_progress_bg_left);
        } else {
            progressColor = getResources().getColor(R.color.tmes_gift_multi_click_progress_right);
            bgColor = getResources().getColor(R.color.tmes_gift_multi_click_progress_bg_right);
        }
        int imageRes = 0;
        int progressWidth = 0;
        if (isSmall) {
            viewWidth = DeviceUtils.dip2px(getContext(), 39);
            progressWidth = DeviceUtils.dip2px(getContext(), 3);
            if (isLeft) {
                imageRes = R.drawable.tmes_gift_mulit_click_yellow_small;
            } else {
                imageRes = R.drawable.tmes_gift_mulit_click_blue_small;
            }
        } else {
            viewWidth = DeviceUtils.dip2px(getContext(), 68);
            progressWidth = DeviceUtils.dip2px(getContext(), 3);
            if (isLeft) {
                imageRes = R.drawable.tmes_gift_mulit_click_yellow_big;
            } else {
                imageRes = R.drawable.tmes_gift_mulit_click_blue_big;
            }
        }
        multiClickImage.setImageResource(imageRes);
        multiClickProgress.setBackgroundCircleColor(bgColor);
        multiClickProgress.setProgressColor(progressColor);
        multiClickProgress.setProgressWidth(progressWidth);
        // The ring starts drawn full; the first tick replaces it with a small value, since the
        // countdown progress grows from zero.
        multiClickProgress.setProgressType(0);
        multiClickProgress.setProgress(100, false);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = layoutParams.width = viewWidth;
        view.setLayoutParams(layoutParams);

        // The countdown is reset before the funds check, so a tap that fails the check ends the
        // session through checkCoinAndRecordClick rather than by timeout; the listener hears of
        // the tap either way.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TMELog.d(TAG, "multiClicked");
                restartTimer();
                checkCoinAndRecordClick();
                if (onTimerListener != null) {
                    onTimerListener.onMultiClick();
                }
            }
        });
    }

    public boolean attachToWindow(ViewGroup decorView, View anchorView) {
        return attachToWindow(decorView, anchorView, 0, 0);
    }

    /**
     * Returns false without adding the view when checkBalance fails, which has already shown the
     * shortage toast or recharge panel. On success the first tap is counted at once, so a session
     * starts with one tap unless the network check fails.
     */
    public boolean attachToWindow(ViewGroup decorView, View anchorView, int bottomMaxDistance, int leftOffset) {
        if (!checkBalance()) {
            return false;
        }

        // Ending the previous session clears the shared GiftManager state, which is set again
        // below for this view.
        if (singleInstance != null) {
            singleInstance.detachFromWindowAndConfirm();
        }

        this.parentView = decorView;
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        setTag("multiClickButton");
        MarginLayoutParams multiClickLayoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the button on the anchor: a 120 px anchor at (100, 800) with a 68 px button
        // gives offsets 26 and margins (126 - leftOffset, 826).
        int xOffset = (anchorView.getMeasuredWidth() - viewWidth) / 2;
        int yOffset = (anchorView.getMeasuredHeight() - viewWidth) / 2;
        multiClickLayoutParams.leftMargin = location[0] + xOffset - leftOffset;
        multiClickLayoutParams.topMargin = location[1] + yOffset;

        // Keeps the button's bottom at least bottomMaxDistance above the decor view's bottom: with
        // decor height 880 and distance 0, 826 + 68 = 894 is over 880, so topMargin becomes 812.
        int maxBottom = decorView.getMeasuredHeight() - bottomMaxDistance;
        if (multiClickLayoutParams.topMargin + viewWidth > maxBottom) {
            multiClickLayoutParams.topMargin = maxBottom - viewWidth;
        }
        TMELog.d(TAG, "attachToWindow decorView:xOffset=" + xOffset + " yOffset=" + yOffset);
        // Adding to the window triggers onAttachedToWindow, which starts both timers.
        decorView.addView(this, multiClickLayoutParams);
        singleInstance = this;

        GiftManager.getInstance().multiHitState.setData(true);
        GiftManager.getInstance().currentHitGift = giftBean;

        // singleInstance is already this view here, so a failed check dismisses this same view.
        checkCoinAndRecordClick();

        multiClickStartTimeMs = System.currentTimeMillis();
        return true;
    }

    /**
     * The confirm runs only when parentView was set, so a second call, or one on a view never
     * attached, sends nothing; the timers and the shared GiftManager state are cleared in every
     * case.
     */
    private void detachFromWindowAndConfirm() {
        TMELog.d(TAG, "detachFromWindow");
        if (parentView != null) {
            View view = parentView.findViewWithTag("multiClickButton");
            if (view != null) {
                parentView.removeView(view);
            }
            parentView = null;
            multiClickConfirm();
        }
        singleInstance = null;
        releaseTimer();

        GiftManager.getInstance().multiHitState.setData(false);
        GiftManager.getInstance().currentHitGift = null;
    }

    /**
     * 每点击一次，压栈
     */
    private void recordOneClick() {
        splitClickCount += 1;
        totalClickCount += 1;
        // Gives the banner the range of the current batch; from the tenth tap of a session the
        // gift is marked as a high multi-click.
        giftBean.beginHitSeq = splitClickBegin;
        giftBean.endHitSeq = totalClickCount;
        if (giftBean.endHitSeq >= 10) {
            giftBean.setHighMultiClick(true);
        }
        payToast();
        // Each tap costs one grade: gradeLevel stock items when enough remain, otherwise price *
        // gradeLevel coins from the local balance, e.g. price 10 at grade 3 takes 30. The server
        // hears of the tap only later through doSplitReport.
        if (giftBean.giftStoreAmount >= giftBean.gradeLevel) {
            TMELog.d(TAG, "存库充足，库存-1，库存= " + giftBean.giftStoreAmount);
            //扣减存库
            GiftManager.getInstance().decrementGiftStoreCount(giftBean.giftItemId, giftBean.gradeLevel);
        } else{
            LiveData<Long> coinData;
            if (giftBean.giftCurrencyType == GiftBean.CURRENCY_COIN_FREE) {
                coinData = GiftManager.getInstance().coinFree;
            } else {
                coinData = GiftManager.getInstance().coinRMB;
            }
            long coinBalance = coinData.getData();
            int need = giftBean.price * giftBean.gradeLevel;
            // A short balance makes no local deduction here; the tap is still counted and
            // reported.
            if (coinBalance >= need) {
                //余额充足，本地客户端扣减
                coinData.setData(coinBalance - need);
            }
            TMELog.d(TAG, "存库不足，扣余额，类型=%d 扣费前=%d 总价%d", giftBean.giftCurrencyType, coinBalance, need);
        }
        GiftBannerView.Companion.onReceiveGiftBannerPush(giftBean);
        TMELog.d(TAG, "recordOneClick, splitClickCount=" + splitClickCount);
    }

    private void payToast() {
        // Warns only for RMB-currency gifts still backed by stock when this tap spends the last
        // gradeLevel or fewer items: stock 2 at grade 2 warns, stock 3 does not. It runs before
        // recordOneClick reduces the stock.
        if (giftBean.giftCurrencyType == GiftBean.CURRENCY_COIN_RMB && giftBean.giftStoreAmount > 0) { //礼包道具，
            if (giftBean.giftStoreAmount <= giftBean.gradeLevel) {
                ToastUtil.show(getContext(), "您拥有的道具已送完，后续将使用大师豆助威");
            }
        }
    }


    private void doSplitReport(CallBack callBack) {
        // Sends the taps since the last batch: three taps in the first second report count 3,
        // begin 0, total 3, and two more then report 2, 3, 5. With no new taps no request is made
        // and the callback runs at once.
        if (splitClickCount <= 0) {
            TMELog.d(TAG, "doSplitReport, splitClickCount=" + splitClickCount + ", 不上报");
            if (callBack != null) {
                callBack.onCallback(null);
            }
            return;
        }
        TMELog.d(TAG, "doSplitReport, splitClickCount=" + splitClickCount);
        GiftProxy.INSTANCE.doZhuweiHit(giftBean.teamBean.teamId, giftBean.giftItemId,
                splitClickCount, splitClickBegin, totalClickCount, giftBean.hitId,
                giftBean.gradeLevel, clickSource, (result, msg) -> {
                    TMELog.d(TAG, "doSplitReport.onCallback result=%d, msg=%s", result, msg);
                    if (callBack != null) {
                        callBack.onCallback(null);
                    }
                });
        // The counters reset as soon as the request is issued, not in its callback, so taps made
        // while it is in flight go into the next batch.
        splitClickCount = 0;
        splitClickBegin = totalClickCount;
    }

    private boolean checkCoinAndRecordClick() {
        // Both a missing network and a short balance end the session through the static dismiss;
        // only a passing check counts the tap and returns true.
        if (NetUtils.isNetworkAvailable(getContext())) {
            if (checkBalance()) {
                recordOneClick();
                return true;
            } else {
                dismissAndConfirmIfAttached();
            }
        } else {
            ToastUtil.show(getContext(), "网络开小差了，请检查一下吧");
            dismissAndConfirmIfAttached();
        }
        return false;
    }

    /**
     *
     * @return true 检测合法
     */
    private boolean checkBalance() {
        boolean needCoin = false;
        boolean haveCoin = false;
        int currency = giftBean.giftCurrencyType;
        int coinPerGift = giftBean.price;
        int goodsPerGrade = giftBean.gradeLevel;
        int goodsStore = giftBean.giftStoreAmount;

        // Stock covering one grade is enough on its own; coins are checked only when stock is
        // short, e.g. price 5 at grade 4 needs 20.
        if (goodsStore >= goodsPerGrade) { /*道具,*/
            return true;
        }
        if (currency == GiftBean.CURRENCY_COIN_FREE) { //竞猜积分
            long coin = GiftManager.getInstance().coinFree.getLongValue();
            int need = coinPerGift * goodsPerGrade;
            if (coin >= need) {
                haveCoin = true;
            }
            TMELog.d(TAG, "checkBalance, free coin:" + coin + " giftPrice: " + need);
            needCoin = false;
        } else {//刀币
            long coin = GiftManager.getInstance().coinRMB.getLongValue();
            int need = coinPerGift * goodsPerGrade;
            if (coin >= need) {
                haveCoin = true;
            }
            TMELog.d(TAG, "checkBalance, rmb coin:" + coin+ " giftPrice: " + need);
            needCoin = true;
        }
        if (!haveCoin) {
            // The free currency only shows a toast; any other currency also opens the recharge
            // panel.
            balanceNotEnough(needCoin ? 1 : 0);
        }
        return haveCoin;
    }

    private void balanceNotEnough(int noCoin) {
        // The gift panel is closed before the recharge panel opens with source "5"; any value
        // other than 1 only shows a toast.
        if (noCoin == 1) { //刀币
            GiftSendPanelExpand.dismiss();
            ToastUtil.show(ConstKt.sApplicationContext,"大师豆余额不足，请先购买~" );
            RechargeHomePanel rechargePanel = new RechargeHomePanel(getContext());
            rechargePanel.source = "5";
            rechargePanel.showPanel();
        } else { //竞猜积分
            ToastUtil.show(ConstKt.sApplicationContext, "您的竞猜积分余额不足，请多多参与活动吧");
        }
    }

    private void multiClickConfirm() {
        // A session with no counted taps sends no batch, confirm or report.
        if (totalClickCount <= 0) {
            TMELog.d(TAG, "multiClickConfirm, totalClickCount=" + totalClickCount + ", 不上报");
            return;
        }
        // The confirm and report go out from the last batch's callback, so they wait for that
        // batch's response, or run at once when the batch is empty.
        doSplitReport(new CallBack() {
            @Override
            public void onCallback(Object o) {
                TMELog.d(TAG, "multiClickConfirm, totalClickCount=" + totalClickCount);
                GiftProxy.INSTANCE.doZhuweiConfirm(giftBean.teamBean.teamId, giftBean.giftItemId,
                        totalClickCount, giftBean.hitId, giftBean.gradeLevel, new GiftProxy.ZhuweiHitCallback() {
                            @Override
                            public void onCallback(int result, String msg) {
                                TMELog.d(TAG, "multiClickConfirm.onCallback result=%d, msg=%s", result, msg);
                                // Only a successful confirm posts the send message to chat,
                                // carrying the session's total tap count.
                                if (result == 0) {
                                    GiftChatMsgBean bean = new GiftChatMsgBean();
                                    bean.nickName = Globals.getGameBean().getNikeName();
                                    bean.teamName = giftBean.teamBean.teamName;
                                    bean.giftItemName = giftBean.giftItemName;
                                    bean.giftItemId = giftBean.giftItemId;
                                    bean.level = giftBean.gradeLevel;
                                    bean.hitCnt = totalClickCount;
                                    bean.openId = giftBean.openId;
                                    TMELog.d(TAG, "multiClickConfirm.onCallback postMsgToChatView:" + bean.toString());
                                    GiftChatMsgUtil.postMsgToChatView(bean);
                                }
                            }
                        });
                // The analytics report is sent without waiting for the confirm's result.
                sendGiftReport();
            }
        });
    }

    private void startTimer() {
        TMELog.d(TAG, "startTimer");
        // Both tasks share one scheduler thread; releaseTimer nulls the executor, so a re-attach
        // builds a new one.
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newScheduledThreadPool(1);
        }
        // Both tasks first run after one period: the first tick 32 ms and the first batch 1 s
        // after attach.
        scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(timerTask, PERIOD,
                PERIOD, TimeUnit.MILLISECONDS);
        splitReportTaskFuture = scheduledExecutorService.scheduleAtFixedRate(splitReportTask, SPLIT_REPORT_PERIOD,
                SPLIT_REPORT_PERIOD, TimeUnit.MILLISECONDS);

        if (onTimerListener != null) {
            onTimerListener.onTimerStart();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TMELog.d(TAG, "onAttachedToWindow");
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LiveViewEvent.Companion.setCurrentQuickSendGift(null);
        TMELog.d(TAG, "onDetachedFromWindow");
        // Also runs when detachFromWindowAndConfirm removes the view, so releaseTimer is called
        // twice on that path; the second call finds the tasks cancelled and the executor null.
        releaseTimer();
    }

    private void restartTimer() {
        TMELog.d(TAG, "restartTimer");
        // Only resets the count; the tasks keep running, so the ring starts again from zero on the
        // next tick.
        waitingTmeMs = 0;
    }

    private void releaseTimer() {
        TMELog.d(TAG, "resetTimer");
        if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
            // cancel(false) does not interrupt a tick already in progress.
            scheduledFuture.cancel(false);
        }

        if (splitReportTaskFuture != null && !splitReportTaskFuture.isCancelled()) {
            splitReportTaskFuture.cancel(false);
        }

        // Shut down and dropped so that startTimer creates a fresh executor.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }

        if (onTimerListener != null) {
            onTimerListener.onTimerStop();
        }

        waitingTmeMs = 0l;
    }



    /**
     * Called on the UI thread when the timers start on attach, on each tap, and on each timer
     * release.
     */
    public interface OnTimerListener {
        void onTimerStart();
        void onMultiClick();
        void onTimerStop();
    }


    private void sendGiftReport() {
        // Sent only during a match, and only when the bean and its team are set.
        if (!GiftManager.getInstance().isMatching() || giftBean == null || giftBean.teamBean == null) return;
        long currentTimeMillis = System.currentTimeMillis();
        boolean storkExists = storkCountBeforeSend> 0;
        int storkCost = 0;
        if (storkExists) {
            // Stock spent is capped by the snapshot: snapshot 5 with 4 taps at grade 2 gives
            // min(5, 8) = 5.
            int timesCost = totalClickCount * giftBean.gradeLevel;
            storkCost = Math.min(storkCountBeforeSend, timesCost);
        }
        GiftManager.BattleTeams battleTeams = GiftManager.getInstance().getBattleTeams();
        String leftTeamId = GiftManager.getInstance().isMatching() ? battleTeams.hostTeam.teamId : "0";
        String rightTeamId = GiftManager.getInstance().isMatching() ? battleTeams.guestTeam.teamId : "0";
        String tmeGameId = GiftManager.getInstance().isMatching() ?  battleTeams.matchId : "0";
        String currencyType = giftBean.giftCurrencyType == GiftBean.CURRENCY_COIN_RMB ? "1" : "0"; //刀币连送
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String beginTimeStr = simpleDateFormat.format(new Date(multiClickStartTimeMs));
        // Adding 500 before dividing rounds to the nearest second: 2499 ms gives 2, 2500 ms gives
        // 3.
        long durationSecs = (currentTimeMillis - multiClickStartTimeMs + 500 ) / 1000; //进位处理
        String endTimeStr = simpleDateFormat.format(new Date(currentTimeMillis));
        String useStorkStr = storkExists ? "1" : "0";
        // Values are passed by position with no keys, so the order of this array is the report's
        // field order.
        String[] data = new String[] {
                //左边的战队id
                leftTeamId,
                //右边的战队id
                rightTeamId,
                //tmeGameId
                tmeGameId,
                //送礼的方式
                clickSource,
                //礼品id
                giftBean.giftItemId,
                //被支持的战队id
                giftBean.teamBean.teamId,
                //1表示刀币送礼，0表示豆子送礼
                currencyType,
                //单价
                String.valueOf(giftBean.price),
                //gradeLevel
                String.valueOf(giftBean.gradeLevel),
                //多击等待时长，秒
                String.valueOf((int) (giftBean.hitTimeMs / 1000 + 0.5f)),
                //多击开始时间
                beginTimeStr,
                //多击持续时间，秒
                String.valueOf(durationSecs),
                //多击结束时间
                endTimeStr,
                //总击打数
                String.valueOf(totalClickCount),
                //是否使用了库存， 1表示使用了库存，0表示没有用
                useStorkStr,
                //使用库存消耗的数量
                String.valueOf(storkCost),
                iPlayType};
        ReportManager.getInstance().commonReportFun("CheerGiftSendClick", false, data);
    }
}
