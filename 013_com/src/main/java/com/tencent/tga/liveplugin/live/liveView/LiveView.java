package com.tencent.tga.liveplugin.live.liveView;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.tga.common.widget.WebViewLauncherAdapter;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.common.views.PromotionPanel;
import com.tencent.tga.liveplugin.live.liveView.presenter.LiveViewPresenter;
import com.tencent.tga.liveplugin.live.matchtab.MatchTabView;
import com.tencent.tga.liveplugin.live.operation.OperativeSlotView;
import com.tencent.tga.liveplugin.live.player.PlayView;
import com.tencent.tga.liveplugin.live.player.bean.ChannelInfoBean;
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tga.liveplugin.live.redpacket.model.RedPacketManager;
import com.tencent.tga.liveplugin.live.right.LiveRightContainer;
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgEntity;
import com.tencent.tga.liveplugin.live.right.gift.presenter.TimeRecorder;
import com.tencent.tga.liveplugin.live.right.gift.presenter.TreasureBoxStateRecorder;
import com.tencent.tga.liveplugin.live.right.gift.view.TimerGiftListView;
import com.tencent.tga.liveplugin.live.right.wonderful.MomentPlayer;
import com.tencent.tga.liveplugin.live.right.wonderful.MomentView;
import com.tencent.tga.liveplugin.live.title.TitleView;
import com.tencent.tga.liveplugin.live.title.bean.DefaultTagID;
import com.tencent.tga.liveplugin.video.VideoPlayView;
import com.tencent.tga.liveplugin.view.BaseView;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.Subscriber;
import com.tencent.tmes.gift.GiftMainView;
import com.tencent.tmes.gift.GiftStateView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tencent.tmes.badge.BadgePanel;
import tencent.tmes.badge.bean.BadgeManager;

/**
 * The live room: title tabs, the player, the chat and activity container, the gift bar and
 * banners, the match tabs, the room's panels and entrances, and the containers the page host and
 * the tab pages mount into.
 */
public class LiveView extends BaseView<LiveViewPresenter> {
    /**
     * How the room was left, for the exit report: 0 not yet, 1 by the back key.
     */
    public int leaveType = 0;
    public PlayView mPlayView;
    public LiveRightContainer mLiveRightContainer;
    public TitleView mTitleView;
    public WebViewLauncherAdapter mWebviewLauncher;
    public RelativeLayout mOperativeEntranceLayout;
    private final TitleSwitchHelper mSwitchHelper;
    private final MatchTabView mMatchTabView;
    private final RelativeLayout mPendantLayer;
    private final GiftStateView mGiftStateView;
    private final FrameLayout mKuiklyRootView;
    private final ViewGroup mJalderelResidentEntrance;
    private final FrameLayout mVideoViewContainer;
    private OperativeSlotView mOperativeSlotView;
    private BadgePanel mBadgePanel;
    private TimerGiftListView mTimerGiftListView;
    private VideoPlayView mVideoPlayView;
    private PromotionPanel mPromotionPanel;

    public LiveView(WeakReference<Activity> activity) {
        super(activity.get());
        LayoutInflater.from(getContext()).inflate(R.layout.tga_live_view, this);
        mSwitchHelper = new TitleSwitchHelper(this);
        mTitleView = new TitleView(getContext(), mSwitchHelper);
        ((ViewGroup) findViewById(R.id.title_container)).addView(mTitleView);
        mPlayView = new PlayView(getContext());
        ((ViewGroup) findViewById(R.id.play_view_container)).addView(mPlayView, 0);
        mLiveRightContainer = findViewById(R.id.live_right_container);
        mMatchTabView = findViewById(R.id.match_tab_view);
        mOperativeEntranceLayout = findViewById(R.id.operative_entrance_layout);
        mPendantLayer = findViewById(R.id.live_pendant_layer);
        mGiftStateView = findViewById(R.id.gift_state_view);
        mKuiklyRootView = findViewById(R.id.kuikly_root_view);
        mJalderelResidentEntrance = findViewById(R.id.jalderel_resident_entrance);
        mVideoViewContainer = findViewById(R.id.video_view_container);
        mWebviewLauncher = new WebViewLauncherAdapter(findViewById(R.id.tab_page_container));
        MomentView.insert(mPendantLayer);
        RedPacketManager.INSTANCE.initRedPacket(this);
        NotificationCenter.defaultCenter().subscriber(LiveEvent.TagJump.class, mTagJumpSubscriber);
    }

    @Override
    protected LiveViewPresenter getPresenter() {
        if (presenter == null) {
            presenter = new LiveViewPresenter();
        }
        return presenter;
    }

    private final Subscriber<LiveEvent.TagJump> mTagJumpSubscriber = new Subscriber<LiveEvent.TagJump>() {
        @Override
        public void onEvent(LiveEvent.TagJump event) {
            mTitleView.selectTab(event.tabId, event.webParams);
        }
    };

