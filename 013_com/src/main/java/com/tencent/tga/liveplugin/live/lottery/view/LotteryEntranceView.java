/*
 * Floating lottery entry badge in the bottom-left corner of a parent ViewGroup, with data and
 * dialog work handed to a LotteryEntranceViewPresenter created on demand. Construction inflates
 * the layout and runs the presenter's init; initData, updateData and updateLotteryResultData
 * forward to the presenter. Both show methods add the view to mParent with computed margins, make
 * it visible and send one "LotteryEntryShow" report per lottery id. releaseLotteryView and
 * destoryLotteryView detach the view and drop the presenter, and only release also clears the last
 * reported id.
 */
package com.tencent.tga.liveplugin.live.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tga.liveplugin.base.utils.LOGExpandKt;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryBean;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryResultBean;
import com.tencent.tga.liveplugin.live.lottery.presenter.LotteryEntranceViewPresenter;
import com.tencent.tga.liveplugin.live.player.PlayView;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.view.BaseFrameLayoutView;
import com.tencent.tga.liveplugin.view.BaseViewInter;
import com.tencent.tga.liveplugin.view.MarqueeTextView;
import com.tencent.tga.livesdk.R;

/**
 * 抽奖入口
 */
public class LotteryEntranceView extends BaseFrameLayoutView<LotteryEntranceViewPresenter> implements BaseViewInter {

    public ImageView mIvLotteryIcon;
    public LinearLayout mLlyLotteryEntryKeywordContent;
    public TextView mTvLotteryEntryState;
    public TextView mTvLotteryEntryTip;
    public MarqueeTextView mTvLotteryEntryKeyword;
    public ViewGroup mParent;
    public Context mContext;

    /**
     * Id of the lottery for which "LotteryEntryShow" was last sent; it starts empty, so the first
     * show with a non-empty id reports.
     */
    private String last_report_lotteryid = "";
    @Override
    public LotteryEntranceViewPresenter getPresenter() {
        if (lotteryEntranceViewPresenter==null){
            lotteryEntranceViewPresenter=new LotteryEntranceViewPresenter();
        }
        return lotteryEntranceViewPresenter;
    }

    /**
     * Values passed as showSence and forwarded into the show report.
     */
    public interface LotteryShowSence {
        int ShowSence_Broadcast = 0;        //广播
        int ShowSence_Request = 1;          //其他合法途径
    }

    LotteryEntranceViewPresenter lotteryEntranceViewPresenter;

    public LotteryEntranceView(Context context, ViewGroup root) {
        super(context);
        this.mContext = context;
        this.mParent = root;
        initView();
    }

    /**
     * This constructor leaves mParent null, so the show, release and destroy methods, which all
     * use mParent, need the (Context, ViewGroup) constructor.
     */
    public LotteryEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public void setFont() {
        if (LiveInfo.mFont != null) {
            mTvLotteryEntryState.setTypeface(LiveInfo.mFont);
        }
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.tga_lottery_entrance_view, this);

