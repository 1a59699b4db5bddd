/*
 * Pop-up inviting the viewer to join a live-room lottery. It shows the prize list, a highlighted
 * keyword and a countdown. The join button sends the keyword as a lottery danmu message and posts
 * a join request. setData fills the window once from a LotteryBean, and updateState then receives
 * the remaining seconds to switch between the countdown and the opening state. Showing goes
 * through PopupScheduleManager under the lottery-participate priority: show asks the manager
 * first, canShown is the manager's callback, and both show paths and dismiss keep the manager's
 * shown flag in step.
 */
package com.tencent.tga.liveplugin.live.lottery.view;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.protocol.tmes.codm.broadcast.MsgType;
import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.base.utils.LOGExpandKt;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.PopupScheduleManager;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryBean;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tga.liveplugin.util.SPUtils;
import com.tencent.tga.liveplugin.util.TimeUtils;
import com.tencent.tga.liveplugin.view.BasePopWindow;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;

public class LotteryParticipatePopWindow extends BasePopWindow implements PopupScheduleManager.IPopupShownListener {

    private static String TAG = LotteryParticipatePopWindow.class.getSimpleName();

    /**
     * Keyword sent as the danmu when joining; getTip sets it from the barrage text.
     */
    private String danmu_lottery_content = "";

    private ViewGroup mParent;

    private RelativeLayout mRlyLotteryContent;
    private ImageView mIvLotteryParticipateClose;
    private TextView mTvLotteryParticipateTip;
    private TextView mTvLotteryParticipateState;
    private LinearLayout mLlyLotteryPrizes;
    private Button mBtnParticipateLottery;
    private TextView mTvLotteryOpening;

    /**
     * The only value passed to participateLotteryProxy.
     */
    private final static String TYPE_A = "a";

    //后台抽奖参数
    private LotteryBean mLotteryBean;
    //是否初始化过数据
    private boolean hasInitData = false;
    //剩余开奖时间
    private int mRemainTime = 0;

    public LotteryParticipatePopWindow(ViewGroup root) {
        super(root, true, null);
        this.mParent = root;
        setLayout(R.layout.tga_lottery_participate_view);
        initView();
    }

