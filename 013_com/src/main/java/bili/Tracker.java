package bili;

import java.util.Map;

import tv.danmaku.android.log.BLog;

/**
 * Tracks the analytics' own failures ("app.neruon.internal.track") in the log.
 */
public final class Tracker {
    /**
     * When false, report drops failures. track itself always logs.
     */
    public boolean enabled = true;

    public static final class Holder {
        public static final Tracker INSTANCE = new Tracker();
    }

    public void track(String eventId, Map<String, String> extras) {
        BLog.w("neuron.tracker", eventId + " " + extras);
    }

    public void report(NeuronException exception) {
        if (enabled) {
            track("app.neruon.internal.track", DanmakuSettingsKt.toTrackMessage(exception));
        }
    }
}
