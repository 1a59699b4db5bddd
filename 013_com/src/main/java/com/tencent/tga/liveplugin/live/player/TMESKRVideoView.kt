/*
 * Hosts a SuperPlayer video player inside a FrameLayout and lets the Kuikly render layer drive it
 * through string method calls, with JSON parameters and JSON replies. Each call() first makes sure
 * the player, its video view, the AudioManager and the brightness helpers exist, then hands the
 * method name to a matching handler that replies through the per-call callback. Player listeners
 * and a Timer-driven progress task push events back through the eventListener set via setProp.
 * mVideoPlayer, playerCreated and the timer are shared state; release or detaching from the window
 * clears them, so the next call() builds a fresh player.
 */
package com.tencent.tga.liveplugin.live.player

import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.json.model.JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport
import com.tencent.superplayer.api.ISuperPlayer
import com.tencent.superplayer.api.SuperPlayerFactory
import com.tencent.superplayer.api.TVideoNetInfo
import com.tencent.superplayer.view.ISPlayerVideoView
import com.tencent.tga.liveplugin.base.util.BrightnessHelper
import com.tencent.tga.liveplugin.live.LiveConfig
import com.tencent.tga.liveplugin.live.player.ui.video.manager.TVKPlayerManager
import com.tencent.tme.log.TMELog
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask

/**
 * setProp and call are the only inputs from Kuikly; initPlayer is expected before start, seek,
 * speed or definition calls, since those need an opened player.
 */
class TMESKRVideoView(context: Context) : FrameLayout(context), IKuiklyRenderViewExport {

    companion object {
        const val TAG = "TMESKRVideoView"

        const val VIEW_NAME = "TMESKRVideoView"

        const val MODULE_PLAYER = "player"

        /**
         * Keys of every JSON message this view emits: replies to calls carry "method", pushed
         * notifications carry "event". For example, buildCallResultData("pausePlay", 0, "suc")
         * yields {"module":"player","method":"pausePlay","result":0,"msg":"suc"}.
         */
        const val MODULE = "module"
        const val METHOD = "method"
        const val EVENT = "event"
        const val RESULT = "result"
        const val MSG = "msg"

        /**
         * Reply codes: 0 for success, -1 when params are missing or invalid, -2 when there is no
         * player to act on.
         */
        const val CODE_SUC = 0
        const val CODE_PARAM_ERROR = -1
        const val CODE_STATE_ERROR = -2

        //接收来自kuikly层的方法名
        const val EVENT_PLAYER_INIT = "initPlayer"
        /**
         * Each constant is compared for equality with the method string passed to call().
         */
        const val EVENT_PLAYER_START = "startPlay"
        const val EVENT_PAUSE = "pausePlay"
        const val EVENT_RESUME = "resumePlay"
        const val EVENT_STOP = "stopPlay"
        const val EVENT_RELEASE = "release"
        const val EVENT_SEEKTO = "seekTo"
        const val EVENT_SET_AUDIO_VOLUME = "setSystemAudioVolume"
        const val EVENT_GET_AUDIO_VOLUME_INFO = "getSystemAudioVolume"
        const val EVENT_GET_BRIGHTNESS_INFO = "getSystemBrightness"
        const val EVENT_SET_BRIGHTNESS_INFO = "setSystemBrightness"
        const val EVENT_SET_PLAY_SPEED_RATIO = "setPlaySpeedRatio"
        const val EVENT_SEEK_FOR_LIVE = "seekForLive"
        const val EVENT_SWITCH_DEFINITION = "switchDefinition"
        const val EVENT_SWITCH_DEFINITION_WITH_REOPEN = "switchDefinitionWithReopen"
        const val EVENT_REFRESH_PLAYER_WITH_REOPEN = "refreshPlayerWithReopen"

        //通知kuikly层的方法
        const val EVENT_PROGRESS_UPDATE = "progressUpdate"
        /**
         * Sent through eventListener under the "event" key, not as replies to a call.
         */
        const val EVENT_DEFINITION_LIST_UPDATE = "definitionListUpdate"
        const val EVENT_VIDEO_COMPLETE = "videoCompletionCallback"
        const val EVENT_PLAYER_PREPARED = "videoPreparedCallback"
        const val EVENT_PLAYER_ERROR = "videoErrorCallback"
        const val EVENT_VIDEO_INFO_CHANGED = "videoInfoChanged"


        /**
         * Keys accepted by setProp; any other key is passed to the superclass.
         */
        const val PROPKEY_EVENT_LISTENER = "eventListener"
        const val PROGRESS_UPDATE_INTERVAL = "progressUpdateIntervalMS"
        const val PROPKEY_VIDEOINFO_IDSET = "videoInfoIDSet"
    }

