package com.syrotro.gcloud.msdk.api.pxvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.pelronix.embedded.PxEmbedMgr;
import com.pelronix.embedded.PxView;
import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSDKPxVMTest {

    @After
    public void shutDown() {
        // Shuts the embedded engine down after each test so no windows or state carry over.
        PxEmbedMgr.ShutDown();
    }

    /** A PxVM page opens through the open-platform entry in a window over the game; its result comes back. */
    @Test
    public void openUrlOpensAWindowAndReportsTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MSDKPlatform.setActivityCur(activity);
        List<MSDKPxVMRet> results = new ArrayList<>();
        // The observer is set before openUrl so both results are caught.
        MSDKPxVM.setPxViewObserver(results::add);

        MSDKPxVM.openUrl("asset://msdk_policy_content.html");
        // A missing asset page still opens a window, but its result has retCode 9999.
        MSDKPxVM.openUrl("asset://no_such_page.html");
        // Results and windows only appear after the main looper has run its posted work.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, results.size());
        assertEquals(0, results.get(0).retCode);
        assertTrue(results.get(0).message.contains("\"code\":0"));
        assertEquals(9999, results.get(1).retCode);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int windows = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof PxView) {
                windows++;
            }
        }
        // Each openUrl adds its own PxView to the decor view, the failed one included, so two
        // calls give two windows.
        assertEquals(2, windows);
    }
}
