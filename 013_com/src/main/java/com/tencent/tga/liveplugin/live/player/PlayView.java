package com.tencent.tga.liveplugin.live.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.common.proxy.RoomStatusMonitor;
import com.tencent.tga.liveplugin.live.common.util.AnimationUtil;
import com.tencent.tga.liveplugin.live.common.views.RedPotView;
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithEntranceBean;
import com.tencent.tga.liveplugin.live.gunsmith.bean.GunsmithIndexBean;
import com.tencent.tga.liveplugin.live.gunsmith.view.GunsmithInfoDialog;
import com.tencent.tga.liveplugin.live.gunsmith.view.IconVisibilityAnimationListener;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryBean;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryResultBean;
import com.tencent.tga.liveplugin.live.lottery.view.LotteryEntranceView;
import com.tencent.tga.liveplugin.live.player.bean.ChannelInfoBean;
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tga.liveplugin.live.player.presenter.PlayViewPresenter;
import com.tencent.tga.liveplugin.live.player.ui.video.manager.DanmukuMsgManager;
import com.tencent.tga.liveplugin.live.player.ui.video.manager.TVKPlayerManager;
import com.tencent.tga.liveplugin.live.player.ui.video.view.PlayerStateView;
import com.tencent.tga.liveplugin.live.right.wonderful.MomentPlayer;
import com.tencent.tga.liveplugin.view.BaseFrameLayoutView;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.Subscriber;
import com.tencent.tmes.gift.proxy.GiftProxy;

/**
 * The room's player: the stream, the danmaku over it, the room title and viewer count, and the
 * lottery and gunsmith entrances. It plays the room the config picks and follows line changes.
 */
public class PlayView extends BaseFrameLayoutView<PlayViewPresenter> {
    private static final String TAG = "PlayView";
    private static boolean sIsFullscreen = false;

    public TVKPlayerManager mTVKPlayerManager;
    public PlayerStateView mPlayerStateView;
    public DanmukuMsgManager mMsgManager;
    private TextView mRoomTitle;
    private TextView mOnlineNum;
    private RedPotView mGunsmithEntrance;
    private LotteryEntranceView mLotteryEntranceView;

