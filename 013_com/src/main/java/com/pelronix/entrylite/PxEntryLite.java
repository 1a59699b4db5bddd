package com.pelronix.entrylite;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.pelronix.embedded.PxEmbedMgr;
import com.pelronix.embedded.PxView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The entry to open-platform pages: starts the embedded engine and the open-platform SDK on first
 * use, and opens each URL in a window of its own over the activity. Every OpenUrl ends with one
 * OnResult to the event listener, under the id OpenUrl returned.
 */
public class PxEntryLite {
    private static Activity gActivity;
    private static IPxEntryLiteListener gListener;
    private static int gNextViewId = 1;

    public static void SetActivity(Activity activity) {
        gActivity = activity;
    }

    public static Activity GetActivity() {
        return gActivity;
    }

    public static void SetEventListener(IPxEntryLiteListener listener) {
        gListener = listener;
    }

    /** Must run on the UI thread after SetActivity; returns the request id, or -1 without an activity. */
    public static int OpenUrl(String url) {
        if (gActivity == null) {
            Logger.Error("OpenUrl error, activity is null");
            return -1;
        }
        int viewId = gNextViewId++;
        if (!PxEmbedMgr.IsStartUp()) {
            int code = PxEmbedMgr.StartUp(gActivity, 0);
            if (code != 0) {
                NotifyResult(viewId, code, url);
                return viewId;
            }
        }
        if (!OpenPlatformMgr.IsSdkVMStartUp()) {
            int code = OpenPlatformMgr.Initialize();
            if (code != 0) {
                NotifyResult(viewId, code, url);
                return viewId;
            }
            OpenPlatformMgr.StartUpSdkVM();
        }
        ViewWrapper wrapper = new ViewWrapper(viewId);
        DisplayMetrics metrics = gActivity.getResources().getDisplayMetrics();
        wrapper.SetViewInfo(new ViewInfo(0, 0, metrics.widthPixels, metrics.heightPixels));
        PxView view = wrapper.CreatePxView();
        if (view == null) {
            NotifyResult(viewId, -1, url);
        } else {
            view.LoadUrl(url);
        }
        return viewId;
    }

    static void NotifyResult(int requestId, int code, String url) {
        if (gListener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("url", url);
        } catch (JSONException e) {
            Logger.Error("NotifyResult: " + e);
        }
        gListener.OnResult(requestId, result.toString());
    }
}