    /**
     * The same object is kept twice: as the player view interface, passed to the player, and as a
     * plain View (mVideoViewCasted), used for addView and removeView.
     */
    private var mVideoView: ISPlayerVideoView? = null
    var mVideoViewCasted: View? = null
    /**
     * Gates createPlayer; it is cleared on release and on detach so that a later call() creates a
     * new player.
     */
    var playerCreated: Boolean = false
    var mVideoPlayer: ISuperPlayer? = null

    // 声音相关
    private var mAudioManager: AudioManager? = null
    /**
     * Maximum STREAM_MUSIC index, read in createPlayer and reported by getSystemAudioVolume; it
     * stays 0 until a player has been created.
     */
    var maxVolume = 0

    // 亮度相关
    private var mWindowLayoutParams: WindowManager.LayoutParams? = null
    /**
     * Both brightness helpers are filled in createPlayer; mWindowLayoutParams stays null when
     * LiveConfig has no live context window, and brightness calls then fall back or do nothing.
     */
    private var mBrightnessHelper: BrightnessHelper? = null

    /**
     * Receives each pushed event as a JSON string; while it is null, events are built and dropped.
     */
    private var eventListener: ((Any?) -> Unit)? = null
    private var timer: Timer? = null
    private var mTimerTask: TimerTask? = null
    /**
     * Whitelist of player info ids, kept as strings and compared against infoId.toString();
     * entries are only ever added.
     */
    private val mInfoIDSet = HashSet<String>()

    // 定时器的时间间隔（单位毫秒）
    private var progressUpdateIntervalMS: Long = 500L

    /**
     * Records the command the view last applied to the player; the handlers write it as they drive
     * the player.
     */
    enum class ExpectPlayerState {
        STATE_NONE,

        //准备
        STATE_INIT,

        //开始播放
        STATE_PLAY,

        //暂停
        STATE_PAUSE,

        //恢复播放
        STATE_RESUME,

        //停止
        STATE_STOP,

        //释放
        STATE_RELEASE,
    }

    private var mExpectPlayerState: ExpectPlayerState = ExpectPlayerState.STATE_NONE

    /**
     * Releases the player when the view leaves the window, so playback and the progress timer do
     * not outlive the UI; errors are logged and swallowed so the superclass detach has already
     * run.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            mVideoPlayer?.let {
                mExpectPlayerState = ExpectPlayerState.STATE_RELEASE
                it.stop()
                it.reset()
                it.release()
                mVideoPlayer = null
                playerCreated = false
            }

            mAudioManager = null
            mBrightnessHelper = null
            stopProgressUpdate()
        } catch (e: Throwable) {
            TMELog.e(TAG, e)
        }
    }
    /**
     * propValue is cast without checks: the listener must be a (Any?) -> Unit, the interval a
     * boxed Long (an Int throws ClassCastException), and the id set a JSON array string. A new
     * interval takes effect only at the next startProgressUpdate.
     */
    override fun setProp(propKey: String, propValue: Any): Boolean {
        Log.d(TAG, "TMESKRVideoView setProp propKey: $propKey, propValue: $propValue")
        when (propKey) {
            PROPKEY_EVENT_LISTENER -> {
                this.eventListener = propValue as (Any?) -> Unit
                return true
            }

            PROGRESS_UPDATE_INTERVAL -> {
                this.progressUpdateIntervalMS = propValue as Long
                return true
            }

            PROPKEY_VIDEOINFO_IDSET -> {
                registerVideoInfoIdSet(propValue as String)
                return true
            }
        }
        return super.setProp(propKey, propValue)
    }

    /**
     * Parses a JSON array string such as ["1","5"] and adds each element, read with optString, to
     * mInfoIDSet. Ids from earlier calls stay in the set. On a parse error, the message is logged
     * and any ids added before the failure remain.
     */
    private fun registerVideoInfoIdSet(param: String) {
        try {
            // 将字符串转换为 JSONArray
            val jsonArray = JsonArray(param)
            val numberOfItems = jsonArray.length()
            for (i in 0 until numberOfItems) {
                val idSet = jsonArray.optString(i)
                mInfoIDSet.add(idSet)
            }
        } catch (e: Exception) {
            e.localizedMessage?.let { message -> Log.e("JSON 解析失败:", message) }
        }

    }