    public PlayView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tga_play_view, this);
        mTVKPlayerManager = new TVKPlayerManager(context, findViewById(R.id.video_container));
        mPlayerStateView = findViewById(R.id.player_state_view);
        mRoomTitle = findViewById(R.id.play_room_title);
        mOnlineNum = findViewById(R.id.play_online_num);
        mGunsmithEntrance = findViewById(R.id.gunsmith_entrance);
        mGunsmithEntrance.setOnClickListener(v -> openGunsmith());
        mMsgManager = new DanmukuMsgManager(this);
        mLotteryEntranceView = new LotteryEntranceView(context, this);
        NotificationCenter.defaultCenter().subscriber(LiveEvent.SendMsg.class, mSendMsgSubscriber);
        NotificationCenter.defaultCenter().subscriber(LiveEvent.LiveLineChange.class, mLineChangeSubscriber);
        NotificationCenter.defaultCenter().subscriber(LiveEvent.SwitchChannel.class, mSwitchChannelSubscriber);
        NotificationCenter.defaultCenter().subscriber(LiveEvent.PlayerStop.class, mPlayerStopSubscriber);
        NotificationCenter.defaultCenter().subscriber(LiveEvent.PlayerResume.class, mPlayerResumeSubscriber);
        NotificationCenter.defaultCenter().subscriber(LiveEvent.LotteryEntryClose.class, mLotteryEntryCloseSubscriber);
        getPresenter().getModel().init();
        reqCurMatch();
    }

    @Override
    protected PlayViewPresenter getPresenter() {
        if (presenter == null) {
            presenter = new PlayViewPresenter();
        }
        return presenter;
    }

    public static boolean isFullscreen() {
        return sIsFullscreen;
    }

    private final Subscriber<LiveEvent.SendMsg> mSendMsgSubscriber = new Subscriber<LiveEvent.SendMsg>() {
        @Override
        public void onEvent(LiveEvent.SendMsg event) {
            mMsgManager.send(event.msg, event.needReport, event.reportType, event.msgType);
        }
    };

    private final Subscriber<LiveEvent.LiveLineChange> mLineChangeSubscriber = new Subscriber<LiveEvent.LiveLineChange>() {
        @Override
        public void onEvent(LiveEvent.LiveLineChange event) {
            switchRoom(event.roomInfo != null ? event.roomInfo : nextOnlineRoom());
        }
    };

    private final Subscriber<LiveEvent.SwitchChannel> mSwitchChannelSubscriber = new Subscriber<LiveEvent.SwitchChannel>() {
        @Override
        public void onEvent(LiveEvent.SwitchChannel event) {
            switchRoom(event.roomInfo);
        }
    };

    private final Subscriber<LiveEvent.PlayerStop> mPlayerStopSubscriber = new Subscriber<LiveEvent.PlayerStop>() {
        @Override
        public void onEvent(LiveEvent.PlayerStop event) {
            mTVKPlayerManager.pause();
        }
    };

    private final Subscriber<LiveEvent.PlayerResume> mPlayerResumeSubscriber = new Subscriber<LiveEvent.PlayerResume>() {
        @Override
        public void onEvent(LiveEvent.PlayerResume event) {
            mTVKPlayerManager.resume();
        }
    };

    /**
     * A draw that is over for this viewer takes its entrance out of the room (the next draw adds
     * it again); the panels it opened stay.
     */
    private final Subscriber<LiveEvent.LotteryEntryClose> mLotteryEntryCloseSubscriber = new Subscriber<LiveEvent.LotteryEntryClose>() {
        @Override
        public void onEvent(LiveEvent.LotteryEntryClose event) {
            if (event.isClose) {
                removeView(mLotteryEntranceView);
            }
        }
    };

    /**
     * The first room of the current channel that is on air, or null.
     */
    private RoomInfoBean nextOnlineRoom() {
        ChannelInfoBean channel = LiveInfo.mCurrentChannelInfo;
        if (channel == null) {
            return null;
        }
        for (RoomInfoBean room : channel.getRoom_list()) {
            if (room.getOnline_status() == 1) {
                return room;
            }
        }
        return null;
    }

    /**
     * Plays another room and loads its config; the room is not announced again.
     */
    private void switchRoom(RoomInfoBean room) {
        if (room == null || TextUtils.equals(room.getRoomid(), LiveInfo.mRoomId)) {
            return;
        }
        RoomStatusMonitor.getInstance().exitRoom(LiveInfo.mRoomId);
        LiveInfo.setCurrentRoom(room, 1);
        updateRoomInfo(room, true);
        getPresenter().getModel().reqHttpConfig(true, room, true);
    }

    public void initConfig() {
        mLotteryEntranceView.initData();
        // The gunsmith entrance shows when the room's match has loadouts.
        HttpRepos.getCodmQJEntrance().addJsonParam("roomid", LiveInfo.mRoomId).success(response -> {
            GunsmithEntranceBean entrance = GunsmithEntranceBean.fromJson(response);
            showGunsmithView(entrance != null && entrance.getHas_qj_data() == 1, GunsmithInfoDialog.SOURCE_ENTER_ROOM);
        }).post();
    }

    public void reqCurMatch() {
        getPresenter().getModel().reqCurrentMatch();
    }

    /**
     * Shows the room and, when reset, plays its stream and enters it on the long connection.
     */
    public void updateRoomInfo(RoomInfoBean roomInfo, boolean reset) {
        LiveInfo.mRoomInfo = roomInfo;
        LiveInfo.mChannelType = roomInfo.getChannel_type();
        LiveInfo.mSourceId = roomInfo.getSourceid();
        LiveInfo.mCurMatch = roomInfo.getRunning_match();
        // The cheering battle of the room's match drives the gift bar.
        GiftProxy.INSTANCE.getCurrentZhuweiBattleStatus();
        mRoomTitle.setText(roomInfo.getLive_title());
        setOnlineNum(roomInfo.getOnline_num());
        if (reset) {
            TMELog.i(TAG, "play room " + roomInfo.getRoomid());
            RoomStatusMonitor.getInstance().enterRoom();
            mTVKPlayerManager.play(roomInfo);
            // The room's current highlight clip (wonderful moments), asked for with the room id.
            MomentPlayer.getInstance().updateVideoInfo(getContext());
        }
    }

    public void setOnlineNum(int num) {
        mOnlineNum.setText(getResources().getString(R.string.tga_online_num, num));
    }

    /**
     * The channel being played went off air: the stream stops until another line plays.
     */
    public void offLine(String channelType) {
        if (TextUtils.equals(channelType, LiveInfo.mChannelType)) {
            mTVKPlayerManager.stop();
            mRoomTitle.setText(R.string.tga_live_offline);
        }
    }

    public void updateLotteryEntranceView(LotteryBean bean) {
        mLotteryEntranceView.updateData(bean);
    }

    public void updateLotteryResultData(LotteryResultBean bean) {
        mLotteryEntranceView.updateLotteryResultData(bean);
    }

    public void showGunsmithView(boolean show, int source) {
        if (show) {
            mGunsmithEntrance.setVisibility(View.VISIBLE);
        } else if (mGunsmithEntrance.getVisibility() == View.VISIBLE) {
            // it slides out, and is gone once it has
            mGunsmithEntrance.startAnimation(AnimationUtil.rightOut(getContext(), new IconVisibilityAnimationListener(mGunsmithEntrance)));
        }
    }

    /**
     * The gunsmith entrance asks for the match's loadouts and shows them.
     */
    private void openGunsmith() {
        HttpRepos.getCodmQJIndex().addJsonParam("roomid", LiveInfo.mRoomId).success(response -> {
            GunsmithIndexBean bean = GunsmithIndexBean.fromJson(response);
            if (bean != null) {
                GunsmithInfoDialog dialog = new GunsmithInfoDialog(mGunsmithEntrance, mGunsmithEntrance);
                dialog.updateData(bean);
                dialog.show();
            }
        }).post();
    }

    public void setPlayerMute(boolean mute) {
        mTVKPlayerManager.setMute(mute);
    }

    public void onResume() {
        mTVKPlayerManager.resume();
    }

    public void onStop() {
        mTVKPlayerManager.pause();
    }

    public void onDestroy() {
        NotificationCenter.defaultCenter().unsubscribe(LiveEvent.SendMsg.class, mSendMsgSubscriber);
        NotificationCenter.defaultCenter().unsubscribe(LiveEvent.LiveLineChange.class, mLineChangeSubscriber);
        NotificationCenter.defaultCenter().unsubscribe(LiveEvent.SwitchChannel.class, mSwitchChannelSubscriber);
        NotificationCenter.defaultCenter().unsubscribe(LiveEvent.PlayerStop.class, mPlayerStopSubscriber);
        NotificationCenter.defaultCenter().unsubscribe(LiveEvent.PlayerResume.class, mPlayerResumeSubscriber);
        NotificationCenter.defaultCenter().unsubscribe(LiveEvent.LotteryEntryClose.class, mLotteryEntryCloseSubscriber);
        mLotteryEntranceView.releaseLotteryView();
        RoomStatusMonitor.getInstance().exitRoom(LiveInfo.mRoomId);
        mTVKPlayerManager.release();
        sIsFullscreen = false;
    }
}
