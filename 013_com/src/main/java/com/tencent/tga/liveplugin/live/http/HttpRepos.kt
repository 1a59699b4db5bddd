/*
 * Builds request objects for a set of backend commands. Each method calls HttpBuilder.newPost with
 * a fixed command string and returns the builder for the caller to fill in and send. Most methods
 * attach no fields. Two of them pre-fill one JSON parameter from shared state: the current match
 * id from LiveInfo and the pf value from MidasUtil. The object keeps no state of its own, so these
 * methods can be called in any order.
 */
package com.tencent.tga.liveplugin.live.http

import com.tencent.tga.common.http.HttpBuilder
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.common.util.MidasUtil
import com.tencent.tga.livesdk.util.softValue

object HttpRepos {
    // 分享任务完成回调
    @JvmStatic
    fun shareTaskCallback(): HttpBuilder {
        // The builder comes back with only the command name set. Any fields the share callback
        // needs must be added by the caller on the returned builder.
        return HttpBuilder.newPost("shareTaskCallback")
    }

    // 珍珠大乱斗——上月精彩回顾
    @JvmStatic
    fun getCodmWonderfulMoment(): HttpBuilder {
        return HttpBuilder.newPost("getCodmWonderfulMoment")
    }

    // 珍珠大乱斗——版本轮播图
    @JvmStatic
    fun getCodmOverlay(): HttpBuilder {
        return HttpBuilder.newPost("getCodmOverlay")
    }

    // 获取珠纬战场轮询信息
    @JvmStatic
    fun getCurrentZhuweiBattleStatus(): HttpBuilder {
        // The match id is read once, when the builder is created. A builder made before
        // LiveInfo.mCurMatch changes still carries the old id. If there is no current match, or
        // its match_id is null, the elvis operator passes an empty string instead, so match_id is
        // added to every request made here.
        return HttpBuilder.newPost("getCurrentZhuweiBattleStatus")
            .addJsonParam("match_id", LiveInfo.mCurMatch?.match_id ?: "")
    }

    //查询虚拟币余额
    @JvmStatic
    fun getBalance(): HttpBuilder {
        // This command and getGameBalance below differ only in their command strings. Neither
        // attaches any field.
        return HttpBuilder.newPost("getBalance")
    }

    //查询游戏币余额
    @JvmStatic
    fun getGameBalance(): HttpBuilder {
        return HttpBuilder.newPost("getGameBalance")
    }

    //查询首充相关信息
    @JvmStatic
    fun getUserChargeStatus(): HttpBuilder {
        return HttpBuilder.newPost("getUserChargeStatus")
    }

    //领取珍珠转蛋首充奖励
    @JvmStatic
    fun recvUserChargeReward(): HttpBuilder {
        return HttpBuilder.newPost("recvUserChargeReward")
    }

    //兑换货币
    @JvmStatic
    fun exchangeCurrency(): HttpBuilder {
        return HttpBuilder.newPost("exchangeCurrency")
    }

    //查询助威道具
    @JvmStatic
    fun getZhuWeiTools(): HttpBuilder {
        return HttpBuilder.newPost("getZhuWeiTools")
    }

    //触发珍珠值
    @JvmStatic
    fun doZhuweiHit(): HttpBuilder {
        return HttpBuilder.newPost("doZhuweiHit")
    }

    //确认助威
    @JvmStatic
    fun doZhuweiConfirm(): HttpBuilder {
        return HttpBuilder.newPost("doZhuweiConfirm")
    }

    //查询珠纬用户信息
    @JvmStatic
    fun getUserAdornInfo(): HttpBuilder {
        return HttpBuilder.newPost("getUserAdornInfo")
    }

    //查询页面是否有可领取的战队任务奖励
    @JvmStatic
    fun getTeamBadgeRewardRecvStatus(): HttpBuilder {
        return HttpBuilder.newPost("getTeamBadgeRewardRecvStatus")
    }

    //领取战队任务
    @JvmStatic
    fun recvTeamBadgeRewardReward(): HttpBuilder {
        return HttpBuilder.newPost("recvTeamBadgeRewardReward")
    }

    //查询用户对应战队在总榜单位置
    @JvmStatic
    fun getTeamBadgeUserRank(): HttpBuilder {
        return HttpBuilder.newPost("getTeamBadgeUserRank")
    }

    //选局入口
    @JvmStatic
    fun getCodmQJEntrance(): HttpBuilder {
        return HttpBuilder.newPost("getCodmQJEntrance")
    }

    //选局列表
    @JvmStatic
    fun getCodmQJIndex(): HttpBuilder {
        // This command is separate from getCodmQJEntrance above. The two can be sent
        // independently, because neither builder depends on the other's result.
        return HttpBuilder.newPost("getCodmQJIndex")
    }


    //道具背包数据获取
    @JvmStatic
    fun getCodmWeaponBackpack(): HttpBuilder {
        return HttpBuilder.newPost("getCodmWeaponBackpack")
    }

    //属性配置
    @JvmStatic
    fun fitCodmWeaponBackpack(): HttpBuilder {
        return HttpBuilder.newPost("fitCodmWeaponBackpack")
    }

    //红包列表
    @JvmStatic
    fun getCodmHongbaoList(): HttpBuilder {
        return HttpBuilder.newPost("getCodmHongbaoList")
    }

    //红包用户列表
    @JvmStatic
    fun getCodmHongbaoUserList(): HttpBuilder {
        return HttpBuilder.newPost("getCodmHongbaoUserList")
    }

