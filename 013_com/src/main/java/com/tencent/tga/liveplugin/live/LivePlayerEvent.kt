/*
 * Bridges calls from elsewhere in the plugin to the live player activity through TGARouter. The
 * companion's static wrappers send a numeric type code plus parameters, keyed by the activity and
 * event class names, and the instance's execute switches on that code to act on the held activity.
 * Actions cover system-bar flags, requested orientation, finishing the activity, network checks
 * and handing out the activity itself. Parameters are cast by position, so a wrapper must pass
 * exactly the type its branch expects.
 */
package com.tencent.tga.liveplugin.live

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.tencent.tga.common.Configs
import com.tencent.tga.liveplugin.base.routerCenter.BaseEvent
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter
import com.tencent.tga.liveplugin.live.player.PlayView
import com.tencent.tga.liveplugin.util.NetUtils
import com.tencent.tme.log.TMELog

class LivePlayerEvent(var activity: LivePlayerProcessActivity) : BaseEvent() {

    /**
     * For codes 1 to 3, params[0] is cast to Boolean, so a missing or non-Boolean argument throws.
     * Codes with no branch return null, and branches that call Unit methods return Unit rather
     * than a value.
     */
    override fun execute(type: Int?, vararg params: Any): Any? {
        return when (type) {
            UPDATA_NAV_TYPE -> updateNav(params[0] as Boolean)
            IS_ALLOW_SENSOR_TYPE -> isAllowSensor(params[0] as Boolean)
            SWICH_SREEN_TYPE -> switchScreen(params[0] as Boolean)
            CLICK_BACK_TYPE -> clickBack()
            IS_NET_WORK_AVAIABLE -> isNetAvaiable()
            GET_NET_WORK_STATE -> getNetWorkStatus()
            GET_ACTIVITY -> getLiveActivity()
            TV_CONFIG_LOAD_END -> activity.setJalderelEntranceMountTimeoutTask()
            else -> null
        }
    }

    fun updateNav(isVisible: Boolean) {
        TMELog.e(
            TAG,
            "updateNav  PlayView.isFullscreen()==" + PlayView.isFullscreen()
                    + "    isVisible== " + isVisible
        )
        val window: Window = activity.window
        val rootView: View = window.decorView.rootView
        // Nothing changes while the decor's root view is not visible. Outside fullscreen, only
        // layout-stable is kept and the fullscreen flag is cleared, plus the translucent status
        // and navigation flags on KitKat and later, so the system bars show normally.
        if (rootView.visibility == View.VISIBLE) {
            if (!PlayView.isFullscreen()) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                if (Configs.getSDKInt() >= Build.VERSION_CODES.KITKAT) {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                }
            } else {
                // In fullscreen the navigation and status bars are hidden with sticky immersive
                // mode, where a swipe reveals them briefly before they hide again.
                if (isVisible) {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } else {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }
        }
    }

    /**
     * true lets the phone's sensor turn the room between the two landscapes (the manifest's
     * sensorLandscape); false holds it in landscape.
     */
    fun isAllowSensor(allowSensor: Boolean) {
        activity.requestedOrientation = if (allowSensor) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun switchScreen(isFullScreen: Boolean) {
        TMELog.e(TAG, "switchScreen   isFullScreen==$isFullScreen   ")
        // true requests portrait and false requests fixed landscape, replacing any sensor
        // landscape set by isAllowSensor.
        if (isFullScreen) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    fun clickBack() {
        activity.finish()
    }

    fun isNetAvaiable(): Boolean {
        return NetUtils.isNetworkAvailable(getLiveActivity())
    }

    fun getNetWorkStatus(): Int {
        if (activity == null) {
            return -1
        }
        // Returns 1 for mobile data, 2 for Wi-Fi, and 3 for any other network type or when there
        // is no active network.
        val cm: ConnectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = cm.activeNetworkInfo
        if (networkInfo != null) {
            if (networkInfo.getType() === ConnectivityManager.TYPE_MOBILE) {
                return 1
            } else if (networkInfo.getType() === ConnectivityManager.TYPE_WIFI) {
                return 2
            }
        }
        return 3
    }

    fun getLiveActivity(): Activity {
        return activity
    }

    companion object {
        private val TAG: String = "LivePlayerEvent"
        private const val UPDATA_NAV_TYPE = 1
        private const val IS_ALLOW_SENSOR_TYPE = 2
        private const val SWICH_SREEN_TYPE = 3
        private const val CLICK_BACK_TYPE = 4
        private const val IS_NET_WORK_AVAIABLE = 5
        private const val GET_NET_WORK_STATE = 6
        private const val GET_ACTIVITY = 7

        /**
         * TV建议挂载组件超时任务
         */
        private const val TV_CONFIG_LOAD_END = 71

        /**
         * Returns whatever TGARouter hands back for this activity and event pair, which may be
         * null. The wrappers below ignore it, except getLiveActivity.
         */
        fun execute(type: Int, vararg parameters: Any): Any? {
            return TGARouter.execute(
                LivePlayerProcessActivity::class.java.name,
                LivePlayerEvent::class.java.name,
                type,
                *parameters
            )
        }

        fun updateNav(isVisible: Boolean) {
            execute(UPDATA_NAV_TYPE, isVisible)
        }

        fun isAllowSensor(allowSensor: Boolean) {
            execute(IS_ALLOW_SENSOR_TYPE, allowSensor)
        }

        fun switchScreen(isFullScreen: Boolean) {
            execute(SWICH_SREEN_TYPE, isFullScreen)
        }

        fun getLiveActivity(): Activity? {
            // The cast is to a nullable Activity, so a null router result yields null instead of
            // throwing.
            return execute(GET_ACTIVITY) as Activity?
        }

        fun loadTVConfigEnd() {
            execute(TV_CONFIG_LOAD_END)
        }
    }
}