        mTvLotteryEntryKeyword = (MarqueeTextView) findViewById(R.id.mTvLotteryEntryKeyword);
        mLlyLotteryEntryKeywordContent = (LinearLayout) findViewById(R.id.mLlyLotteryEntryKeywordContent);
        mTvLotteryEntryKeyword.setScrollMode(2);
        mTvLotteryEntryTip = (TextView) findViewById(R.id.mTvLotteryEntryTip);
        mTvLotteryEntryState = (TextView) findViewById(R.id.mTvLotteryEntryState);
        mIvLotteryIcon = (ImageView) findViewById(R.id.mIvLotteryIcon);
        setFont();
        // getPresenter here creates the presenter and runs its init once per construction.
        getPresenter().init();

    }
    public void initData(){
        getPresenter().loadData();
    }

    /**
     * 要抽奖入口位置放下面
     * @param showSence
     * ShowSence_Broadcast = 0;        //广播
     * ShowSence_Request = 1;           //其他合法途径
     * @param last_report_lotteryid
     */
    public void showWithAnim(int showSence, String last_report_lotteryid) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin is 45dp plus the seek bar height dimension, which keeps the badge
        // above the player's seek bar.
        layoutParams.bottomMargin = DeviceUtils.dip2px(getContext(),45) + getContext().getResources().getDimensionPixelSize(R.dimen.tga_video_seekbar_height);
        // Only on a notched screen in full screen does the left margin grow by the notch height to
        // clear the cutout; otherwise it stays at 17.5dp.
        if (LiveInfo.notchInfo != null && LiveInfo.notchInfo.isNotch() && PlayView.isFullscreen()) {
            //刘海屏
            layoutParams.leftMargin = DeviceUtils.dip2px(getContext(),17.5f) + LiveInfo.notchInfo.getNotchHeight();
        } else {
            layoutParams.leftMargin = DeviceUtils.dip2px(getContext(),17.5f);
        }
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // Requires mParent to be set.
        mParent.addView(this, layoutParams);

        setLotteryEntranceViewVisible();
        // Reports only when the id differs from the last one reported: showing lottery "A" twice
        // sends one report, and a later "B" sends another.
        if (!this.last_report_lotteryid.equals(last_report_lotteryid)) {
            ReportManager.getInstance().commonReportFun("LotteryEntryShow", false, new String[]{LiveInfo.mRoomId, showSence + "", last_report_lotteryid});
            this.last_report_lotteryid = last_report_lotteryid;
        }
    }


    /**
     * 抽奖入口
     * @param showSence
     * ShowSence_Broadcast = 0;        //广播
     * ShowSence_Request = 1;           //其他合法途径
     * @param last_report_lotteryid
     */
    public void showWithoutAnim(int showSence, String last_report_lotteryid){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Unlike showWithAnim, this uses a fixed 65dp bottom margin and adds the notch height
        // whenever the screen is notched, whether or not it is in full screen.
        layoutParams.bottomMargin = DeviceUtils.dip2px(getContext(),65);
        if (LiveInfo.notchInfo != null && LiveInfo.notchInfo.isNotch() ) {
            layoutParams.leftMargin = DeviceUtils.dip2px(getContext(),17.5f) + LiveInfo.notchInfo.getNotchHeight();
        } else {
            layoutParams.leftMargin = DeviceUtils.dip2px(getContext(),17.5f);
        }
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        mParent.addView(this, layoutParams);

        setLotteryEntranceViewVisible();
        // Same once-per-id report rule as in showWithAnim.
        if (!this.last_report_lotteryid.equals(last_report_lotteryid)) {
            ReportManager.getInstance().commonReportFun("LotteryEntryShow", false, new String[]{LiveInfo.mRoomId, showSence + "", last_report_lotteryid});
            this.last_report_lotteryid = last_report_lotteryid;
        }
    }

    public void setLotteryEntranceViewGone(){
        setVisibility(GONE);

    }
    public void setLotteryEntranceViewVisible(){
        setVisibility(VISIBLE);
    }
    public void updateData(LotteryBean bean){
        // Forwards the bean with a fixed second argument of 0.
        getPresenter().updateData(bean,0);
    }

    public void updateLotteryResultData(LotteryResultBean bean){
        getPresenter().updateLotteryResultData(bean);
    }
    /**
     * The presenter's releaseView runs before the presenter is set to null; clearing
     * last_report_lotteryid makes the next show report again, even for the same lottery.
     */
    public void releaseLotteryView(){
        LOGExpandKt.logD(this,"releaseLotteryView");
        getPresenter().releaseView();
        mParent.removeView(this);
        lotteryEntranceViewPresenter=null;
        last_report_lotteryid="";
        mContext=null;
    }

    public void closeDialog(){
        getPresenter().closeDialog();
    }

    /**
     * Like releaseLotteryView but keeps last_report_lotteryid, so a later show of the same lottery
     * sends no new report.
     */
    public void destoryLotteryView(){
        getPresenter().destoryView();
        mParent.removeView(this);
        lotteryEntranceViewPresenter=null;
        mContext=null;
    }
}