    /**
     * Where the page host mounts its pages.
     */
    public FrameLayout getKuilyRootView() {
        return mKuiklyRootView;
    }

    public ViewGroup getJalderelResidentEntrance() {
        return mJalderelResidentEntrance;
    }

    /**
     * Keeps the resident page entrance above the room's other layers, hidden until a page is
     * dispatched into it.
     */
    public void mountResidentJalderelView() {
        mJalderelResidentEntrance.setVisibility(View.GONE);
        mJalderelResidentEntrance.bringToFront();
        mKuiklyRootView.bringToFront();
    }

    /**
     * The back key closes the badge panel, the single video or the web tab first; otherwise the
     * room is left.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (isShowBadgePanel()) {
            mBadgePanel.dismiss();
            return true;
        }
        if (mVideoPlayView != null) {
            videoFinish();
            return true;
        }
        if (mWebviewLauncher.isGameCenterViewVisiable()) {
            mTitleView.selectTab(1, "");
            return true;
        }
        leaveType = 1;
        return false;
    }

    /**
     * Keeps the room's controls clear of a notch on the left.
     */
    public void initPlayUI() {
        int notch = LiveInfo.notchInfo != null && LiveInfo.notchInfo.isNotch() ? LiveInfo.notchInfo.getNotchHeight() : 0;
        findViewById(R.id.live_content).setPadding(notch, 0, 0, 0);
    }

    public void onUIAdapterUpdate() {
        mLiveRightContainer.setFullScreen(PlayView.isFullscreen());
        RedPacketManager.INSTANCE.setScreenState(PlayView.isFullscreen());
    }

    public void updateVideoLayoutParams(int width, int height) {
        ViewGroup.LayoutParams lp = mPlayView.getLayoutParams();
        if (lp != null && PlayView.isFullscreen()) {
            lp.width = width;
            lp.height = height;
            mPlayView.setLayoutParams(lp);
        }
    }

    public void onStart(boolean isRestart, boolean reqMatch) {
        if (reqMatch) {
            mPlayView.reqCurMatch();
        }
        mPlayView.onResume();
        mMatchTabView.onStart();
        startTimer();
    }

    public void onResume() {
        if (TitleView.mCurrentSelection == DefaultTagID.LIVE_TAB_ID) {
            mPlayView.onResume();
            startTimer();
        }
    }

    public void onPause() {
        stopTimer();
    }

    public void onStop() {
        mPlayView.onStop();
        mLiveRightContainer.onStop();
        TimeRecorder.getInstance().save2History(false);
    }

    /**
     * Leaving the live tab for another tab stops the stream.
     */
    public void onViewStop() {
        mPlayView.onStop();
        stopTimer();
    }

    public void onDestroy() {
        NotificationCenter.defaultCenter().unsubscribe(LiveEvent.TagJump.class, mTagJumpSubscriber);
        mTitleView.onDestroy();
        mPlayView.onDestroy();
        mLiveRightContainer.onDestory();
        RedPacketManager.INSTANCE.releaseRedPacket();
        MomentPlayer.getInstance().destroy();
        videoFinish();
        disMissConfigTAB();
        if (mBadgePanel != null) {
            mBadgePanel.dismiss();
        }
        TreasureBoxStateRecorder.getInstance().clear();
        getPresenter().deAttach();
    }

    public void launchVideoView(ArrayList<String> vids, ArrayList<String> titles, int index, ArrayList<Integer> nums, String source) {
        videoFinish();
        mVideoViewContainer.setVisibility(View.VISIBLE);
        mPlayView.setPlayerMute(true);
        mVideoPlayView = VideoPlayView.launchFromActivity(mVideoViewContainer, (Activity) getContext(), vids, titles, index, nums, source,
                this::videoFinish);
    }

    public void videoFinish() {
        if (mVideoPlayView == null) {
            return;
        }
        mVideoPlayView.onStop();
        mVideoViewContainer.removeAllViews();
        mVideoViewContainer.setVisibility(View.GONE);
        mVideoPlayView = null;
        mPlayView.setPlayerMute(false);
    }

    public void setPendantLayerState(boolean visible) {
        mPendantLayer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void stopTimer() {
        TimeRecorder.getInstance().pauseTimer();
    }

    public void startTimer() {
        TimeRecorder.getInstance().startTimer();
    }

    public void launchConfigTAB(String url, String title) {
        updatePlayViewVisibility(false);
        mWebviewLauncher.launch(url);
    }

    public void disMissConfigTAB() {
        mWebviewLauncher.dismiss();
    }

    public void updatePlayViewVisibility(boolean visible) {
        findViewById(R.id.live_content).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            mPlayView.onResume();
        } else {
            mPlayView.onStop();
        }
    }

