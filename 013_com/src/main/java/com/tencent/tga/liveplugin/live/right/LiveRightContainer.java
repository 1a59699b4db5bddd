/*
 * Builds and drives the live room's right-hand panel: a row of tab buttons (chat, schedule,
 * activity, rank) above a frame that stacks a chat view and an activity list view, with only one
 * of them visible at a time. Chat and activity switch views in place and update mSelectedBtn,
 * while schedule and rank open an external web panel or schema and leave the selected tab
 * unchanged. initConfig decides which buttons show from global config switches and the adult flag.
 * Most user actions send analytics events. A battle-teams listener, registered in initViews and
 * removed in onDestory or onDestroyListener, triggers a rank-entry report. A handler-driven shake
 * animation runs a few times and is stopped by onStop.
 */
package com.tencent.tga.liveplugin.live.right;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils;
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.base.util.releaseLeak.AnnotationReleaseLeak;
import com.tencent.tga.liveplugin.live.LiveConfig;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.common.util.GuessUtils;
import com.tencent.tga.liveplugin.live.common.util.LiveShareUitl;
import com.tencent.tga.liveplugin.live.common.views.RedPotRadioView;
import com.tencent.tga.liveplugin.live.common.views.RedPotView;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tga.liveplugin.live.right.activities.ActivityListView;
import com.tencent.tga.liveplugin.live.right.chat.ChatView;
import com.tencent.tga.liveplugin.live.right.presenter.RightViewPresenter;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.LiveData;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tga.liveplugin.util.SPUtils;
import com.tencent.tga.liveplugin.util.TimeUtils;
import com.tencent.tga.liveplugin.view.BaseView;
import com.tencent.tga.liveplugin.webview.WebPanelManager;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.gift.service.GiftManager;
import com.tencent.tmes.tkuikly.biz.KUIInfoManager;

import org.json.JSONObject;

/**
 * 右侧
 */
@AnnotationReleaseLeak
public class LiveRightContainer extends BaseView<RightViewPresenter> {
    private static final String TAG = "LiveRightContainer";
    public RadioButton mChatCtrol;
    private RedPotRadioView mActivityCtrol;
    private RedPotRadioView mRankCtrol;
    public RedPotRadioView mScheduleCtrol;
    private RadioButton mSelectedBtn;
    public ChatView mChatView;
    public FrameLayout mViewPage;
    public ActivityListView mActivityListView;
    /**
     * Guards the ActivityEntryShow report so it is sent once; it is cleared when the activity tab
     * is hidden or the view is destroyed, allowing the next initConfig to report again.
     */
    private boolean mActivityReportDone=false;
    /**
     * Room id for which CheerRankChatRoomEntryShow was last sent; reportRankEntryShow skips the
     * report while LiveInfo.mRoomId still equals it.
     */
    private String mCurrentRoomId="";
    private boolean mRankReportDone = false;

    public RedPotView mChatBadgeManagerEntry;
    public RedPotView mChatBoxBadgeManagerEntry;

    /**
     * Tab ids are sent as report values and passed to KUIInfoManager.setChatTabId; a from-id of 0
     * means the origin was neither chat nor activity and is reported as an empty string.
     */
    private int TAB_ID_CHAT = 1;
    private int TAB_ID_SCHEDULE = 2;
    private int TAB_ID_RANK = 3;
    private int TAB_ID_ACTIVITY = 4;
    /**
     * Operation type handed to showForceAlertDialog: TV_OPERATE when the activity id comes from
     * the popup config, GAME_OPERATE when the game bean supplies its own id.
     */
    public static int TV_OPERATE = 2;
    public static int GAME_OPERATE = 3;

    /**
     * Fires on every battle-teams change but reports the rank entry only the first time until
     * initConfig clears mRankReportDone again.
     */
    private LiveData.OnDateChangeListener<GiftManager.BattleTeams> onDateChangeListener=(t, index) -> {
        if (!mRankReportDone){
            reportRankEntryShow();
            mRankReportDone = true;
        }
    };

