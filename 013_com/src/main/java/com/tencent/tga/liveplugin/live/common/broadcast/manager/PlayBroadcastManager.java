/*
 * Receives server pushes for the live playback page and routes each kind to the view event hubs,
 * the gift manager, the badge manager, the operate card or the page notification service. The
 * single process-wide instance from getInstance attaches its listener objects to ConnNotifyRepos
 * in registerBroadcast, and unRegisterBroadcast detaches those same objects. Many listeners parse
 * the bytes with Wire or JSON and pass the result straight to a view event. Chat pushes instead go
 * into the msg queue, which proMsg drains on a one-thread pool with a pause that shrinks as the
 * queue grows, then parses and shows them as danmaku. shutDownMsgPool stops that pool, and proMsg
 * builds a new one on the next message.
 */
package com.tencent.tga.liveplugin.live.common.broadcast.manager;

import android.text.TextUtils;

import com.tencent.protocol.tmes.codm.broadcast.BroadcastMsgType;
import com.tencent.protocol.tmes.codm.broadcast.ChatMsg;
import com.tencent.protocol.tmes.codm.broadcast.LotteryBeginBroadcastMsg;
import com.tencent.protocol.tmes.codm.broadcast.LotteryEndBroadcastMsg;
import com.tencent.protocol.tmes.codm.broadcast.MESSAGE_BOX_TYPE;
import com.tencent.protocol.tmes.codm.broadcast.OperationMsg;
import com.tencent.protocol.tmes.codm.broadcast.QiangJiangEntrace;
import com.tencent.protocol.tmes.codm.broadcast.RoomUsernumNotify;
import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.base.util.WireHelper;
import com.tencent.tga.liveplugin.base.utils.LOGExpandKt;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.bean.Message;
import com.tencent.tga.liveplugin.live.common.bean.MessageItem;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.common.util.LimitQueue;
import com.tencent.tga.liveplugin.live.common.util.LiveShareUitl;
import com.tencent.tga.liveplugin.live.gunsmith.view.GunsmithInfoDialog;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryBean;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryResultBean;
import com.tencent.tga.liveplugin.live.operateCard.OperateCardEvent;
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tga.liveplugin.live.player.event.PlayViewEvent;
import com.tencent.tga.liveplugin.live.right.chat.MsgEntity;
import com.tencent.tga.liveplugin.live.right.chat.bean.ChatMsgEntity;
import com.tencent.tga.liveplugin.networkutil.PBDataUtils;
import com.tencent.tga.liveplugin.networkutil.broadcast.ConnNotifyRepos;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tmes.gift.service.GiftManager;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;
import com.tencent.tmes.tkuikly.host.TMESNotifyService;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import tencent.tmes.badge.bean.BadgeManager;
import tencent.tmes.badge.bean.TeamBadgeInfo;

/**
 * 播放页消息弹幕管理
 */
@Deprecated
public class PlayBroadcastManager {