    public void treasureboxClose() {
        if (mTimerGiftListView != null) {
            mTimerGiftListView.setVisibility(View.GONE);
        }
    }

    public void initMatchTabView(List<ChannelInfoBean> channelList) {
        LiveInfo.mCurrentChannelInfo = channelList.isEmpty() ? null : channelList.get(0);
        mMatchTabView.updateInfo(channelList);
    }

    public void setMatchTabSelected(ChannelInfoBean channelInfo, boolean isFromChannelClick) {
        LiveInfo.mCurrentChannelInfo = channelInfo;
        mMatchTabView.clearStatusAndSelect(channelInfo.getChannel_type(), isFromChannelClick, false);
    }

    /**
     * A room of a channel changed: the tabs are built again with it in place.
     */
    public void updateMatchTabView(RoomInfoBean roomInfo, String channelType, int priority) {
        for (ChannelInfoBean channel : mMatchTabView.getChannelInfoList()) {
            if (channelType.equals(channel.getChannel_type())) {
                replaceRoom(channel.getRoom_list(), roomInfo);
            }
        }
        mMatchTabView.onStart();
    }

    private static void replaceRoom(List<RoomInfoBean> rooms, RoomInfoBean roomInfo) {
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).getSourceid() == roomInfo.getSourceid()) {
                rooms.set(i, roomInfo);
                return;
            }
        }
        rooms.add(roomInfo);
    }

    /**
     * A source went off air: its room is marked so in the tabs.
     */
    public void offLineMatchTabView(int sourceId) {
        for (ChannelInfoBean channel : mMatchTabView.getChannelInfoList()) {
            for (RoomInfoBean room : channel.getRoom_list()) {
                if (room.getSourceid() == sourceId) {
                    room.setOnline_status(0);
                }
            }
        }
        mMatchTabView.onStart();
    }

    /**
     * A broadcast message: into the danmaku and the chat, on the main thread.
     */
    public void showTextAndDanmaMsg(ChatMsgEntity msg) {
        post(() -> mPlayView.mMsgManager.addTextAndDanmuMsg(msg));
    }

    public void addChatMsg(LiveEvent.LocalChatMsg msg) {
        mLiveRightContainer.mChatView.addLocalMsg(msg);
    }

    /**
     * The TV config is in: the title tabs and the room's entrances follow it.
     */
    public void initConfig() {
        mTitleView.initTabs();
        updateOperativeSlot();
        updateBadgeEntrance(false, 0, false);
    }

    public void initPromotionPanel() {
        if (mPromotionPanel == null) {
            mPromotionPanel = new PromotionPanel();
        }
        mPromotionPanel.requestData();
    }

    public void onConfigsUpdated() {
        mLiveRightContainer.initConfig();
    }

    /**
     * The watch-time gift boxes, in the room's pendant layer.
     */
    public void initTimerGiftView() {
        if (mTimerGiftListView == null) {
            mTimerGiftListView = new TimerGiftListView(getContext());
            mPendantLayer.addView(mTimerGiftListView);
        }
        mTimerGiftListView.loadData();
    }

    public void initTreasureboxConfig() {
        if (mTimerGiftListView != null) {
            mTimerGiftListView.setVisibility(GlobalConfig.getBoolean("treasure_box_switch", true) ? View.VISIBLE : View.GONE);
        }
    }

    public void updateOperativeSlot() {
        if (mOperativeSlotView == null) {
            mOperativeSlotView = OperativeSlotView.Companion.getInstance(getContext(), mOperativeEntranceLayout);
        }
        mOperativeSlotView.update();
    }

    public void setCurrentQuickSendGift(String giftId) {
        View child = mGiftStateView.getChildAt(0);
        if (child instanceof GiftMainView) {
            ((GiftMainView) child).setCurrentQuickSendGift(giftId);
        }
    }

    public void updateBadgeEntrance(boolean isUpdate, int type, boolean isClear) {
        mLiveRightContainer.updateBadgeEntrance(BadgeManager.INSTANCE.hasBadgeSwitch(), isUpdate ? new int[]{type} : new int[0], isClear);
    }

    public void showBadgePanel(boolean isUpdate, int type, boolean isRefreshData, boolean reportEntrance) {
        if (mBadgePanel == null) {
            mBadgePanel = BadgePanel.Companion.insert(mPendantLayer);
        }
        if (!isUpdate) {
            mBadgePanel.show(PlayView.isFullscreen());
        } else if (mBadgePanel.isShowing()) {
            mBadgePanel.updateBadge(type, isRefreshData, reportEntrance);
        }
    }

    public boolean isShowBadgePanel() {
        return mBadgePanel != null && mBadgePanel.isShowing();
    }
}