    /**
     * createPlayer runs before dispatch on every call, so even a brightness query creates the
     * player; once playerCreated is true it returns at once. The method names are distinct, so at
     * most one handler runs. A throw inside a handler, for example from malformed JSON, is logged
     * and no callback is sent. The return value always comes from super.call.
     */
    override fun call(method: String, params: String?, callback: ((Any?) -> Unit)?): Any? {
        TMELog.i(TAG, "TMESKRVideoView call method: $method, params:$params")

        val context = getContext()
        createPlayer(context)
        try {
            if (EVENT_PLAYER_INIT == method) {
                handlePlayerInitEvent(params, callback)
            }
            if (EVENT_PLAYER_START == method) {
                handlePlayerStartEvent(params, callback)
            }
            if (EVENT_PAUSE == method) {
                handlePlayerPauseEvent(params, callback)
            }
            if (EVENT_RESUME == method) {
                handlePlayerResumeEvent(params, callback)
            }
            if (EVENT_STOP == method) {
                handlePlayerStopEvent(params, callback)
            }
            if (EVENT_RELEASE == method) {
                handlePlayerReleaseEvent(params, callback)
            }
            if (EVENT_SEEKTO == method) {
                handleSeekToEvent(params, callback)
            }
            if (EVENT_SET_AUDIO_VOLUME == method) {
                handleAudioVolumeEvent(params, callback)
            }
            if (EVENT_GET_AUDIO_VOLUME_INFO == method) {
                handleGetAudioVolumeInfo(params, callback)
            }
            if (EVENT_GET_BRIGHTNESS_INFO == method) {
                handleGetBrightnessInfo(params, callback)
            }
            if (EVENT_SET_BRIGHTNESS_INFO == method) {
                handleSetBrightnessInfo(params, callback)
            }
            if (EVENT_SET_PLAY_SPEED_RATIO == method) {
                handlePlaySpeedRatioEvent(params, callback)
            }
            if (EVENT_SEEK_FOR_LIVE == method) {
                handleSeekForLiveEvent(params, callback)
            }
            if (EVENT_SWITCH_DEFINITION == method) {
                handleSwitchDefinitionEvent(params, callback)
            }
        } catch (e: Throwable) {
            // Logs the raw params only when the throwable has a message.
            e.localizedMessage?.let { Log.e("JSON 解析失败:", params) }
        }
        return super.call(method, params, callback)
    }

    /**
     * 播放器初始化
     */
    private fun handlePlayerInitEvent(params: String?, callback: ((Any?) -> Unit)?) {
        // Reads playType, plus vid or url, definition (default "shd") and scale (default 0). For
        // "zhi_bo" and "dian_bo", it builds TVideo info from vid; for "url", it builds URL info.
        // Each branch stops and resets the current player, applies scale, rebinds the video view,
        // opens the media at position 0 and starts the progress timer. Any other playType,
        // including a missing one, replies -1 "param unhandled".
        if (TextUtils.isEmpty(params)) {
            callback?.invoke(buildCallResultData(EVENT_PLAYER_INIT, CODE_PARAM_ERROR, "params not string"))
            return
        }
        // The !! cannot throw here, because TextUtils.isEmpty has already rejected null.
        val json = JSONObject(params!!)

        var playType = json.optString("playType", "")
        var definition = json.optString("definition", "shd")
        var scaleXY: Int = json.optInt("scale", 0)
        // Example: {"playType":"dian_bo","vid":"abc"} takes the second branch with definition
        // "shd" and scale 0; {"playType":"zhi_bo"} alone replies -1 "vid empty".
        if ("zhi_bo" == playType) {
            var vid = json.optString("vid", "")
            if (TextUtils.isEmpty(vid)) {
                TMELog.e(TAG, "handlePlayerInitEvent failed, vid empty, param:${params}")
                callback?.invoke(buildCallResultData(EVENT_PLAYER_INIT, CODE_PARAM_ERROR, "vid empty"))
                return
            }
            // Set before the player is reset and reopened, so listener events fired during opening
            // see the init state.
            mExpectPlayerState = ExpectPlayerState.STATE_INIT
            val superPlayerVideoInfo =
                SuperPlayerFactory.createVideoInfoForTVideo(vid, "")

            // 设置清晰度相关参数
            superPlayerVideoInfo.setRequestDefinition(definition)
            // 清除原有播放器
            mVideoPlayer?.stop()
            mVideoPlayer?.reset()

            mVideoPlayer?.setXYaxis(scaleXY)

            // The view is bound again after reset so that the reopened media renders into this
            // layout's child view.
            mVideoPlayer?.updatePlayerVideoView(mVideoView)
            mVideoPlayer?.openMediaPlayer(getContext(), superPlayerVideoInfo, 0L)
            mVideoPlayer?.start()
            callback?.invoke(buildCallResultData(EVENT_PLAYER_INIT, CODE_SUC, "suc"))
            // Restarts the timer; startProgressUpdate cancels any previous timer first, so
            // repeated inits keep a single timer running.
            startProgressUpdate()
        } else if ("dian_bo" == playType) {
            var vid = json.optString("vid", "")
            if (TextUtils.isEmpty(vid)) {
                TMELog.e(TAG, "handlePlayerInitEvent failed, vid empty, param:${params}")
                callback?.invoke(buildCallResultData(EVENT_PLAYER_INIT, CODE_PARAM_ERROR, "vid empty"))
                return
            }

            mExpectPlayerState = ExpectPlayerState.STATE_INIT
            val superPlayerVideoInfo =
                SuperPlayerFactory.createVideoInfoForTVideo(vid)

            // 设置清晰度相关参数
            superPlayerVideoInfo.setRequestDefinition(definition)
            // 清除原有播放器

            mVideoPlayer?.stop()
            mVideoPlayer?.reset()

            mVideoPlayer?.setXYaxis(scaleXY)

            mVideoPlayer?.updatePlayerVideoView(mVideoView)
            mVideoPlayer?.openMediaPlayer(getContext(), superPlayerVideoInfo, 0L)
            mVideoPlayer?.start()
            callback?.invoke(buildCallResultData(EVENT_PLAYER_INIT, CODE_SUC, "suc"))
            startProgressUpdate()
        } else if ("url" == playType) {
            val videoUrl = json.optString("url", "")
            if (TextUtils.isEmpty(videoUrl)) {
                TMELog.i(TAG, "handlePlayerInitEvent failed, videoUrl is empty , param:${params}")
                callback?.invoke(buildCallResultData(EVENT_PLAYER_INIT, CODE_PARAM_ERROR, "url null"))
                return
            }
            // When "format" is absent, 203 is passed to createVideoInfoForUrl as given.
            var videoFormat = json.optInt("format", 203)
            // 清除原有播放器
            mExpectPlayerState = ExpectPlayerState.STATE_INIT
            mVideoPlayer?.stop()
            mVideoPlayer?.reset()

            mVideoPlayer?.setXYaxis(scaleXY)

            mVideoPlayer?.updatePlayerVideoView(mVideoView)

            val videoInfo =
                SuperPlayerFactory.createVideoInfoForUrl(videoUrl, videoFormat, "")
            // Unlike the two vid branches, this one does not apply the definition and does not
            // call start() after opening.
            mVideoPlayer?.openMediaPlayer(getContext(), videoInfo, 0L)
            callback?.invoke(buildCallResultData(EVENT_PLAYER_INIT, CODE_SUC, "suc"))
            startProgressUpdate()
        } else {
            TMELog.e(TAG, "handlePlayerInitEvent failed:${params}")
            callback?.invoke(
                buildCallResultData(
                    EVENT_PLAYER_INIT, CODE_PARAM_ERROR, "param unhandled"
                )
            )

        }
    }