    /**
     * mContext is assigned before initViews because inflation and the red-pot lookup read it;
     * field initializers such as onDateChangeListener have already run by this point, so initViews
     * can register it.
     */
    public LiveRightContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public ChatView getMChatView() {
        return mChatView;
    }

    /**
     * Created lazily on first use; the same presenter instance is the click listener for all four
     * tab buttons, so it dispatches back to clickChat, clickSchdule, clickActivity and clickRank.
     */
    @Override
    protected RightViewPresenter getPresenter() {
        if (presenter == null) {
            presenter = new RightViewPresenter();
        }
        return presenter;
    }


    public void initViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tga_live_right_container, this);
        mChatCtrol = (RadioButton) view.findViewById(R.id.chat_control);
        mChatCtrol.setOnClickListener(getPresenter());
        // Chat starts as the selected tab, matching the chat view being visible and the activity
        // list hidden below.
        mChatCtrol.setSelected(true);
        mSelectedBtn = mChatCtrol;

        mScheduleCtrol = view.findViewById(R.id.schedule_control);
        // Must follow the schedule button lookup, since the red-pot update null-checks
        // mScheduleCtrol and would otherwise do nothing.
        initSchduleRankRedpot();
        mScheduleCtrol.setOnClickListener(getPresenter());

        mChatView = new ChatView(mContext);
        mActivityListView = new ActivityListView(mContext);
        mChatCtrol.setTypeface(LiveInfo.mFont);
        mScheduleCtrol.setTypeface(LiveInfo.mFont);
        mViewPage = (FrameLayout) findViewById(R.id.left_viewPage);
        mViewPage.addView(mChatView);
        mViewPage.addView(mActivityListView);
        mActivityListView.setVisibility(View.GONE);
        mChatView.setVisibility(View.VISIBLE);
        mActivityCtrol = findViewById(R.id.activity_control);
        mActivityCtrol.setOnClickListener(getPresenter());
        mRankCtrol = findViewById(R.id.activity_rank);
        mRankCtrol.setOnClickListener(getPresenter());
        // Looked up before the activity list callback is wired so red-pot changes reported by the
        // list can reach this frame.
        mRedpot = (FrameLayout) findViewById(R.id.layout_redpot);
        mActivityListView.setOnRedPotStateChanged(new ActivityListView.OnRedPotStateChanged() {
            @Override
            public void onShowRetPot(boolean visible) {
                initActivityEntryRedot(visible);
            }
        });
        if (onDateChangeListener!=null){
            GiftManager.getInstance().battleTeamsLiveData.registerListener(onDateChangeListener);
        }
    }

    private FrameLayout mRedpot;

    /**
     * Shows or hides the activity tab's red dot; does nothing if the red-pot frame has not been
     * found yet.
     */
    private void initActivityEntryRedot(boolean visible) {
        if (mRedpot != null)
            mRedpot.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Reports a tab change only when leaving the activity tab; then shows chat and tells the
     * activity list presenter it has been deselected.
     */
    public void clickChat() {

        //如果是在活动界面点击聊天上报上此事件
        if (mSelectedBtn==mActivityCtrol){
            reportTVUserChangeRightTab(TAB_ID_ACTIVITY,TAB_ID_CHAT);
        }

        chatOnclick();
        KUIInfoManager.getInstance().setChatTabId(TAB_ID_CHAT);
        if (mActivityListView.getPresenter()!=null){

            mActivityListView.getPresenter().onUnSelectTab(true);
        }
    }
    /**
     * Without a live activity, or when a network tip is shown, the check marks revert to chat and
     * nothing else changes. The tab-change report and onSelectTab happen only when coming from
     * chat, because fromTabId stays 0 otherwise.
     */
    public void clickActivity(){

        if (LivePlayerEvent.Companion.getLiveActivity() == null || GuessUtils.showNetworkTips(getContext())){
            if (mActivityCtrol != null) mActivityCtrol.setChecked(false);
            if (mChatCtrol != null) mChatCtrol.setChecked(true);
            return;
        }

        int fromTabId = 0;
        if (mSelectedBtn == mChatCtrol) {
            fromTabId = TAB_ID_CHAT;
            reportTVUserChangeRightTab(fromTabId,TAB_ID_ACTIVITY);
        }
        TMELog.e(TAG,"showActivityPanel");
        // Click report carries "1" if the activity red dot is showing at click time, else "0".
        String activityRed ="";
        if (mRedpot != null && mRedpot.getVisibility()== View.VISIBLE){
            activityRed ="1";
        }else {
            activityRed ="0";
        }
        ReportManager.getInstance().commonReportFun("ActivityEntryClick",false, new String[]{LiveInfo.mRoomId,activityRed});
        if (mActivityListView != null){
            mActivityListView.setVisibility(View.VISIBLE);

            if (mActivityListView.getPresenter() != null) {
                mActivityListView.getPresenter().checkEmptyListAndRefresh(true);
                if (fromTabId!=0)mActivityListView.getPresenter().onSelectTab();
            }
        }
        // Switching happens in place: the activity list is shown, chat hidden, and mSelectedBtn
        // moves to the activity button.
        mChatView.setVisibility(View.GONE);
        if (mActivityCtrol != null) mActivityCtrol.setChecked(true);
        mSelectedBtn = mActivityCtrol;
        KUIInfoManager.getInstance().setChatTabId(TAB_ID_ACTIVITY);
    }
    /**
     * Rank does not become the selected tab; re-checking the previous button keeps the radio state
     * on it. The click is ignored without a network or on a double click.
     */
    public void clickRank() {
        if (mSelectedBtn != null) mSelectedBtn.setChecked(true);
        if (!NetUtils.isNetworkAvailable(getContext())){
            ToastUtil.show(getContext(),"网络异常，请检查网络");
            return;
        }

        if (NoDoubleClickUtils.isDoubleClick()) return;

        // mSelectedBtn is only ever set to the chat or activity button in this class, so the
        // from-id is normally 1 or 4; for example, chat to rank reports "1" then "3".
        int fromTabId = 0;
        if (mSelectedBtn == mChatCtrol) {
            fromTabId = TAB_ID_CHAT;
        }else if (mSelectedBtn== mActivityCtrol){
            fromTabId = TAB_ID_ACTIVITY;
        }

        reportTVUserChangeRightTab(fromTabId,TAB_ID_RANK);
        TMELog.e(TAG,"showRank");

        // With gifting active for the current match the current-match rank schema is opened;
        // otherwise the general rank schema.
        if (enableGiftView()){
            SchemaDispatcher.dispatcherSchema(getContext(),GlobalConfig.getString("current_match_rank_schema"));

        }else {

            SchemaDispatcher.dispatcherSchema(getContext(),GlobalConfig.getString("match_rank_schema"));

        }
        reportRankEntryClick();
    }

    /**
     * Shared by clickChat and initConfig to return to chat, for example when the activity tab is
     * hidden while selected.
     */
    public void chatOnclick() {
        mChatView.setVisibility(View.VISIBLE);
        if (mActivityListView != null)mActivityListView.setVisibility(View.GONE);

        mChatCtrol.setChecked(true);
        mSelectedBtn = mChatCtrol;
    }

    public void onStop() {
        stopAnim();
    }

    /**
     * Clears badge click listeners, resets the activity report flag and removes the battle-teams
     * listener but keeps its reference; any exception is printed rather than thrown.
     */
    public void onDestory() {
        try {
            if (mChatBadgeManagerEntry != null) {
                mChatBadgeManagerEntry.setOnClickListener(null);
            }
            if (mChatBoxBadgeManagerEntry != null) {
                mChatBoxBadgeManagerEntry.setOnClickListener(null);
            }
            mActivityReportDone = false;
            if (onDateChangeListener!=null){

                GiftManager.getInstance().battleTeamsLiveData.unregisterListener(onDateChangeListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike onDestory it also drops the listener reference, so a later onDestory skips
     * unregistering.
     */
    public void onDestroyListener(){
        mActivityReportDone = false;
        if (onDateChangeListener!=null){

            GiftManager.getInstance().battleTeamsLiveData.unregisterListener(onDateChangeListener);
            onDateChangeListener= null;
        }
    }


    /**
     * 更新徽章入口信息
     */
    public void updateBadgeEntrance(boolean showBadge, final int[] entrances, boolean forceUpdate) {
        mChatView.updateBadgeEntrance(showBadge, entrances, forceUpdate);
    }


    public void updateRoomInfo(RoomInfoBean roomInfoBean, boolean reset) {

    }

    public void changeTabLocalTeamUIReset() {
    }

    /**
     * Shake repeat limit: each end increments current_count and reposts only while it is below 5,
     * giving five runs in total (counts 1 to 4 repost, 5 stops).
     */
    private int COUNT_MAX = 5;
    private int current_count = 0;

    private Context mContext;

    /**
     * Reads the popup JSON from global config; only switch == 1 enables it. A non-empty game-bean
     * activity id overrides the configured id and switches type to GAME_OPERATE. The cooldown is
     * given in seconds and converted, e.g. 3600 becomes 3600000 ms. Parse or other errors are
     * logged and the popup is skipped.
     */
    private void initActivityAlert() {
        try {
            JSONObject jsonObject = new JSONObject(GlobalConfig.getString("popup_activity_cfg"));
            int sw = jsonObject.optInt("switch", 0);
            boolean enable = sw==1?true:false;

            if (enable) {
                String id = jsonObject.optString("activityid");
                int type = TV_OPERATE;
                if (!TextUtils.isEmpty(Globals.getGameBean().getActivityId())) {
                    id = Globals.getGameBean().getActivityId();
                    type = GAME_OPERATE;
                }

                int popupCdS = jsonObject.optInt("popup_cd_s") * 1000;
                TMELog.e(TAG,"id: " + id + " cd: " + popupCdS);
                if (LiveShareUitl.isAlertActivityDialogCD(getContext(), popupCdS)) {
                    if (LiveConfig.mLiveContext != null && !TextUtils.isEmpty(id)) {
                        //直接展示
                        if (mActivityListView != null && mActivityListView.getPresenter() != null)
                            mActivityListView.getPresenter().showForceAlertDialog(id, type);

                        // The popup time is recorded whenever a live context and id exist, even if
                        // the presenter was unavailable to show the dialog.
                        LiveShareUitl.saveAlertActivityTime(getContext());
                    }
                }
            }
        } catch (Exception e) {
            TMELog.e("Exception", e.toString());
        }
    }

    public void updateSchduleRankRedpot(boolean show){
        if (mScheduleCtrol!=null){
            mScheduleCtrol.setTipOn(show);
        }
    }
    /**
     * Initial schedule red-dot state comes from the stored rank-entrance flag.
     */
    private  void initSchduleRankRedpot(){
        updateSchduleRankRedpot(LiveShareUitl.getRankEntrance(mContext));
    }
    public void initActivityConfig(){

        // Position 10001 never gets the forced activity popup.
        if (Globals.getGameBean().getPosition() == 10001)return;
        initActivityAlert();
    }

    /**
     * The red dot stays hidden for the rest of the day once updateActivityEntryRedpot(false) has
     * stored today's date; on any other date it shows again.
     */
    public void initActivityBtn(){
        if (!mActivityReportDone){
            ReportManager.getInstance().commonReportFun("ActivityEntryShow",false, new String[]{LiveInfo.mRoomId});
            mActivityReportDone = true;
        }
        String date = SPUtils.getString(mContext,"activity_tab_red_pot");
        if(!TextUtils.isEmpty(date) && TimeUtils.getCurrentDate().equals(date))
            initActivityEntryRedot(false);
        else
            initActivityEntryRedot(true);

        if (mActivityListView != null && mActivityListView.getPresenter() != null) mActivityListView.getPresenter().checkEmptyListAndRefresh(true);
    }

    /**
     * Picks one of four layouts from activity_switch and enableShowRanktab: both visible use the
     * four-button backgrounds, and each single case uses its own backgrounds. Whenever the
     * activity tab is hidden while selected, the panel falls back to chat.
     */
    public void initConfig(){

        if (GlobalConfig.getBoolean("activity_switch") && enableShowRanktab()){
            mChatCtrol.setBackgroundResource(R.drawable.tga_tab_rightcontainer_chat_selector_4btn);
            mScheduleCtrol.setBackgroundResource(R.drawable.tga_tab_rightcontainer_schdule_selector_4btn);
            mActivityCtrol.setVisibility(View.VISIBLE);
            mActivityCtrol.setBackgroundResource(R.drawable.tga_tab_rightcontainer_activity_selecter_4btn);
            mRankCtrol.setVisibility(View.VISIBLE);
            mRankCtrol.setBackgroundResource(R.drawable.tga_tab_rightcontainer_rank_selector_4btn);
            mRankReportDone = false;
            initActivityBtn();
        }else if (GlobalConfig.getBoolean("activity_switch") && !enableShowRanktab()){
            mChatCtrol.setBackgroundResource(R.drawable.tga_tab_rightcontainer_chat_with_activity_selector);
            mScheduleCtrol.setBackgroundResource(R.drawable.tga_tab_rightcontainer_schdule_with_activity_selector);
            mActivityCtrol.setVisibility(View.VISIBLE);
            mRankCtrol.setVisibility(View.GONE);
            initActivityBtn();
            mRankReportDone = false;
        }else if (!GlobalConfig.getBoolean("activity_switch") && enableShowRanktab()){
            //只有历赛
            mChatCtrol.setBackgroundResource(R.drawable.tga_tab_rightcontainer_chat_with_activity_selector);
            mScheduleCtrol.setBackgroundResource(R.drawable.tga_tab_rightcontainer_schdule_with_activity_selector);
            mActivityCtrol.setVisibility(View.GONE);
            mActivityReportDone = false;
            if (mActivityListView != null) mActivityListView.setVisibility(View.GONE);
            if (mSelectedBtn == mActivityCtrol) chatOnclick();

            mRankCtrol.setVisibility(View.VISIBLE);
            mRankCtrol.setBackgroundResource(R.drawable.tga_tab_rightcontainer_rank_with_rank_selector);
            mRankReportDone = false;
        }else {
            mChatCtrol.setBackgroundResource(R.drawable.tga_tab_rightcontainer_chat_selector);
            mScheduleCtrol.setBackgroundResource(R.drawable.tga_tab_rightcontainer_schdule_selector);
            mActivityCtrol.setVisibility(View.GONE);
            mActivityReportDone = false;mRankReportDone= false;
            if (mActivityListView != null) mActivityListView.setVisibility(View.GONE);
            if (mSelectedBtn == mActivityCtrol) chatOnclick();
            mRankCtrol.setVisibility(View.GONE);
        }
        // Minors trigger the under-age entry reports with index "1"; for them enableShowRanktab is
        // false, so the rank tab is hidden.
        if (!Globals.getGameBean().isAdult())underAgeReport("1");
    }

    /**
     * 是否展示历赛tab
     */
    private boolean enableShowRanktab(){
        // Rank tab needs both the rank_switch config flag and an adult player.
        return GlobalConfig.getBoolean("rank_switch") && Globals.getGameBean().isAdult();
    }

    /**
     * Gifting counts as enabled only when the gift switch is on, GiftManager reports a running
     * match, and the running match has has_cheer == 1; a missing room or match counts as no cheer.
     */
    private boolean enableGiftView(){
        boolean enable = GlobalConfig.getBoolean("gift_switch");
        boolean has_cheer = false;
        if (LiveInfo.mRoomInfo!=null && LiveInfo.mRoomInfo.getRunning_match()!=null && LiveInfo.mRoomInfo.getRunning_match().getHas_cheer() == 1){
            has_cheer = true;
        }
        return GiftManager.getInstance().isMatching() && has_cheer && enable;
    }

    /**
     * Sends two entry-show reports with the gift state as "1" or "0", the game's greet type and
     * the given index.
     */
    private void underAgeReport(String index){
        String gift_switch ="";

        if (enableGiftView()){
            gift_switch = "1";
        }else {
            gift_switch = "0";
        }
        String serviceId = Globals.getGameBean().getGreetType();
        ReportManager.getInstance().commonReportFun("RechargeEntryShow",false, new String[]{gift_switch,serviceId, "0", "0", index});
        ReportManager.getInstance().commonReportFun("CheerActivityEntryShow",false, new String[]{gift_switch,serviceId,"0",index});

    }


    /**
     * Like rank, schedule leaves the selected tab unchanged and ignores double clicks. It closes
     * the chat hot-word dialog, shows a toast if no match URL is configured, otherwise stops the
     * live timer before opening the URL in the web panel.
     */
    public void clickSchdule() {
        try {
            if (mSelectedBtn != null) mSelectedBtn.setChecked(true);
            if (NoDoubleClickUtils.isDoubleClick()) return;

            int fromTabId = 0;
            if (mSelectedBtn == mChatCtrol) {
                fromTabId = TAB_ID_CHAT;
            }else if (mSelectedBtn== mActivityCtrol){
                fromTabId = TAB_ID_ACTIVITY;
            }
            reportTVUserChangeRightTab(fromTabId,TAB_ID_SCHEDULE);

            if (mChatView.mHotWordDialog != null) mChatView.mHotWordDialog.dismiss();
            String schdule_success = GlobalConfig.getString("match_url");
            if (TextUtils.isEmpty(schdule_success)) {
                ToastUtil.show(mContext, "暂无赛程，敬请期待");
                return;
            }

            LiveViewEvent.Companion.stopTimer();
            WebPanelManager.getInstance(LivePlayerEvent.Companion.getLiveActivity()).showPanel(schdule_success);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 更新活动入口红点
     */
    public void updateActivityEntryRedpot(boolean showRedPot){
        initActivityEntryRedot(showRedPot);
        if (!showRedPot){
            SPUtils.applyString(mContext,"activity_tab_red_pot",TimeUtils.getCurrentDate());
            initActivityEntryRedot(false);
        }
    }

    public interface HelloLisetner{
        public void sendHello();
        public void exitChatUi();
    }

    /**
     * A 0 index becomes an empty string; e.g. activity to chat sends {"4", "1", roomId}.
     */
    public void reportTVUserChangeRightTab(int fromIndex, int toIndex){
        String from = fromIndex==0?"":String.valueOf(fromIndex);
        String to = toIndex==0?"":String.valueOf(toIndex);
        String[] params = {from,to,LiveInfo.mRoomId};
        ReportManager.getInstance().commonReportFun("TVUserChangeRightTab",false, params);

    }

    /**
     * One shared set is reused by startAnim, the repeat runnable and stopAnim; startAnim returns
     * early if it is still running.
     */
    AnimatorSet animatorSet = new AnimatorSet();
    private void startAnim(final View view){
        if (animatorSet.isRunning()){
            TMELog.e(TAG,"动画执行中，重复动画");
            return;
        }
        TMELog.e(TAG,"startAnim");
        current_count = 0;
        if (mHandler==null)mHandler = new Handler(Looper.getMainLooper());



        // One shake is 0 to -8, -8 to 8, 8 to -4, -4 to 4, then 4 to 0 degrees, lasting 100, 200,
        // 150, 100 and 50 ms, which is 600 ms in total.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "rotation", 0.0F, -angle1);
        objectAnimator1.setDuration(period1);

        ObjectAnimator objectAnimator2 = ObjectAnimator
                .ofFloat(view, "rotation", -angle1, +angle1);
        objectAnimator2.setDuration(period1*2);

        ObjectAnimator objectAnimator3 = ObjectAnimator
                .ofFloat(view, "rotation", +angle1, -angle2);
        objectAnimator3.setDuration(period1+period2);

        ObjectAnimator objectAnimator4 = ObjectAnimator
                .ofFloat(view, "rotation", -angle2, + angle2);
        objectAnimator4.setDuration(period2*2);

        ObjectAnimator objectAnimator5 = ObjectAnimator
                .ofFloat(view, "rotation", + angle2, 0);
        objectAnimator5.setDuration(period2);


        animatorSet.playSequentially(objectAnimator1,objectAnimator2,objectAnimator3,objectAnimator4,objectAnimator5);
        animatorSet.start();
        // Old listeners are cleared before adding so repeated calls do not stack end listeners
        // that would each post another repeat.
        animatorSet.removeAllListeners();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    if (mHandler==null)return;
                    current_count++;
                    if (current_count< COUNT_MAX){
                        mHandler.postDelayed(runnable,anim_period);
                    }
                }catch (Exception e){
                    TMELog.e(TAG,"GiftItem repeat anim 避免空指针");
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
    private Handler mHandler;

    /**
     * 角度：8
     * 单次旋转时间：100ms
     * 单次动画间隔：200ms
     */
    private float angle1 = 8;
    /**
     * Derived once at field initialisation: 8 / 2 = 4 degrees and 100 / 2 = 50 ms; later changes
     * to angle1 or period1 do not update these.
     */
    private float angle2 = angle1/2;
    int period1 = 100;
    int period2 = period1/2;
    int anim_period = 200;
    /**
     * Restarts the same set; the end listener added in startAnim stays attached, so each run
     * schedules the next until COUNT_MAX is reached.
     */
    Runnable runnable =new Runnable() {
        @Override
        public void run() {
            TMELog.e(TAG,"LiveRightContainer is repeating");
            animatorSet.start();
        }
    };
    /**
     * end() can fire onAnimationEnd and post another repeat, so handler callbacks are removed last
     * to drop that post; errors are only logged.
     */
    private void stopAnim(){
        try {

            TMELog.e(TAG,"stopAnim");
            if(animatorSet!=null){
                animatorSet.end();
                animatorSet.cancel();
                animatorSet.removeAllListeners();
            }
            if (mHandler!=null)mHandler.removeCallbacksAndMessages(null);
        }catch (Exception e){
            TMELog.e(TAG,"stopAnim error : " + e.getMessage());
        }
    }

    /**
     * Forwards the full-screen state to the activity list presenter when it exists.
     */
    public void setFullScreen(boolean isFullScreen){
        if (mActivityListView != null && mActivityListView.getPresenter() != null) mActivityListView.getPresenter().setFullScreen(isFullScreen);
    }

    /**
     * Sent only while the rank tab is visible; the area code is "2" when gifting is active and "1"
     * otherwise, after the host team, guest team and match ids.
     */
    public void reportRankEntryClick(){
        if (mRankCtrol!=null && mRankCtrol.getVisibility() == View.VISIBLE){
            String hostTeamId=GiftManager.getInstance().getHostTeamId();
            String guestTeamId = GiftManager.getInstance().getGuestTeamId();
            String matchID = GiftManager.getInstance().getCurrentMatchId();
            String areaCode = enableGiftView()?"2":"1";
            String[] params={hostTeamId,guestTeamId,matchID,areaCode};
            ReportManager.getInstance().commonReportFun("CheerRankChatRoomEntryClick",false,params);
        }
    }

    /**
     * Reports at most once per room: the room id is stored only after a report is actually sent,
     * so a hidden rank tab leaves later attempts open.
     */
    public void reportRankEntryShow(){
        if (TextUtils.equals(mCurrentRoomId,LiveInfo.mRoomId))return;
        if (mRankCtrol!=null && mRankCtrol.getVisibility() == View.VISIBLE){
            String hostTeamId=GiftManager.getInstance().getHostTeamId();
            String guestTeamId = GiftManager.getInstance().getGuestTeamId();
            String matchID = GiftManager.getInstance().getCurrentMatchId();
            String[] params={hostTeamId,guestTeamId,matchID};
            ReportManager.getInstance().commonReportFun("CheerRankChatRoomEntryShow",false,params);
            mCurrentRoomId = LiveInfo.mRoomId;
        }
    }

}
