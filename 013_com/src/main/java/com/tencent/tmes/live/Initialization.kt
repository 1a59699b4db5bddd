/*
 * Serves as the host-facing entry point for a live-streaming plugin: the host calls init with an
 * application and a JSON parameter string, then asks available or start whether to open and how to
 * open the full live player or the popup short-video screen. init fills the shared Configs and
 * Globals state, then fetches the remote SDK config whose switches gate everything later. A single
 * companion-held instance keeps the init callback and the popup data fetched after config arrives.
 * Until init has created that instance, getTGATVInfo returns null, available returns 15 and start
 * returns 11.
 */
package com.tencent.tmes.live

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import com.tencent.tga.cod.common.getDefaultKey
import com.tencent.tga.cod.common.sApplicationContext
import com.tencent.tga.cod.common.sUnityActivity
import com.tencent.tga.common.Configs
import com.tencent.tga.common.http.HttpBuilder
import com.tencent.tga.liveplugin.base.utils.initLogger
import com.tencent.tga.liveplugin.live.common.bean.GameBean
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.live.common.bean.Globals
import com.tencent.tga.liveplugin.live.common.bean.MSDKTickets
import com.tencent.tga.liveplugin.live.common.util.SystemUtil
import com.tencent.tga.liveplugin.util.SPKeys
import com.tencent.tga.liveplugin.util.SPUtils
import com.tencent.tga.livesdk.DebugConfigure
import com.tencent.tga.livesdk.util.softValue
import com.tencent.tme.SystemConfig
import com.tencent.tme.log.TMELog
import com.tencent.tmes.livesdk.service.ServerEnvironmentConfig
import com.dravovik.crashsight.crashreport.CrashReport
import com.unity3d.player.UnityPlayer
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * 1.通过此类进入直播播放
 * 2.在首页调用
 * [.init] 做初始化
 * [.start] 做进入直播播放
 * [.getTGATVInfo] 获取tga直播信息
 */
class Initialization private constructor(private val callback: (code: Int, msg: String) -> Unit) {

    private var popTvData: JSONObject? = null

    companion object {
        private const val TAG = "Initialization"

        /**
         * Replaced on every init call that passes the argument checks, so only the most recent
         * callback and popup data stay live.
         */
        private var instance: Initialization? = null

        /**
         * 描述 ：
         * @param application 必须
         * @param json 必须
         * @param callback 必须, -2 = 初始化异常，4 = 参数为空，402 = application为空，其他值来自SDK配置请求结果
         */
        fun init(
            application: Application?,
            json: String?,
            callback: (code: Int, msg: String) -> Unit
        ) {
            // A null application wins over an empty json, so passing both yields 402, not 4.
            if (application == null || json.isNullOrEmpty()) {
                callback.invoke(if (application == null) 402 else 4, "")
                return
            }
            instance = Initialization(callback)
            try {
                instance?.init(application, json)
            } catch (e: Throwable) {
                // Catches synchronous failures inside init, such as invalid JSON text thrown by
                // the JSONObject constructor.
                callback.invoke(-2, e.message.softValue)
                TMELog.e(TAG, "init exception", e)
            }
        }

        /**
         * 描述 ：获取tga直播信息，未初始化时返回null
         * @param callback = 回调，code为请求结果，map中
         *  "liveType" -> Int
         *  "entranceStr" -> String
         *  "entranceImg" -> String
         */
        fun getTGATVInfo(callback: (code: Int, map: Map<String, Any?>) -> Unit): Unit? {
            return instance?.getTGATVInfo(callback)
        }

        /**
         * 描述 ：判断指定入口当前是否可用
         * @param position
        1、10001 = 直播进入
        2 = 弹窗短视频入口
        返回值：
        0 = 可用
        4 = 不支持的position
        11 = 直播开关关闭
        12 = 弹窗配置开关关闭
        14 = 未获取到vid
        15 = 未初始化
         */
        fun available(position: Int): Int {
            return instance?.available(position) ?: 15
        }

        /**
         * 描述 ：可以首页直接进入直播或者与[available]搭配触发点进入直播间
         * @param token
         * 登录token
         * @param position
        入口位置，取值同[available]
         * @param sourceType
         * 入口来源
         * 返回值：0 = 成功，13 = 弹窗冷却中，402 = 无context，11 = 未初始化或异常，其他值同[available]
         */
        @JvmStatic
        fun start(
            token: String,
            position: Int,
            sourceType: Int
        ): Int {
            // These writes to the shared game bean happen before the instance check, so they run
            // even when start then returns 11 for lack of init.
            Globals.gameBean.token = token
            Globals.gameBean.position = position
            Globals.gameBean.sourceType = sourceType
            // A null instance and any thrown error, such as Class.forName failing, both collapse
            // to 11, which the caller cannot tell apart from the tv_switch-off result of
            // available.
            return try {
                instance?.start(position, Configs.context)
            } catch (e: Throwable) {
                TMELog.e(TAG, "start exception", e)
                11
            } ?: 11
        }

        /**
         * 描述 ：游戏切换的时候，更改游戏参数
         * @param params 游戏初始化json字符串
         * 返回值：0 = 成功，4 = 参数为空，-2 = 更新异常
         */
        fun update(params: String?): Int {
            if (params.isNullOrEmpty()) return 4
            return try {
                Globals.gameBean.update(params)
                0
            } catch (e: Throwable) {
                TMELog.e(TAG, "update exception", e)
                -2
            }
        }
    }