    /**
     * 播放器开始播放
     */
    private fun handlePlayerStartEvent(params: String?, callback: ((Any?) -> Unit)?) {
        // Needs no params; it starts the current player and restarts the progress timer, which
        // fires at once.
        if (mVideoPlayer == null) {
            TMELog.i(TAG, "handlePlayerStartEvent failed, mVideoPlayer null, param:${params}")
            callback?.invoke(buildCallResultData(EVENT_PLAYER_START, CODE_STATE_ERROR, "player null"))
            return
        }
        mExpectPlayerState = ExpectPlayerState.STATE_PLAY
        mVideoPlayer?.start()
        callback?.invoke(buildCallResultData(EVENT_PLAYER_START, CODE_SUC, "suc"))
        startProgressUpdate()

        TMELog.i(TAG, "handlePlayerStartEvent success")
    }

    /**
     * 播放器暂停播放
     */
    private fun handlePlayerPauseEvent(params: String?, callback: ((Any?) -> Unit)?) {
        // The progress timer is not stopped here, so progress events keep arriving while the
        // player is paused.
        if (mVideoPlayer == null) {
            callback?.invoke(buildCallResultData(EVENT_PAUSE, CODE_STATE_ERROR, "player null"))
            return
        }
        mVideoPlayer?.let {
            mExpectPlayerState = ExpectPlayerState.STATE_PAUSE
            it.pause()
            callback?.invoke(buildCallResultData(EVENT_PAUSE, CODE_SUC, "suc"))
        }
    }

    /**
     * 播放器恢复播放
     */
    private fun handlePlayerResumeEvent(params: String?, callback: ((Any?) -> Unit)?) {
        // Resumes only when the player reports isPausing; otherwise it replies -2 "not pausing".
        // In both cases, the progress timer is restarted afterwards.
        if (mVideoPlayer == null) {
            callback?.invoke(buildCallResultData(EVENT_RESUME, CODE_STATE_ERROR, "player null"))
            return
        }
        mVideoPlayer?.let {
            if (it.isPausing()) {
                it.start()
                mExpectPlayerState = ExpectPlayerState.STATE_RESUME
                callback?.invoke(buildCallResultData(EVENT_RESUME, CODE_SUC, "suc"))
            } else {
                callback?.invoke(
                    buildCallResultData(
                        EVENT_RESUME, CODE_STATE_ERROR, "not pausing"
                    )
                )
            }
        }

        startProgressUpdate()
    }

