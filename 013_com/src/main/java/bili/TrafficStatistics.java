/*
 * Process-wide holder of traffic counters and timestamps, reached through getInstance.
 * Construction loads mobile network stats from NeuronPrefs, fails unless NeuronRuntime has a
 * config, and logs the loaded timestamp and byte count. The counter fields are plain,
 * unsynchronised fields.
 */
package bili;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.bilibili.lib.neuron.internal.traffic.NetworkStats;

import tv.danmaku.android.log.BLog;

@WorkerThread
public final class TrafficStatistics {
    public static class InstanceHolder {
        /**
         * The nested holder class defers creation until the first getInstance call, and JVM class
         * initialisation builds the instance exactly once.
         */
        public static final TrafficStatistics INSTANCE = new TrafficStatistics();
    }

    @NonNull
    public static final TrafficStatistics getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final NeuronPrefs statsStore;
    @NonNull
    public final NetworkStats mobileStats;

    public int uploadCount;

    /** Whether the last upload check found a mobile network (set by NeuronUploadPolicy). */
    public boolean mobileNetwork;

    public long lastUploadTime;

    public int pendingCount;

    public boolean initialized;

    public TrafficStatistics() {
        statsStore = new NeuronPrefs();
        mobileStats = statsStore.getNetworkStats();

        // Throws NullPointerException if getConfig returns null, so construction fails.
        NeuronRuntime.getInstance().getConfig().getClass();
        BLog.ifmt("neuron.statistics", "Statistics init mobile stats ts=%d, bytes=%d.", mobileStats.timestamp, mobileStats.bytes);
    }

    public long firstTimestamp;

    public long lastTimestamp;
}