    /**
     * Order matters: GlobalConfig is cleared before the new config request, Configs.context is set
     * so start can use it later, and the game bean must be parsed before initHttpParameter copies
     * its fields.
     */
    private fun init(application: Application, params: String) {
        printMsdkParamForTestTool(params)
        GlobalConfig.clear()
        Configs.isDebug = false
        Configs.context = application
        sApplicationContext = application
        sUnityActivity = WeakReference(UnityPlayer.currentActivity)
        DebugConfigure.initSwitch(application, params)
        ServerEnvironmentConfig.initConfig()
        Globals.gameBean = GameBean.parse(JSONObject(params))
        initHttpParameter(Globals.gameBean)
        initSDKConfig(application)
    }

    /**
     * Copies the parsed game bean into the static Configs fields that the HTTP layer presumably
     * reads for every request made afterward, including the SDK config request below.
     */
    private fun initHttpParameter(gameBean: GameBean) {
        TMELog.e(TAG, "initHttpParameter")
        Configs.machineCode = gameBean.machineCode
        Configs.modleName = gameBean.modelName
        Configs.systemVersion = gameBean.systemVersion
        Configs.appid = gameBean.appid
        Configs.openid = gameBean.openid
        Configs.partition = gameBean.partition
        Configs.area = gameBean.areaid
        Configs.accountType = gameBean.accountType.toString()
        Configs.gameUid = gameBean.gameUid
        Configs.userLevel = gameBean.userLevel
        Configs.game_ver = gameBean.gameVersion
        Configs.adultType = gameBean.greetType
        Configs.safeAreaWidth = gameBean.safeAreaWidth
        Configs.nikeName = gameBean.nikeName
        Configs.loginkit = "msdk"
        Configs.defaultDecryptKey =
            String(getDefaultKey())
        SystemConfig.SDK_INT = Configs.getSDKInt()
        SystemConfig.MANUFACTURER = SystemUtil.getManufacturer()
    }

    private fun initSDKConfig(context: Context) {
        // The host callback runs whatever the code, but crash reporting, the logger, tickets and
        // popup data are set up only when the config request returns 0.
        GlobalConfig.getSDKConfig { code, msg, _ ->
            if (code == 0) {
                initBugly(context)
                initLogger(context)
                // Tickets and popup data are loaded only when the live switch is on, matching
                // available, which rejects every position while tv_switch is off.
                if (GlobalConfig.getBoolean("tv_switch")) {//部分逻辑在直播开关的基础上增加判断
                    MSDKTickets.updateTickets()//后台Tickets
                    initPopWindow()//弹窗短视入口数据
                }
            }
            callback.invoke(code, msg)//直接按平台所见抛出信息
        }
    }