    /**
     * 停止播放
     */
    private fun handlePlayerStopEvent(params: String?, callback: ((Any?) -> Unit)?) {
        // stop plus reset keeps the player instance and playerCreated, so a later initPlayer can
        // reopen media on the same player; the progress timer is cancelled.
        if (mVideoPlayer == null) {
            callback?.invoke(buildCallResultData(EVENT_STOP, CODE_STATE_ERROR, "player null"))
            return
        }
        callback?.invoke(buildCallResultData(EVENT_STOP, CODE_SUC, "suc"))
        mVideoPlayer?.let {
            mExpectPlayerState = ExpectPlayerState.STATE_STOP
            it.stop()
            it.reset()
            callback?.invoke(buildCallResultData(EVENT_STOP, CODE_SUC, "suc"))
        }
        stopProgressUpdate()
    }

    /**
     * 播放器释放
     */
    private fun handlePlayerReleaseEvent(params: String?, callback: ((Any?) -> Unit)?) {
        // Unlike stop, this releases the player and clears playerCreated, the view and the audio
        // and brightness helpers. The next call() therefore runs createPlayer fully again, with a
        // new view and a new player.
        if (mVideoPlayer == null) {
            callback?.invoke(buildCallResultData(EVENT_RELEASE, CODE_STATE_ERROR, "player null"))
            return
        }
        mVideoPlayer?.let {
            mExpectPlayerState = ExpectPlayerState.STATE_RELEASE
            it.stop()
            it.reset()
            it.release()
            callback?.invoke(buildCallResultData(EVENT_RELEASE, CODE_SUC, "suc"))
            mVideoPlayer = null
            playerCreated = false
        }
        // 播放器view移除
        if (mVideoViewCasted != null && indexOfChild(mVideoViewCasted!!) != -1) {
            removeView(mVideoViewCasted!!)
        }
        mVideoViewCasted = null
        mAudioManager = null
        mBrightnessHelper = null

        stopProgressUpdate()
    }

    /**
     * 跳转到指定时间点
     */
    private fun handleSeekToEvent(params: String?, callback: ((Any?) -> Unit)?) {
        // Seeks to "positionMS", in milliseconds as an Int; if the key is absent, the default is
        // 1000.
        if (mVideoPlayer == null) {
            callback?.invoke(buildCallResultData(EVENT_SEEKTO, CODE_STATE_ERROR, "player null"))
            return
        }

        if (TextUtils.isEmpty(params)) {
            callback?.invoke(
                buildCallResultData(
                    EVENT_SEEKTO, CODE_PARAM_ERROR, "params not string"
                )
            )
            return
        }
        val json = JSONObject(params!!)
        val positionMS = json.optInt("positionMS", 1000)
        mVideoPlayer?.let {
            it.seekTo(positionMS)
            callback?.invoke(buildCallResultData(EVENT_SEEKTO, CODE_SUC, "suc"))
        }
    }

    /**
     * 声音设置
     */
    private fun handleAudioVolumeEvent(params: String?, callback: ((Any?) -> Unit)?) {
        // The same "volume" number drives two things: the player's mute flag (muted when ≤ 0) and
        // the STREAM_MUSIC index, truncated with toInt and set with flags 0. For example, 0.5
        // unmutes the player but sets the stream index to 0, while 3.0 sets index 3. The value is
        // not clamped to maxVolume here.
        if (mVideoPlayer == null) {
            callback?.invoke(
                buildCallResultData(
                    EVENT_SET_AUDIO_VOLUME, CODE_STATE_ERROR, "player null"
                )
            )
            return
        }
        if (TextUtils.isEmpty(params)) {
            callback?.invoke(
                buildCallResultData(
                    EVENT_SET_AUDIO_VOLUME, CODE_PARAM_ERROR, "params not string"
                )
            )
            return
        }
        val json = JSONObject(params!!)
        val volume = json.optDouble("volume", 1.0)

        mVideoPlayer?.let {
            if (volume <= 0) {
                it.setOutputMute(true)
            } else {
                it.setOutputMute(false)
            }
            mAudioManager?.setStreamVolume(
                AudioManager.STREAM_MUSIC, volume.toInt(), 0
            )
            callback?.invoke(buildCallResultData(EVENT_SET_AUDIO_VOLUME, CODE_SUC, "suc"))
        }
    }

    /**
     * 获取声音信息
     */
    private fun handleGetAudioVolumeInfo(params: String?, callback: ((Any?) -> Unit)?) {
        // Works without a player check; it reports the current STREAM_MUSIC index and maxVolume
        // under "extra". The reply carries no result or msg fields.
        val extra = JSONObject()
        extra.put("currentVolume", mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC))
        extra.put("maxVolume", maxVolume)