    private static final String TAG = "PlayBroadcastManager";
    /**
     * Lazily created by getInstance and cleared by release, so after a release the next
     * getInstance builds a new manager with its own listener objects, queue and pool.
     */
    private static PlayBroadcastManager mInstance = null;
    /**
     * Chat entities waiting to be shown, created with the argument 50. proMsg offers to it from
     * the push callback thread and the pool worker polls from it, so it is shared between threads.
     */
    public LimitQueue<MsgEntity> msg = new LimitQueue(50);
    /**
     * At most one worker thread and room for one waiting task. When the worker is busy and a task
     * is already waiting, DiscardOldestPolicy drops the waiting task and queues the new one. No
     * queued message is lost by this, because each task keeps draining msg until it is empty.
     * shutDownMsgPool sets this to null, and proMsg recreates it.
     */
    public ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 1,
            TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(1),
            new ThreadPoolExecutor.DiscardOldestPolicy());
    /**
     * Pause in milliseconds before each chat message is shown. The drain loop recomputes it from
     * the queue length on every pass, and only the worker thread writes it.
     */
    private int time = 200;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized PlayBroadcastManager getInstance() {
        if (mInstance == null) {
            mInstance = new PlayBroadcastManager();
        }
        return mInstance;
    }

    private PlayBroadcastManager() {

    }

    /**
     * Only drops the static reference. The old instance's registered listeners and its pool are
     * left as they are.
     */
    public synchronized void release() {
        mInstance = null;
    }

    /**
     * mMsgBroadListener is attached for two URIs and tells them apart by the uri argument. Each
     * other listener handles one URI.
     */
    public void registerBroadcast() {
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_ROOM_CHAT_NOTIFY, mMsgBroadListener);
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_ROOM_OPERATION_MSG, mMsgBroadListener);
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_ROOM_USERNUM_NOTIFY, mOnlineBroadListener);
        //房间信息
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_UPDATE_ROOM_INFO, mUpdateRoomInfoListener);
        //注册私信一对一chatBox内容推送
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_MESSAGE_BOX_NOTIFY, mOneToOneMsgListener);
        //注册抽奖开始推送
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_LOTTERY_ACTIVITY_BEGIN_NOTIFY, mLotteryBeginListener);
        //注册抽奖结束推送
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_LOTTERY_ACTIVITY_RESULT_NOTIFY, mLotteryEndResultListener);
        //注册抢将推送
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_QIANGJIANG_SWITCH_NOTIFY, mGunsmithBroadcastListener);
        //注册助威进度下发推送
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_ZHUWEI_PROCESS_BROADCAST, mZhuweiProcessBroadcastListener);
        //注册助威送出确认推送
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_ZHUWEI_FINISH_BROADCAST, mZhuweiConfirmBroadcastListener);
        //后台状态推送
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_ZHUWEI_HEARTBEAT_BROADCAST, mZhuweiStatusBroadcastListener);

        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_ROOM_OPERATION_ACTIVITY, mOperateActivityBroadcastListener);
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_JALDEREL_MSG, mServerMsg2JalderelBroadcastListener);
    }

    /**
     * Detaches by listener identity, so it has to run on the same instance whose registerBroadcast
     * attached these objects. A manager created after release holds different listener objects.
     */
    public void unRegisterBroadcast() {
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_ROOM_CHAT_NOTIFY, mMsgBroadListener);
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_ROOM_OPERATION_MSG, mMsgBroadListener);
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_ROOM_USERNUM_NOTIFY, mOnlineBroadListener);
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_UPDATE_ROOM_INFO, mUpdateRoomInfoListener);
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_MESSAGE_BOX_NOTIFY, mOneToOneMsgListener);
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_LOTTERY_ACTIVITY_BEGIN_NOTIFY, mLotteryBeginListener);
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_LOTTERY_ACTIVITY_RESULT_NOTIFY, mLotteryEndResultListener);
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_QIANGJIANG_SWITCH_NOTIFY, mGunsmithBroadcastListener);
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_ZHUWEI_PROCESS_BROADCAST, mZhuweiProcessBroadcastListener);
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_ZHUWEI_FINISH_BROADCAST, mZhuweiConfirmBroadcastListener);
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_ZHUWEI_HEARTBEAT_BROADCAST, mZhuweiStatusBroadcastListener);
        //反注册与Kuikly交互的事件消息通道
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_JALDEREL_MSG, mServerMsg2JalderelBroadcastListener);
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_ROOM_OPERATION_ACTIVITY, mOperateActivityBroadcastListener);
    }

    //聊天消息与运营提示消息
    private final ConnNotifyRepos.BroadcastListener mMsgBroadListener = new ConnNotifyRepos.BroadcastListener() {

        @Override
        public void onMsg(byte[] bytes, int uri, int msgType) {
            // A parse or dispatch failure is only printed, so one bad push does not stop later
            // ones.
            try {
                if (uri == BroadcastMsgType.BUSINESS_TYPE_ROOM_CHAT_NOTIFY.getValue()) {
                    // Chat bytes are tagged with type 1 and queued, not shown here. The drain loop
                    // parses them only if that type equals CHAT_MSG_TYPE.
                    proMsg(new MsgEntity(bytes, 1));//聊天消息
                } else if (uri == BroadcastMsgType.BUSINESS_TYPE_ROOM_OPERATION_MSG.getValue()) {
                    // Operation tips skip the queue and its pacing and are shown right away on the
                    // callback thread.
                    proOperationMsg(bytes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    //在线人数更新
    private ConnNotifyRepos.BroadcastListener mOnlineBroadListener = new ConnNotifyRepos.BroadcastListener() {

        @Override
        public void onMsg(byte[] bytes, int uri, int msgType) {
            try {
                RoomUsernumNotify data = WireHelper.parseFrom(bytes, RoomUsernumNotify.class);
                if (data != null) {
                    // The count is applied only when a current room id is set and equals the room
                    // in the push. Pushes for other rooms, or arriving before a room is known, are
                    // ignored.
                    if (!TextUtils.isEmpty(LiveInfo.mRoomId) && LiveInfo.mRoomId.equals(PBDataUtils.byteString2String(data.roomid))) {
                        PlayViewEvent.Companion.setOnlineNum(data.user_num);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    };

    //房间信息更新
    private ConnNotifyRepos.BroadcastListener mUpdateRoomInfoListener = new ConnNotifyRepos.BroadcastListener() {

        @Override
        public void onMsg(byte[] bytes, int uri, int msgType) {
            // The payload is JSON text, decoded with the platform default charset. A null result
            // from fromJson ends handling.
            try {
                //房间信息
                RoomInfoBean data = RoomInfoBean.fromJson(new String(bytes));
                if (data == null) {
                    return;
                }
                LOGExpandKt.printWhiteLog(TAG, "UpdateRoomInfo : " + data.toString());
                // online_status 1 means the source is live, and every other value is treated as
                // offline. The player only takes the new room info when the source's channel type
                // matches the one playing now, while the match tab is updated for any channel.
                if (data != null && data.getOnline_status() == 1) {
                    if (TextUtils.equals(data.getChannel_type(), LiveInfo.mChannelType)) {
                        //上线 当前信源 设置一下房间信息
                        PlayViewEvent.Companion.updateRoomInfo(data, false);
                    }
                    LiveViewEvent.Companion.updateMatchTabView(data, data.getChannel_type(), data.getChannel_prioriy());
                } else {
                    // The player is told the channel went offline, and the tab is removed by
                    // source id rather than by channel type.
                    PlayViewEvent.Companion.offLine(data.getChannel_type());
                    LiveViewEvent.Companion.offLineMatchTabView(data.getSourceid());
                    // If the channel that went offline is the one playing, publishing
                    // LiveLineChange with null asks listeners to move to another line.
                    if (TextUtils.equals(data.getChannel_type(), LiveInfo.mChannelType)) {
                        //该信源被下线 要切换下一个信源
                        NotificationCenter.defaultCenter().publish(new LiveEvent.LiveLineChange(null));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 抽奖开始活动
     */
    private ConnNotifyRepos.BroadcastListener mLotteryBeginListener = new ConnNotifyRepos.BroadcastListener() {
        @Override
        public void onMsg(byte[] cmdBrocast, int uri, int msgType) {
            try {
                // A parse failure, or a null result that makes toString throw, lands in the catch
                // block. It is then logged under TAG as well as printed.
                LotteryBeginBroadcastMsg beginMsg = WireHelper.parseFrom(cmdBrocast, LotteryBeginBroadcastMsg.class);
                LOGExpandKt.printWhiteLog(TAG, "mLotteryBeginListener  : " + beginMsg.toString());
                // The Wire message is turned into a view bean before the lottery entrance is
                // refreshed with it.
                LotteryBean lotteryBean = LotteryBean.getLotteryBean(beginMsg);
                PlayViewEvent.Companion.updateLotteryEntranceView(lotteryBean);
            } catch (Exception e) {
                TMELog.e(TAG, "mLotteryBeginListener error : " + e.getMessage());
                e.printStackTrace();
            }
        }
    };

    private final ConnNotifyRepos.BroadcastListener mLotteryEndResultListener = new ConnNotifyRepos.BroadcastListener() {
        //抽奖结果
        @Override
        public void onMsg(byte[] cmdBrocast, int uri, int msgType) {
            try {
                // Same flow as the begin listener: parse, log, map to LotteryResultBean, then pass
                // it to the player view.
                LotteryEndBroadcastMsg endMsg = WireHelper.parseFrom(cmdBrocast, LotteryEndBroadcastMsg.class);
                LOGExpandKt.printWhiteLog(TAG, "mLotteryEndResultListener  : " + endMsg.toString());
                LotteryResultBean lotteryResultBean = LotteryResultBean.getLotteryResultRsp(endMsg);
                PlayViewEvent.Companion.updateLotteryResultData(lotteryResultBean);
            } catch (Exception e) {
                e.printStackTrace();
                TMELog.e(TAG, "mLotteryEndResultListener error : " + e.getMessage());
            }
        }
    };

    /**
     * Has an empty body and is not attached by registerBroadcast.
     */
    private final ConnNotifyRepos.BroadcastListener mSupportUpdateListener = new ConnNotifyRepos.BroadcastListener() {
        @Override
        public void onMsg(byte[] cmdBrocast, int uri, int msgType) {
        }
    };
    /**
     * 私信一对一消息下发
     */
    private final ConnNotifyRepos.BroadcastListener mOneToOneMsgListener = new ConnNotifyRepos.BroadcastListener() {
        @Override
        public void onMsg(byte[] data, int uri, int msgType) {
            // The push body is not read. The push only triggers an HTTP pull that starts from the
            // saved message-box seq, and the items come from the response.
            HttpRepos.doCodmPullMessageBoxContent().addJsonParam("seq", LiveShareUitl.getMessageBoxSeq()).success(param -> {
                MessageItem messageRsp = MessageItem.fromJson(param.toString());
                if (messageRsp == null) {
                    return;
                }
                LOGExpandKt.printDebugLog(TAG, "param.messageRsp = " + param);
                // The seq from the response is stored before the items are handled, so the next
                // pull starts after this batch.
                LiveShareUitl.saveMessgeBoxSeq(messageRsp.getSeq());
                for (Message item : messageRsp.getMessage_list()) {
                    TMELog.d(TAG, "param.messageRsp.message_type" + item.getMessage_type());
                    // A badge change is acted on only when the badge switch is on and the content
                    // is non-empty. That content is JSON for a TeamBadgeInfo. Other message types
                    // fall through and are ignored.
                    if (item.getMessage_type() == MESSAGE_BOX_TYPE.E_MSPEED_MESSAGE_TYPE_BADGE_CHANGE.getValue()
                            && BadgeManager.INSTANCE.hasBadgeSwitch()) {
                        if (!TextUtils.isEmpty(item.getMessage_content())) {
                            LOGExpandKt.printWhiteLog(TAG, "E_MSPEED_MESSAGE_TYPE_BADGE_CHANGE item.message_content : " + item.getMessage_content());
                            TeamBadgeInfo teamBadgeInfo = TeamBadgeInfo.fromJson(item.getMessage_content());
                            BadgeManager.INSTANCE.broadcastTeamBadgeInfo(teamBadgeInfo);
                        }
                    } else if (item.getMessage_type() == MESSAGE_BOX_TYPE.E_COMMON_MESSAGE_TYPE_TITLE_CHANGE.getValue()
                            && BadgeManager.INSTANCE.hasBadgeSwitch()) {
                        // A title change needs the badge switch but not any content. The content
                        // is only logged, and broadcastBadgeTitle takes no arguments.
                        LOGExpandKt.printWhiteLog(TAG, "E_MESSAGE_TYPE_BADGE_TITLE_CHANGE message_content:" + item.getMessage_content());
                        BadgeManager.INSTANCE.broadcastBadgeTitle();
                    }
                }
            }).post();
        }
    };

    //抢将入口开关
    private final ConnNotifyRepos.BroadcastListener mGunsmithBroadcastListener = new ConnNotifyRepos.BroadcastListener() {
        @Override
        public void onMsg(byte[] data, int uri, int msgType) {
            try {
                // A null parse result does nothing. Inside a parsed push, a missing is_show hides
                // the entry, and so does any value other than 1.
                QiangJiangEntrace qjent = WireHelper.parseFrom(data, QiangJiangEntrace.class);
                if (qjent != null) {
                    if (qjent.is_show != null) {
                        TMELog.d(TAG, "qjent" + qjent.is_show);
                        // SOURCE_BROADCAST tells the gunsmith view the change came from a push.
                        PlayViewEvent.Companion.showGunsmithView(qjent.is_show == 1, GunsmithInfoDialog.SOURCE_BROADCAST);
                    } else {
                        PlayViewEvent.Companion.showGunsmithView(false, GunsmithInfoDialog.SOURCE_BROADCAST);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 注册送礼进度监听
     */
    private ConnNotifyRepos.BroadcastListener mZhuweiProcessBroadcastListener = new ConnNotifyRepos.BroadcastListener() {
        // The raw bytes go to GiftManager unparsed, and any decoding happens there. The two
        // listeners below work the same way for the confirm and battle-status pushes.
        @Override
        public void onMsg(byte[] data, int uri, int msgType) {
            GiftManager.getInstance().onReceiveGiftBannerProcess(data);
        }
    };

    /**
     * 注册送礼确认监听
     */
    private ConnNotifyRepos.BroadcastListener mZhuweiConfirmBroadcastListener = new ConnNotifyRepos.BroadcastListener() {
        // Raw confirm bytes are forwarded to GiftManager without a try block here.
        @Override
        public void onMsg(byte[] data, int uri, int msgType) {
            GiftManager.getInstance().onReceiveGiftBannerConfirm(data);
        }
    };

    /**
     * 注册对战状态监听
     */
    private ConnNotifyRepos.BroadcastListener mZhuweiStatusBroadcastListener = new ConnNotifyRepos.BroadcastListener() {
        // Raw battle-status bytes are forwarded to GiftManager.
        @Override
        public void onMsg(byte[] data, int uri, int msgType) {
            GiftManager.getInstance().onReceiveBattleStatusChangedPush(data);
        }
    };

    /**
     * 后台下发给Kuikly页面的消息通道
     */
    private ConnNotifyRepos.BroadcastListener mServerMsg2JalderelBroadcastListener = new ConnNotifyRepos.BroadcastListener() {
        @Override
        public void onMsg(byte[] data, int uri, int msgType) {
            try {
                // The payload must be a JSON object in the default charset. A JSONException is
                // caught and only its message is logged, so the page gets nothing.
                JSONObject json = new JSONObject(new String(data));

                // The JSON object is wrapped as a page event and sent through TMESNotifyService to
                // listening pages.
                TMESNotifyService.sendNotify(TMESPageEvent.obtainNotifyPageEvent(json));
                LOGExpandKt.printWhiteLog(TAG, "mJalderelServiceNotify:" + json.toString());
            } catch (Exception e) {
                TMELog.e(TAG, e.getMessage());
            }
        }
    };
    /**
     * 运营活动推送
     */
    private ConnNotifyRepos.BroadcastListener mOperateActivityBroadcastListener = new ConnNotifyRepos.BroadcastListener() {
        @Override
        public void onMsg(byte[] data, int uri, int msgType) {
            // The raw bytes are passed on, and OperateCardEvent.show does any parsing.
            OperateCardEvent.show(data);
        }
    };

    /**
     * Runs on the push callback thread. It enqueues the entity, then schedules a drain task on the
     * one-thread pool, so the shown order follows the queue order.
     */
    public void proMsg(MsgEntity msgEntity) {
        msg.offer(msgEntity);
        // The pool is null after shutDownMsgPool, and a new one with the same settings is built
        // here on demand.
        if (threadPool == null) {
            threadPool = new ThreadPoolExecutor(1, 1, 1,
                    TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(1),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        threadPool.execute(new Runnable() {
            public void run() {
                try {
                    // The loop drains everything present, including entities added while it
                    // sleeps, so one running task can handle a whole burst.
                    while (msg.size() > 0) {
                        // 队列越长，消息间隔越短
                        int queueSize = msg.size();
                        // The queue size is read before polling, so it counts the message about to
                        // be shown. With 1 queued the pause is 201 - 4 = 197 ms, with 25 queued it
                        // is 101 ms, and with 49 queued it is 5 ms.
                        time = 201 - queueSize * 4;
                        MsgEntity msgTemp = msg.poll();
                        // Entries without bytes are dropped without a pause, unless their type is
                        // LOTTERY_MSG_TYPE. Such entries pass and take the pause, but they match
                        // no branch below.
                        if (msgTemp == null || (msgTemp.getMBytes() == null && msgTemp.getMType() != MsgEntity.Companion.getLOTTERY_MSG_TYPE())) {
                            continue;
                        }
                        // With 50 queued the value is 201 - 200 = 1, which is not above 4, so
                        // there is no pause and the backlog is shown as fast as possible.
                        if (time > 4) {
                            Thread.sleep(time);
                        }

                        if (msgTemp.getMType() == MsgEntity.Companion.getCHAT_MSG_TYPE()) {
                            proChatMsg(msgTemp.getMBytes());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 聊天弹幕消息
     */
    public void proChatMsg(byte[] result) {
        // Errors, including a parse failure, are logged under TAG and the message is dropped.
        try {
            ChatMsg msg = WireHelper.parseFrom(result, ChatMsg.class);
            LOGExpandKt.printWhiteLog("DanmakuSurfaceView", "proChatMsg : " + msg.toString());
            // Uses a separate tag for the log above so chat pushes can be traced next to the
            // danmaku view logs.
            String openid = PBDataUtils.byteString2String(msg.openid);

            //过滤自己的弹幕
            if (TextUtils.isEmpty(openid) || openid.equals(Configs.openid)) {
                // A message is dropped when its openid equals the signed-in user's, since those
                // are filtered as the user's own danmaku. Messages with an empty openid are
                // dropped too.
                return;
            }
            LiveViewEvent.Companion.showTextAndDanmaMsg(ChatMsgEntity.msg(msg));

        } catch (Exception e) {
            TMELog.e(TAG, String.format("proChatMsg exception  %s", e.getMessage()));
        }
    }

    //提示消息
    public void proOperationMsg(byte[] result) {
        try {
            // Unlike chat, the log here goes under TAG, and errors are only printed.
            OperationMsg msg = WireHelper.parseFrom(result, OperationMsg.class);
            LOGExpandKt.printWhiteLog(TAG, "OperationMsg : " + msg.toString());
            // A tip without msg_type is dropped, because subType below is set from it.
            if (msg.msg_type == null) {
                return;
            }
            ChatMsgEntity msgEntity = new ChatMsgEntity();
            msgEntity.name = PBDataUtils.byteString2String(msg.nick);
            msgEntity.text = PBDataUtils.byteString2String(msg.text_msg);
            msgEntity.isSel = false;
            msgEntity.nickUrl = PBDataUtils.byteString2String(msg.face_url);
            // msgType is set to the operation URI value so the shared chat and danmaku display can
            // tell tips from chat entries, and subType keeps the server's own kind.
            msgEntity.msgType = BroadcastMsgType.BUSINESS_TYPE_ROOM_OPERATION_MSG.getValue();
            msgEntity.subType = msg.msg_type;
            msgEntity.color = PBDataUtils.byteString2String(msg.color);
            msgEntity.danmaBackgroundColor = PBDataUtils.byteString2String(msg.baseplate_start);
            msgEntity.danmaTextColor = PBDataUtils.byteString2String(msg.full_srceen_color);
            // showType is overwritten only when the push carries it. Otherwise the ChatMsgEntity
            // default stays.
            if (msg.show_type != null) {
                msgEntity.showType = msg.show_type;
            }
            LiveViewEvent.Companion.showTextAndDanmaMsg(msgEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * shutdownNow interrupts the worker. Its Thread.sleep then throws InterruptedException, which
     * the drain loop's catch swallows, so the loop ends. Entities still in msg stay there until
     * the next proMsg.
     */
    public void shutDownMsgPool() {
        try {
            if (threadPool != null) {
                threadPool.shutdownNow();
            }
            // Set to null even if the pool was already null, so the next proMsg always builds a
            // fresh executor.
            threadPool = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
