/*
 * Contract for probes that measure latency to an address and port within a timeout.
 */
package com.jalnovel.gcloud.gem;

import java.net.InetAddress;

interface LatencyProber {
	public void reset();
	public void setCallback(LatencyCallback callback);
	public short measure(InetAddress serverAddress, int port, int timeout);
}