        val resultInfo = JSONObject()
        resultInfo.put(MODULE, MODULE_PLAYER)
        resultInfo.put(METHOD, EVENT_GET_AUDIO_VOLUME_INFO)
        resultInfo.put("extra", extra)
        callback?.invoke(resultInfo.toString())
    }

    /**
     * 获取亮度information
     */
    private fun handleGetBrightnessInfo(params: String?, callback: ((Any?) -> Unit)?) {
        // The window's screenBrightness is -1 when it follows the system setting (and is also
        // treated as -1 when there are no window params). In that case, the value is derived from
        // BrightnessHelper and normalised: 128 out of a max of 255 gives about 0.502. Without a
        // helper, 255/255 gives 1.0, which is why maxBrightness is always reported as 1.0.
        var currentBrightness: Float
        currentBrightness = mWindowLayoutParams?.screenBrightness?.let { it } ?: (-1.0).toFloat()
        if (currentBrightness == -1f) {
            val maxBrightness = mBrightnessHelper?.getMaxBrightness() ?: 255
            currentBrightness =
                (mBrightnessHelper?.getBrightness() ?: maxBrightness).toFloat() / maxBrightness
        }

        val extra = JSONObject()
        extra.put("currentBrightness", currentBrightness)
        extra.put("maxBrightness", 1.0f)

        val resultInfo = JSONObject()
        resultInfo.put(MODULE, MODULE_PLAYER)
        resultInfo.put(METHOD, EVENT_GET_BRIGHTNESS_INFO)
        resultInfo.put("extra", extra)
        callback?.invoke(resultInfo.toString())
    }

    /**
     * 设置亮度
     */
    private fun handleSetBrightnessInfo(params: String?, callback: ((Any?) -> Unit)?) {
        // "brightness" (default 1.0) is written into the captured window attributes, which are
        // then assigned back to the live context's window so the change applies. With no window
        // params, nothing changes.
        if (TextUtils.isEmpty(params)) {
            callback?.invoke(
                buildCallResultData(
                    EVENT_SET_AUDIO_VOLUME, CODE_PARAM_ERROR, "params not string"
                )
            )
            return
        }

        val json = JSONObject(params!!)
        val brightness = json.optDouble("brightness", 1.0)
        mWindowLayoutParams?.let {
            it.screenBrightness = brightness.toFloat()
            LiveConfig.mLiveContext?.window?.attributes = it
        }
    }

    /**
     * 设置播放倍速
     */
    private fun handlePlaySpeedRatioEvent(params: String?, callback: ((Any?) -> Unit)?) {
        // Passes "ratio" (default 1.0) to the player as a Float playback speed.
        if (mVideoPlayer == null) {
            callback?.invoke(buildCallResultData(EVENT_SET_PLAY_SPEED_RATIO, CODE_STATE_ERROR, "player null"))
            return
        }
        if (TextUtils.isEmpty(params)) {
            callback?.invoke(
                buildCallResultData(
                    EVENT_SET_PLAY_SPEED_RATIO, CODE_PARAM_ERROR, "params not string"
                )
            )
            return
        }

        val json = JSONObject(params!!)
        val ratio = json.optDouble("ratio", 1.0)
        mVideoPlayer?.let {
            it.setPlaySpeedRatio(ratio.toFloat())
            callback?.invoke(buildCallResultData(EVENT_SET_PLAY_SPEED_RATIO, CODE_SUC, "suc"))
        }
    }

    /**
     * seekForLive
     */
    private fun handleSeekForLiveEvent(params: String?, callback: ((Any?) -> Unit)?) {
        // Reads "durationMS" (default 1000), rejects values ≤ 0 with -1, and otherwise passes the
        // same number to seekTo.
        if (mVideoPlayer == null) {
            callback?.invoke(
                buildCallResultData(
                    EVENT_SEEK_FOR_LIVE, CODE_STATE_ERROR, "player null"
                )
            )
            return
        }
        if (TextUtils.isEmpty(params)) {
            callback?.invoke(
                buildCallResultData(
                    EVENT_SEEK_FOR_LIVE, CODE_PARAM_ERROR, "params not string"
                )
            )
            return
        }

        val json = JSONObject(params!!)
        val durationMS = json.optInt("durationMS", 1000)
        if (durationMS <= 0) {
            callback?.invoke(
                buildCallResultData(
                    EVENT_SEEK_FOR_LIVE, CODE_PARAM_ERROR, "params not string"
                )
            )
            return
        }
        mVideoPlayer?.let {
            it.seekTo(durationMS)
            callback?.invoke(buildCallResultData(EVENT_SEEK_FOR_LIVE, CODE_SUC, "suc"))
        }
    }

    /**
     * 切换清晰度
     */
    private fun handleSwitchDefinitionEvent(params: String?, callback: ((Any?) -> Unit)?) {
        // Needs a non-empty "definition" string, which is passed to switchDefinition with 0 as the
        // second argument.
        if (mVideoPlayer == null) {
            callback?.invoke(
                buildCallResultData(
                    EVENT_SWITCH_DEFINITION, CODE_STATE_ERROR, "player null"
                )
            )
            return
        }
        if (TextUtils.isEmpty(params)) {
            callback?.invoke(
                buildCallResultData(
                    EVENT_SWITCH_DEFINITION, CODE_PARAM_ERROR, "params not string"
                )
            )
            return
        }


        val json = JSONObject(params!!)
        val definition = json.optString("definition", "")
        if (TextUtils.isEmpty(definition)) {
            callback?.invoke(
                buildCallResultData(
                    EVENT_SWITCH_DEFINITION, CODE_PARAM_ERROR, "params not string"
                )
            )
            return
        }
        mVideoPlayer?.let {
            it.switchDefinition(definition, 0)
        }
    }


    /**
     * Builds the standard reply JSON sent through call callbacks, with module fixed to "player".
     */
    fun buildCallResultData(method: String, result: Int, msg: String): String {
        val resultJson = JSONObject()
        resultJson.put(MODULE, MODULE_PLAYER)
        resultJson.put(METHOD, method)
        resultJson.put(RESULT, result)
        resultJson.put(MSG, msg)

        return resultJson.toString()
    }

    // 创建播放器
    fun createPlayer(context: Context) {
        // Creates the video view and player for the scene id from TVKPlayerManager, attaches the
        // listeners and adds the view full-size to this layout, then caches the audio and
        // brightness helpers. If a step throws before playerCreated is set, the next call()
        // retries; a failure after that point is not retried.
        if (playerCreated) {
            TMELog.d(TAG, "videoPlayer already created")
            return
        }
        try {
            mVideoView = SuperPlayerFactory.createPlayerVideoView(context, false)
            mVideoPlayer = SuperPlayerFactory.createMediaPlayer(
                context, TVKPlayerManager.SUPER_PLAYER_DEMO_SCENE_ID, mVideoView
            )
            mVideoViewCasted = mVideoView as View
            mVideoViewCasted!!.visibility = VISIBLE
            // 设置监听 播放器的各种状态的回调
            initListeners()
            playerCreated = true
            //播放器View添加至布局并显示
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(mVideoViewCasted, params)

            // 初始setAudio参数
            mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            maxVolume = mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

            // 初始setBrightness参数
            mWindowLayoutParams = LiveConfig.mLiveContext?.window?.attributes
            mBrightnessHelper = BrightnessHelper(context)

            TMELog.d(TAG, "videoPlayer created")

        } catch (e: Throwable) {
            TMELog.e(TAG, e)
        }
    }

    /**
     * Registers five player listeners; each turns a player callback into a
     * {"module":"player","event":...} JSON string for eventListener.
     */
    private fun initListeners() {
        mVideoPlayer?.setOnTVideoNetInfoUpdateListener(object :
            ISuperPlayer.OnTVideoNetInfoListener {
            override fun onTVideoNetInfoUpdate(player: ISuperPlayer?, tVideoNetInfo: TVideoNetInfo) {
                // An empty or null definition list produces no event at all.
                if (tVideoNetInfo.getDefinitionList() == null || tVideoNetInfo.getDefinitionList().size <= 0) {
                    TMELog.i(
                        TAG, "onTVideoNetInfoUpdate ... tVideoNetInfo empty"
                    )
                    return
                }
                TMELog.i(
                    TAG,
                    "onTVideoNetInfoUpdate ... tVideoNetInfo.size:" + tVideoNetInfo.getDefinitionList().size
                )

                // The result looks like
                // {"module":"player","event":"definitionListUpdate","list":[{"defn":...,"defnName":...,"defnRate":...}],"current":{...}};
                // "current" is an empty object when the player reports no current definition.
                val definitionListJson = JsonArray()
                // 遍历原始数据并填充到 JSON 数组中
                for (info in tVideoNetInfo.getDefinitionList()) {
                    val definitionObject = JSONObject()
                    definitionObject.put("defn", info.getDefn())
                    definitionObject.put("defnName", info.getDefnName())
                    definitionObject.put("defnRate", info.getDefnRate())
                    definitionListJson.put(definitionObject)
                }
                val resultInfo = JSONObject()
                resultInfo.put(MODULE, MODULE_PLAYER)
                resultInfo.put(EVENT, EVENT_DEFINITION_LIST_UPDATE)
                resultInfo.put("list", definitionListJson)

                val currentInfo = JSONObject()
                val data: TVideoNetInfo.DefinitionInfo? = tVideoNetInfo.getCurrentDefinition()
                if (data != null) {
                    currentInfo.put("defn", data.getDefn())
                    currentInfo.put("defnName", data.getDefnName())
                    currentInfo.put("defnRate", data.getDefnRate())
                }
                resultInfo.put("current", currentInfo)
                eventListener?.invoke(resultInfo.toString())
            }
        })
        mVideoPlayer?.setOnVideoPreparedListener(object : ISuperPlayer.OnVideoPreparedListener {
            override fun onVideoPrepared(player: ISuperPlayer?) {
                TMELog.i(TAG,"onVideoPrepared")
                val resultInfo = JSONObject()
                resultInfo.put(MODULE, MODULE_PLAYER)
                resultInfo.put(EVENT, EVENT_PLAYER_PREPARED)
                eventListener?.invoke(resultInfo.toString())
            }
        })
        mVideoPlayer?.setOnCompletionListener(object : ISuperPlayer.OnCompletionListener {
            override fun onCompletion(player: ISuperPlayer) {
                TMELog.i(TAG,"completionListener")
                val resultInfo = JSONObject()
                resultInfo.put(MODULE, MODULE_PLAYER)
                resultInfo.put(EVENT, EVENT_VIDEO_COMPLETE)
                eventListener?.invoke(resultInfo.toString())
            }
        })

        // Only the "what" value is forwarded, as "code"; model, extra and detailInfo are only
        // logged.
        mVideoPlayer?.setOnErrorListener(object : ISuperPlayer.OnErrorListener {
            override fun onError(
                t: ISuperPlayer?, model: Int, what: Int, extra: Int, detailInfo: String?
            ): Boolean {
                TMELog.e(
                    "TVKPlayerManager",
                    "setOnErrorListener onError...model:$model, what:$what, extra:$extra, detailInfo:$detailInfo"
                )
                val resultInfo = JSONObject()
                resultInfo.put(MODULE, MODULE_PLAYER)
                resultInfo.put(EVENT, EVENT_PLAYER_ERROR)
                resultInfo.put("code", what)
                eventListener?.invoke(resultInfo.toString())
                return false
            }
        })

        // Only info ids registered through setProp reach Kuikly; all others are ignored here.
        mVideoPlayer?.setOnInfoListener(object : ISuperPlayer.OnInfoListener {
            override fun onInfo(
                t: ISuperPlayer?, infoId: Int, arg1: Long, arg2: Long, extra: Any?
            ): Boolean {
                //只回调info白名单的数据
                if (mInfoIDSet.contains(infoId.toString())) {
                    val resultInfo = JSONObject()
                    resultInfo.put(MODULE, MODULE_PLAYER)
                    resultInfo.put(EVENT, EVENT_VIDEO_INFO_CHANGED)
                    resultInfo.put("infoID", infoId)
                    eventListener?.invoke(resultInfo.toString())
                }
                return false
            }
        })
    }

    /**
     * 播放过程
     */
    fun notifyPlayProgress(progressMs: Long, duration: Long, availablePositionMS: Int) {

        // In the timer task, the third argument comes from getBufferPercent and is sent under the
        // availablePositionMS key.
        val resultInfo = JSONObject()
        resultInfo.put(MODULE, MODULE_PLAYER)
        resultInfo.put(EVENT, EVENT_PROGRESS_UPDATE)
        resultInfo.put("currentPositionMS", progressMs)
        resultInfo.put("durationMS", duration)
        // 放置到 JSONObject 中
        resultInfo.put("availablePositionMS", availablePositionMS)
        // Logged once per timer tick, so logging volume follows progressUpdateIntervalMS.
        TMELog.i(TAG,"currentPositionMS:$progressMs, durationMS:$duration, availablePositionMS:$availablePositionMS, isPlaying:${mVideoPlayer?.isPlaying()}")

        eventListener?.invoke(resultInfo.toString())
    }


    /**
     * 开启进度通知定时器
     */
    fun startProgressUpdate() {
        // 停止当前的定时器任务
        stopProgressUpdate()
        // 启动新的定时器，每 progressUpdateIntervalMS 毫秒执行一次任务
        timer = Timer()
        // Each start creates a new java.util.Timer thread and schedules the task with no delay,
        // repeating every progressUpdateIntervalMS (500 ms by default). The task therefore calls
        // eventListener on that timer thread, not on the UI thread. It reads mVideoPlayer on every
        // tick, so after release the ticks do nothing.
        mTimerTask = object : TimerTask() {
            override fun run() {
                mVideoPlayer?.let {
                    val currentPositionMs = it.getCurrentPositionMs()
                    val durationMs = it.getDurationMs()

                    notifyPlayProgress(
                        currentPositionMs,
                        durationMs,
                        it.getBufferPercent()
                    )
                }
            }
        }

        // 启动定时器任务
        timer?.schedule(mTimerTask!!, 0, progressUpdateIntervalMS)
    }

    /**
     * 关闭进度通知定时器
     */
    fun stopProgressUpdate() {
        // 取消定时器任务
        timer?.cancel()
        // Timer.cancel discards the scheduled task and ends the timer thread; with no timer
        // present, the call does nothing.
        timer = null
        mTimerTask = null
    }


}