    //抢红包
    @JvmStatic
    fun grabHongbao(): HttpBuilder {
        return HttpBuilder.newPost("grabHongbao")
    }


    //抽奖配置
    @JvmStatic
    fun getCodmLotteryCfg(): HttpBuilder {
        return HttpBuilder.newPost("getCodmLotteryCfg")
    }

    //抽奖结果
    @JvmStatic
    fun getCodmLotteryResult(): HttpBuilder {
        return HttpBuilder.newPost("getCodmLotteryResult")
    }

    //保存地址
    @JvmStatic
    fun setCodmLotteryAddress(): HttpBuilder {
        return HttpBuilder.newPost("setCodmLotteryAddress")
    }

    //参与抽奖
    @JvmStatic
    fun joinCodmLottery(): HttpBuilder {
        return HttpBuilder.newPost("joinCodmLottery")
    }

    //宝箱数据获取
    @JvmStatic
    fun getCodmTreasureInfo(): HttpBuilder {
        return HttpBuilder.newPost("getCodmTreasureInfo")
    }

    //宝箱领取
    @JvmStatic
    fun recvCodmTreasureBox(): HttpBuilder {
        val builder = HttpBuilder.newPost("recvCodmTreasureBox")
        // getMidasInfo may return null. The safe call then makes pf null before softValue is
        // applied, so the request is built without failing.
        val info = MidasUtil.getMidasInfo()
        val pf = info?.pf.softValue
        // Only pf is attached here. Any other fields for claiming the treasure box must be added
        // by the caller on the returned builder.
        return builder.addJsonParam("pf", pf)
    }

    //获取webview页面入口pageID
    @JvmStatic
    fun getCodmWebEnterances(): HttpBuilder {
        return HttpBuilder.newPost("getCodmWebEnterances")
    }

    //获取评论页关注用户列表
    @JvmStatic
    fun getCodmPopupWinRecommend(): HttpBuilder {
        return HttpBuilder.newPost("getCodmPopupWinRecommend")
    }

    //活动列表
    @JvmStatic
    fun getActivityList(): HttpBuilder {
        return HttpBuilder.newPost("getActivityList")
    }

    //频道列表
    @JvmStatic
    fun getCodmChannelList(): HttpBuilder {
        return HttpBuilder.newPost("getCodmChannelList")
    }

    //项目白屏总耗时
    @JvmStatic
    fun reportCodmJudgeTiming(): HttpBuilder {
        // This timing report, and reportCodmExecute below, carry no measured values of their own.
        // The caller has to add the timing fields before the request is sent.
        return HttpBuilder.newPost("reportCodmJudgeTiming")
    }

    //观察和执行的区间耗时
    @JvmStatic
    fun reportCodmExecute(): HttpBuilder {
        return HttpBuilder.newPost("reportCodmExecute")
    }

    //玩家间对话
    @JvmStatic
    fun doChat(): HttpBuilder {
        return HttpBuilder.newPost("doChat")
    }

    //点赞配置
    @JvmStatic
    fun getCodmVodDianZan(): HttpBuilder {
        return HttpBuilder.newPost("getCodmVodDianZan")
    }

    //获取弹幕
    @JvmStatic
    fun getCodmVodDanmu(): HttpBuilder {
        return HttpBuilder.newPost("getCodmVodDanmu")
    }

    //点赞
    @JvmStatic
    fun doCodmVodDianzan(): HttpBuilder {
        return HttpBuilder.newPost("doCodmVodDianzan")
    }

    //发送弹幕
    @JvmStatic
    fun sendCodmVodDanmu(): HttpBuilder {
        return HttpBuilder.newPost("sendCodmVodDanmu")
    }


    /**
     * No parameters are attached here. Any request fields must be added by the caller on the
     * returned builder.
     */
    @JvmStatic
    fun doCodmPullMessageBoxContent(): HttpBuilder {
        return HttpBuilder.newPost("doCodmPullMessageBoxContent")
    }
    /**
     * Version check command for Jalderel; request fields are left to the caller.
     */
    @JvmStatic
    fun checkJalderelVersion(): HttpBuilder {
        return HttpBuilder.newPost("checkJalderelVersion")
    }


    // 上报kuikly日志平台
    @JvmStatic
    fun getLogReportTicket(): HttpBuilder {
        // Fetches the ticket used by the Jalderel log report flow; logReportCallBack below is the
        // matching callback command.
        return HttpBuilder.newPost("getLogReportTicket")
    }
    /**
     * This command carries no fields of its own. Whatever the callback reports must be added by
     * the caller.
     */
    @JvmStatic
    fun logReportCallBack(): HttpBuilder {
        return HttpBuilder.newPost("logReportCallBack")
    }

    //获取用户的足迹露出信息，玩家我的tab周边的足迹
    @JvmStatic
    fun getCodmUserPlayAddr(): HttpBuilder {
         // Like most commands in this object, this sends only the command name unless the caller
         // adds fields.
         return HttpBuilder.newPost("getCodmUserPlayAddr")
     }
    //订阅、取消订阅赛事
    @JvmStatic
    fun doCodmSubscribeMatch(): HttpBuilder {
        // Subscribe and unsubscribe share this one command string, and no parameter is set here.
        // Which of the two actions is requested therefore depends entirely on the fields the
        // caller adds.
        return HttpBuilder.newPost("doCodmSubscribeMatch")
    }
}
