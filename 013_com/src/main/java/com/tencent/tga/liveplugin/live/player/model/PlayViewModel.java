/*
 * Drives the live-tab startup: it fetches the channel list, picks a room, loads that room's config
 * and then runs the view setup that depends on it. reqCurrentMatch leads through
 * getCodmChannelList and reqRoomInfo, and a successful room config calls initConfig. init loads
 * the TV config separately, and reqHttpConfig reloads room config after a channel or network
 * change. Three boolean flags make some steps run only once per model instance, and each is only
 * ever set to true here. Timing stamps on LivePlugin bracket the config requests.
 */
package com.tencent.tga.liveplugin.live.player.model;

import com.tencent.tga.liveplugin.LivePlugin;
import com.tencent.tga.liveplugin.base.notify.NotifyEvent;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.common.util.HttpAuthUtil;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tga.liveplugin.live.player.bean.ChannelInfoBean;
import com.tencent.tga.liveplugin.live.player.bean.GetCodmChannelListRsp;
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tga.liveplugin.live.player.event.PlayViewEvent;
import com.tencent.tga.liveplugin.live.player.presenter.PlayViewPresenter;
import com.tencent.tga.liveplugin.live.right.event.RightViewEvent;
import com.tencent.tga.liveplugin.live.title.TitleView;
import com.tencent.tga.liveplugin.live.title.bean.DefaultTagID;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.view.BaseFrameLayoutModelInter;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tmes.log.HttpLogBiz;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

import tencent.tmes.badge.bean.BadgeManager;

/**
 * 正在播放model层
 */
public class PlayViewModel extends BaseFrameLayoutModelInter {

    private static final String TAG = "PlayViewModle";
    public PlayViewPresenter presenter;
    /**
     * The first enterTVConfigInfo call, from either init or reqHttpConfig, is the only one that
     * passes its JSON on.
     */
    private boolean hasInitTVConfigInfo = false;
    /**
     * Set only after initTimerGiftView succeeds, so a failed attempt is retried on the next
     * initConfig.
     */
    private boolean hasInitTimerGiftView = false;
    /**
     * The treasure-box init and the "enterLiveConfigRefresh" notice happen only on the first
     * successful room config.
     */
    private boolean hasEnterRoomConfig = false;

