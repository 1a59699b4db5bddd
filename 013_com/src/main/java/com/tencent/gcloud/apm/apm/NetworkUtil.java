package com.tencent.gcloud.apm.apm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tencent.gcloud.apm.utils.Pair;

/**
 * The network state posted to native code: the active network's type (-1 for none) and whether a
 * proxy is set.
 */
public final class NetworkUtil {

	public static Pair<Integer, Boolean> getNetworkState(Context context) {
		int state = -1;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				state = info.getType();
			}
		} catch (Exception ignored) {
		}
		return new Pair<>(state, !TextUtils.isEmpty(System.getProperty("http.proxyHost")));
	}
}