    private fun initBugly(context: Context) {
        if (!GlobalConfig.getBoolean("bugly_switch")) return//是否允许集成
        // Picks the crash-report app key from the host package name, falling back to a default key
        // for any other package.
        val appKey = when (context.packageName) {
            "com.tencent.tgacod" -> "CRASHSIGHT_APP_ID_TGACOD"
            "com.tencent.tmgp.codty" -> "CRASHSIGHT_APP_ID_CODTY"
            else -> "CRASHSIGHT_APP_ID_DEFAULT"
        }
        val strategy = CrashReport.UserStrategy(context)
        strategy.setDeviceID(Configs.machineCode)
        strategy.setDeviceModel(Configs.modleName)
        CrashReport.initCrashReport(Configs.context, appKey, true, strategy)
    }

    private fun initPopWindow() {
        if (!GlobalConfig.getBoolean("popup_window_switch")) return//弹窗功能开关
        // popTvData is filled asynchronously, so available(2) returns 14 until this response has
        // arrived, and it stays 14 if the request fails.
        HttpBuilder.newPost("getCodmPopupWindow")
            .success { json -> popTvData = json }
            .postWidthOutAuth()
    }

    private fun getTGATVInfo(callback: (code: Int, map: Map<String, Any?>) -> Unit) {
        // Filled only in the success handler; when that handler does not run, the callback still
        // gets the request code with an empty map.
        val map = HashMap<String, Any?>()
        HttpBuilder.newPost("getCodmEntranceLiveCfg")
            .success { json ->
                map["liveType"] = json.getInt("live_type")
                map["entranceStr"] = json.getString("marquee_contents")
                map["entranceImg"] = json.getString("pic_url")
            }
            .complete { _, code, _, _ ->
                callback.invoke(code, map)
            }
            .postWidthOutAuth()
    }

    private fun available(position: Int): Int {
        val reason = if (!GlobalConfig.getBoolean("tv_switch")) {
            11
        } else {
            when (position) {
                2 -> {
                    if (!GlobalConfig.getBoolean("popup_window_switch")) {
                        12
                    } else if (popTvData?.optString("vid").softValue.isEmpty()) {
                        14
                    } else 0
                }
                // Position 1 is accepted here as well as the documented 10001, and both open the
                // full live player.
                1, 10001 -> 0
                else -> 4
            }
        }
        return reason
    }

    private fun start(position: Int, context: Context?): Int {
        // Context comes from Configs.context, which is null only when init never reached the
        // assignment, so 402 is returned before any switch is checked.
        if (context == null) return 402
        val available = available(position)
        if (available != 0) return available
        val intent = Intent()
        if (position == 2) {
            //弹窗短视入口
            val lastDisplayTime =
                SPUtils.getCommonLong(context, SPKeys.POP_TV_LAST_SHOW_TIME, 0L)
            val currentTimeMillis = System.currentTimeMillis()
            //距上次弹出未超过配置的冷却秒数时不再弹出
            if (currentTimeMillis - lastDisplayTime <= GlobalConfig.getLong("pop_cd_period") * 1000) {
                return 13
            }
            // The show time is stored before the activity launches, so the cooldown starts even if
            // the launch below throws.
            SPUtils.saveCommonLong(
                context,
                SPKeys.POP_TV_LAST_SHOW_TIME,
                currentTimeMillis
            )
            intent.setClass(
                context,
                Class.forName("com.tencent.tga.liveplugin.live.LivePopActivity")
            )
            // String templating passes the JSON text; a null popTvData cannot get here, because
            // available already returned 14 for it.
            intent.putExtra("pop_info", "$popTvData")
        } else {
            intent.setClass(
                context,
                Class.forName("com.tencent.tga.liveplugin.live.LivePlayerProcessActivity")
            )
        }
        Globals.gameBean.setEnterTVTime()
        // Required because the context is normally the Application, and Android refuses to start
        // an activity from a non-activity context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return 0
    }

    /**
     *
     * 打印所有json初始化参数到logcat中
     * @param midasInfo json初始化参数
     */
    private fun printMsdkParamForTestTool(midasInfo: String) {
        // Logs the full init JSON at debug level under a fixed tag, whatever the debug switches
        // say.
        Log.d("InitConfigLoader", "[TicketTag]init=$midasInfo")
    }
}
