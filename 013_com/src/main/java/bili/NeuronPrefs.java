/*
 * Reads neuron_prefs values: mobile network stats stored as JSON, and a serial number.
 */
package bili;

import androidx.annotation.NonNull;

import com.bilibili.lib.neuron.internal.traffic.NetworkStats;

import org.json.JSONObject;

public class NeuronPrefs extends PrefsBase {
	public NeuronPrefs() {
		super(AppGlobals.getApplication(), "neuron_prefs");
		// getClass() throws a NullPointerException here if the manager has no config.
		NeuronManager.getInstance().getConfig().getClass();
	}

	@NonNull
	public NetworkStats getNetworkStats() {
		String str = prefs.getString("mobile.stats", "");
		NetworkStats stats;
		// Any parse failure falls back to a fresh NetworkStats, so the method never returns null.
		// Missing bytes or timestamp fields read as 0.
		try {
			JSONObject json = new JSONObject(str);
			stats = new NetworkStats();
			stats.bytes = json.optLong("bytes", 0L);
			stats.timestamp = json.optLong("timestamp", 0L);
		} catch (Exception e) {
			stats = null;
		}
		try {
			if (stats == null)
				stats = new NetworkStats();
			return stats;
		} catch (Exception e) {
		}
		return new NetworkStats();
	}

	public long getSerialNumber() {
		// Returns 0 when no value was stored.
		return prefs.getLong("serial.number", 0L);
	}
}
