/*
 * Receives a latency value, as a short, once a probe has measured it.
 */
package com.jalnovel.gcloud.gem;

interface LatencyCallback {
	public void onLatencyMeasured(short latency);
}