    public PlayViewModel(PlayViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected PlayViewPresenter getPresenter() {
        return presenter;
    }

    //请求播放状态接口
    public void reqCurrentMatch() {
        // Returns without doing anything unless the live tab is the current selection in
        // TitleView.
        if (TitleView.mCurrentSelection != DefaultTagID.LIVE_TAB_ID) {
            return;
        }
        TMELog.d(TAG, "start reqCurrentMatch : ");
        // reqRoomInfo stamps this time again just before its own config request.
        LivePlugin.BEGIN_ROOM_CONFIG_TIME = System.currentTimeMillis();
        getCodmChannelList();
    }

    private void getCodmChannelList() {
        HttpRepos.getCodmChannelList().success(
                object -> {
                    GetCodmChannelListRsp rsp = GetCodmChannelListRsp.fromJson(object);
                    // An empty channel list only logs, so no room is chosen and no room config is
                    // requested.
                    if (rsp != null && rsp.getChannel_list().size() > 0) {
                        LiveViewEvent.Companion.initMatchTabView(rsp.getChannel_list());
                        TMELog.e(TAG, rsp.getResult()
                                + "  "
                                + rsp.getErr_msg()
                                + "  "
                                + rsp.getChannel_list().toString());
                        // Always passes false, so the match tab is selected as if no channel was
                        // clicked.
                        reqRoomInfo(rsp.getChannel_list(), false);
                    } else {
                        TMELog.e(TAG, "getSmobaChannelList 成功 size is 0");
                    }
                }
        ).postWidthOutAuth();
    }

    //初始化一些配置
    public void initConfig() {   //init config
        PlayViewEvent.Companion.initConfig();
        RightViewEvent.Companion.initConfig();   //rightView config

        initTimerGiftView();
    }

    //初始化公共配置
    public void init() {
        // The token init runs before the TV config request. The callback ignores errCode and runs
        // its view updates on every result.
        HttpAuthUtil.getInstance().init();   //http_token
        //初始化电视直播配置
        GlobalConfig.getTvConfig((errCode, errMsg, object) -> {
            LivePlayerEvent.Companion.loadTVConfigEnd();
            LiveViewEvent.Companion.initConfig();   //liveView config
            LiveViewEvent.Companion.initPromotionPanel();
            BadgeManager.INSTANCE.updateBadgeAndRewardInfo(null);
            LiveViewEvent.Companion.onConfigsUpdated();

            // Only the "config_key" sub-object goes to enterTVConfigInfo here, whereas
            // reqHttpConfig passes the whole room config.
            JSONObject configKey = object.optJSONObject("config_key");
            if (configKey != null) {
                enterTVConfigInfo(configKey);
            }
            return null;
        });
    }


    /**
     * 发送请求获取房间配置数据
     *
     * @param fromNetChanged 是否是来自网络状态变化
     */
    public void reqHttpConfig(boolean isLiveLine, final RoomInfoBean channelInfo, final boolean fromNetChanged) {
        LivePlugin.BEGIN_COMMON_CONFIG_TIME = System.currentTimeMillis();
        //获取房间配置（用于其他房间配置刷新）
        GlobalConfig.getRoomConfig(new Function3<Integer, String, JSONObject, Unit>() {
            @Override
            public Unit invoke(Integer errCode, String errMsg, JSONObject object) {
                if (errCode == 0) {
                    // A change caused by the network does not announce a line change; only a
                    // channel switch publishes LiveLineChange.
                    if (!fromNetChanged) {
                        TMELog.d(TAG, "切换频道，其他房间配置刷新");
                        NotificationCenter.defaultCenter().publish(new LiveEvent.LiveLineChange(channelInfo));   //其他配置
                    }
                    LiveViewEvent.Companion.onConfigsUpdated();
                    enterTVConfigInfo(object);
                }
                // The end time is stamped whether or not the request succeeded.
                LivePlugin.END_COMMON_CONFIG_TIME = System.currentTimeMillis();
                return null;
            }
        });
        TMELog.e(TAG, "end reqUpdate");
    }

    private void enterTVConfigInfo(JSONObject json) {
        if (!hasInitTVConfigInfo) {
            HttpLogBiz.parseUploadLogTaskInfo(json);
            hasInitTVConfigInfo = true;
        }
    }

    private void initTimerGiftView() {
        // An exception is logged and the flag stays false.
        try {
            if (!hasInitTimerGiftView) {
                LiveViewEvent.Companion.initTimerGiftView();
                hasInitTimerGiftView = true;
            }
        } catch (Exception e) {
            TMELog.e(TAG, "initTimerGiftView error : " + e.getMessage());
        }
    }

    private void reqRoomInfo(List<ChannelInfoBean> channelInfoList, boolean isFromChannelClick) {
        //进入默认房间
        RoomInfoBean roomInfo = findRoomInfoByChanelInfo(channelInfoList, LiveInfo.mSourceId);
        // Runs before the null check, so the current room becomes null when no room could be
        // chosen, and no config is then requested.
        LiveInfo.setCurrentRoom(roomInfo, 1);
        LivePlugin.BEGIN_ROOM_CONFIG_TIME = System.currentTimeMillis();
        if (roomInfo != null) {
            GlobalConfig.getRoomConfig(new Function3<Integer, String, JSONObject, Unit>() {
                @Override
                public Unit invoke(Integer errCode, String errMsg, JSONObject object) {
                    LivePlugin.END_ROOM_CONFIG_TIME = System.currentTimeMillis();
                    if (errCode == 0) {
                        PlayViewEvent.Companion.updateRoomInfo(roomInfo, true);

                        initConfig();
                        if (!hasEnterRoomConfig) {
                            hasEnterRoomConfig = true;
                            LiveViewEvent.Companion.initTreasureboxConfig();
                            NotifyEvent.publish("enterLiveConfigRefresh");
                        }

                        // roomInfo was taken from this same list, so the lookup finds its channel.
                        LiveViewEvent.Companion.setMatchTabSelected(findChanelInfoByRoomInfo(channelInfoList, roomInfo), isFromChannelClick);
                        //请求成功之后
                        ReportManager.getInstance().reportEnterRoomEnterTime();
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Picks a room in this order: the first room whose source id equals LiveInfo.mSourceId, then
     * the first room of the first channel if curSourceID is 0, then a room matching curSourceID,
     * and finally the first room of the first channel. For example, channels A{5,7} and B{9} with
     * id 9 give room 9, and with id 3 give room 5. A null or empty list, or an empty first room
     * list, yields null.
     */
    private RoomInfoBean findRoomInfoByChanelInfo(List<ChannelInfoBean> channelInfoList, int curSourceID) {
        try {
            if (channelInfoList != null && channelInfoList.size() != 0) {

                // A failure in this first scan, such as a null room list, is printed and the later
                // steps still run.
                try {
                    for (ChannelInfoBean channelInfo : channelInfoList) {
                        for (RoomInfoBean roomInfo : channelInfo.getRoom_list()) {
                            if (roomInfo.getSourceid() == LiveInfo.mSourceId) {
                                return roomInfo;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (curSourceID == 0) {
                    return channelInfoList.get(0).getRoom_list().get(0);
                }

                for (ChannelInfoBean channelInfo : channelInfoList) {
                    for (RoomInfoBean roomInfo : channelInfo.getRoom_list()) {
                        if (roomInfo.getSourceid() == curSourceID) {
                            return roomInfo;
                        }
                    }
                }

                return channelInfoList.get(0).getRoom_list().get(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first channel holding a room with the same source id, or null if none matches.
     * The list must not be null.
     */
    private ChannelInfoBean findChanelInfoByRoomInfo(List<ChannelInfoBean> channelInfoList, RoomInfoBean roomInfo) {
        for (ChannelInfoBean channelInfo : channelInfoList) {
            for (RoomInfoBean info : channelInfo.getRoom_list()) {
                if (info.getSourceid() == roomInfo.getSourceid()) {
                    return channelInfo;
                }
            }
        }
        return null;
    }
}
