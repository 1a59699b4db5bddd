package com.syrotro.gcloud.msdk.pelronix.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** Hands pages to the system browser and tells the user how a share went. */
public class ShareManager {

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as the
	 * application context.
	 */
	public static void shareToBrowser(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** A short toast: "success" for code 0, else the code. */
	public static void showToast(Context context, int retCode) {
		// Code 0 is the only success; every other value, negative ones too, is shown with its
		// number.
		Toast.makeText(context, retCode == 0 ? "success" : "failed: " + retCode, Toast.LENGTH_SHORT).show();
	}
}