    private void initView() {
        mRlyLotteryContent = root.findViewById(R.id.mRlyLotteryContent);
        mIvLotteryParticipateClose = root.findViewById(R.id.mIvLotteryParticipateClose);
        mTvLotteryParticipateTip = root.findViewById(R.id.mTvLotteryParticipateTip);
        mTvLotteryParticipateState = root.findViewById(R.id.mTvLotteryParticipateState);
        mLlyLotteryPrizes = root.findViewById(R.id.mLlyLotteryPrizes);
        mBtnParticipateLottery = root.findViewById(R.id.mBtnParticipateLottery);
        mTvLotteryOpening = root.findViewById(R.id.mTvLotteryOpening);

        if (LiveInfo.mFont != null) {
            mBtnParticipateLottery.setTypeface(LiveInfo.mFont);
            mTvLotteryOpening.setTypeface(LiveInfo.mFont);
        }

        mIvLotteryParticipateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mBtnParticipateLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, only the "网络异常" toast appears and the window stays open.
                if (NetUtils.isNetworkAvailable(mContext)) {
                    //发送抽奖弹幕
                    NotificationCenter.defaultCenter().publish(new LiveEvent.SendMsg(danmu_lottery_content, true, false, 0, MsgType.kMsgTypeLotteryMsg.ordinal()));
                    // This and the steps below dereference mLotteryBean, so setData must have run
                    // before the button is clicked.
                    participateLotteryProxy(TYPE_A);
                    ReportManager.getInstance().commonReportFun("LotteryJoinClick", false, new String[]{LiveInfo.mRoomId, mLotteryBean.getLottery_id()});

                    TMELog.e(TAG, "mLotteryBean.getLottery_id()) : " + mLotteryBean.getLottery_id());
                    // Stores the joined lottery id in shared preferences under "last_lottery".
                    SPUtils.applyString(mContext, "last_lottery", mLotteryBean.getLottery_id());

                    if (onAttendLotteryListener != null)
                        onAttendLotteryListener.onSuc();

                    //toast
                    ToastUtil.show(mContext, getRemainTime(), 0, false, false, false);

                    // The overridden dismiss also clears the scheduler's shown flag.
                    dismiss();
                } else {
                    ToastUtil.show(mContext, "网络异常");
                }
            }
        });
    }

    public void setData(LotteryBean bean) {
        TMELog.e(TAG, "setData = " + bean.toString());
        try {
            // Later calls ignore the new bean and keep the first one; they only run
            // updateSelectedInfo.
            if (hasInitData) {
                //数据已经初始化了
                updateSelectedInfo();
                return;
            }

            // The flag is set before the work below, so a failure part-way still blocks a rebuild
            // and leaves a partly filled window.
            hasInitData = true;
            this.mLotteryBean = bean;

            //图片
            ImageLoaderUitl.loadImageForViewGroup(bean.getBg_img(), mRlyLotteryContent, R.drawable.tga_bg_lottery_participate_with_time);

            //文字(弹幕高亮)
            mTvLotteryParticipateTip.setText(getTip(mLotteryBean.getBarrage_content()));

            //礼品信息
            for (int index = 0; index < bean.getGift_list().size(); index++) {
                // Adds one LotteryPrizeView per gift in list order; existing children are never
                // removed, and only the first setData reaches this loop.
                LotteryPrizeView lotteryPrizeView = new LotteryPrizeView(mParent.getContext());
                lotteryPrizeView.setData(bean.getGift_list().get(index));
                mLlyLotteryPrizes.addView(lotteryPrizeView);
            }

            // mLotteryBean was just assigned from bean, so the button is shown whenever setData
            // gets this far.
            if (mLotteryBean != null)
                mBtnParticipateLottery.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            TMELog.e(TAG, "setData error : " + e.getMessage());
        }
    }

    /**
     * 更新开奖时间
     */
    public void updateState(int remainTime) {
        this.mRemainTime = remainTime;

        // Example: 90 shows the formatted time followed by "后开奖"; 0 or below hides the button and
        // the countdown and shows the opening label. The positive branch does not show the button
        // again.
        if (mRemainTime > 0) {
            mTvLotteryParticipateState.setText(TimeUtils.getTimeFormatMinAndSec(remainTime) + "后开奖");

            mTvLotteryOpening.setVisibility(View.GONE);
            mTvLotteryParticipateState.setVisibility(View.VISIBLE);
        } else {
            mTvLotteryOpening.setVisibility(View.VISIBLE);
            mBtnParticipateLottery.setVisibility(View.GONE);
            mTvLotteryParticipateState.setVisibility(View.GONE);
        }
    }

    private SpannableStringBuilder getRemainTime() {
        String str = TimeUtils.getTimeFormatMinAndSec(mRemainTime);
        String format = String.format("发送成功，本次抽奖将在 %s 后开奖", str);

        SpannableStringBuilder builder = new SpannableStringBuilder(format);
        // 12 is the index of %s in the format string (eleven characters of text plus a space), so
        // the span covers exactly the inserted time text.
        int startType = 12;
        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#FAE655"));
        builder.setSpan(red, startType, startType + str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Removes every "#&#" marker and highlights the text between the first and last marker,
     * storing that text as the danmu content. Example: "abc#&#key#&#" gives start 3 and
     * lastIndexOf 9, so end is 9−3=6; the stripped text is "abckey", and both the highlight and
     * the content are "key". Subtracting 3 accounts for the removed first marker.
     */
    private SpannableStringBuilder getTip(String oriText) {
        try {
            TMELog.d(TAG, "getTip, ori : " + oriText);
            this.danmu_lottery_content = oriText;

            // 两个 "#&#" 标记之间的文字为高亮关键字
            int startType = oriText.indexOf("#&#");
            int endType = oriText.lastIndexOf("#&#") - 3;
            oriText = oriText.replaceAll("#&#", "");
            danmu_lottery_content = oriText.substring(startType, endType);

            SpannableStringBuilder builder = new SpannableStringBuilder(oriText);
            ForegroundColorSpan red = new ForegroundColorSpan(0xffffe11a);
            builder.setSpan(red, startType, endType, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return builder;
        } catch (Exception e) {
            TMELog.e(TAG, String.format("getTip error : %s ; error is : %s", oriText, e.getMessage()));
            return new SpannableStringBuilder(oriText);
        }
    }

    /**
     * Optional; receives onSuc after a join click that passed the network check.
     */
    private OnAttendLotteryListener onAttendLotteryListener;

    public void setOnAttendLotteryListener(OnAttendLotteryListener onAttendLotteryListener) {
        this.onAttendLotteryListener = onAttendLotteryListener;
    }

    public interface OnAttendLotteryListener {
        void onSuc();
    }

    @Override
    public void canShown() {
        PopupScheduleManager.getInstance().setPopupShownStatus(PopupScheduleManager.POPUP_PRIORITY_LOTTERY_PARTICIPATE_VIEW_NOFITY, true);
        super.show(-1, -1, 0, 0);
    }

    @Override
    public void dismiss() {
        // Clearing the flag lets the scheduler consider other pop-ups.
        PopupScheduleManager.getInstance().setPopupShownStatus(PopupScheduleManager.POPUP_PRIORITY_LOTTERY_PARTICIPATE_VIEW_NOFITY, false);
        super.dismiss();
    }

    @Override
    public void show(int horizontalGravity, int verticalGravity, int x, int y) {
        // Passes itself as the listener whose canShown displays it later; when the manager
        // refuses, nothing is shown here.
        if (PopupScheduleManager.getInstance().judgePopupShouldShown(PopupScheduleManager.POPUP_PRIORITY_LOTTERY_PARTICIPATE_VIEW_NOFITY, this)) {
            LOGExpandKt.logD(this, "show");
            PopupScheduleManager.getInstance().setPopupShownStatus(PopupScheduleManager.POPUP_PRIORITY_LOTTERY_PARTICIPATE_VIEW_NOFITY, true);
            super.show(horizontalGravity, verticalGravity, x, y);
        }
    }

    /**
     * 参与抽奖
     */
    private void participateLotteryProxy(String type) {
        // Posts the lottery id, the room id and the game nickname; the response is not read here.
        HttpRepos.joinCodmLottery()
                .addJsonParam("lottery_id", mLotteryBean.getLottery_id())
                .addJsonParam("roomid", LiveInfo.mRoomId)
                .addJsonParam("nick", Globals.getGameBean().getNikeName())
                .post();
    }

    /**
     * 读取本地参与的抽奖id
     */
    private void updateSelectedInfo() {
        // Expects "id;value"; an empty stored string leaves both id and value null.
        String jjson = SPUtils.getString(mContext, "last_lottery_id_value", "");
        String id = null;
        String value = null;
        if (!jjson.equals("")) {
            String[] split = jjson.split(";");
            if (split.length > 0) {
                id = split[0];
                value = split[1];
            }
        }
        // The id comparison runs only when both parts are non-empty.
        if (id != null && value != null && !id.equals("") && !value.equals("")) {
            if (id.equals(mLotteryBean.getLottery_id())) {
            }
        }
    }
}
