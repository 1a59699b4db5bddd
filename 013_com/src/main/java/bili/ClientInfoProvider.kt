/*
 * Supplies device and app details to NeuronRuntime, reading from shared holders such as
 * ChannelCache, AppInfoHolder and ConnectivityMonitor. The channel and the timestamp are computed
 * once and then cached. The network type is refreshed at most once per second and is read under
 * the ConnectivityMonitor class lock.
 */
package bili

import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import tv.danmaku.android.log.BLog

internal class ClientInfoProvider(var appContext: Context) : NeuronRuntime.InfoProvider {
    private var cachedTimestamp: Long? = null

    override fun getChannel(): String {
        if (TextUtils.isEmpty(ChannelCache.channel)) {
            // Throws IllegalArgumentException if the foundation has not been initialised; the
            // fetched channel is cached for every later caller.
            val foundation = requireNotNull(FoundationConfig.instance) { "Need Init Foundation" }
            ChannelCache.channel = foundation.repository.channel
        }
        return ChannelCache.channel!!
    }

    override fun getVersionName(): String {
        return AppInfoHolder.info?.versionName ?: ""
    }

    override fun getNetworkType(): Int {
        val monitor = ConnectivityMonitor.getInstance()
        val now = SystemClock.elapsedRealtime()
        // The refresh is throttled by elapsed time: a call 400 ms after the last check reuses
        // monitor.networkType, while one at 1000 ms or later queries again.
        if (now - monitor.lastCheckedAt >= 1000L) {
            try {
                val networkInfo = ConnectivityMonitor.getNetworkInfo(monitor.contextRef.get()!!)
                monitor.update(networkInfo)
            } catch (e: Exception) {
                // On failure the check time is still recorded. The type is forced to 3 with a
                // double check under the class lock, so logging, saving the previous type and
                // notifyChanged happen once per change.
                monitor.lastCheckedAt = SystemClock.elapsedRealtime()
                if (monitor.networkType != 3) {
                    synchronized(ConnectivityMonitor::class.java) {
                        if (monitor.networkType != 3) {
                            BLog.event("Network", "network changed: " + monitor.networkType + "=>3")
                            monitor.previousNetworkType = monitor.networkType
                            monitor.networkType = 3
                            monitor.networkInfo = null
                            monitor.notifyChanged()
                        }
                    }
                }
            }
        }
        return synchronized(ConnectivityMonitor::class.java) {
            monitor.networkType
        }
    }

    override fun getSimOperator(): String {
        val telephonyManager = appContext.getSystemService("phone") as TelephonyManager?
        var simOperator = ""
        // State 5 is SIM_STATE_READY; an operator code shorter than five characters yields the
        // empty string.
        if (telephonyManager != null && telephonyManager.simState == 5) {
            val operator = telephonyManager.simOperator
            if (!TextUtils.isEmpty(operator) && operator.length >= 5) {
                simOperator = operator
            }
        }
        return simOperator
    }

    override val versionCode: Int
        get() = AppInfoHolder.info?.versionCode ?: 0

    override fun getTimestamp(): Long {
        if (cachedTimestamp == null) {
            // This is seconds since the epoch, taken on the first call; later calls on this
            // instance return the same value.
            cachedTimestamp = System.currentTimeMillis() / 1000
        }
        return cachedTimestamp!!
    }

    override fun getConfig(): NeuronConfig {
        return NeuronConfig.DEFAULT
    }

    override val did: String
        get() = "default"

    override val platformId: Int
        get() = 31

    override val buvid2: String
        get() = DeviceIdUtils.DeviceIdSource.instance.getBuvid(appContext)

    override val extra: String
        get() = ""

    override val isDebug: Boolean
        get() = false
}
