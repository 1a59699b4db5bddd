package com.syrotro.gcloud.msdk.pelronix.core.pxview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pelronix.embedded.PxEmbedMgr;
import com.pelronix.embedded.SubView.PxSubViewCanvas;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSDKPxViewManagerTest {

    /** Keeps what is drawn on it. */
    static class RecordingCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Integer> fills = new ArrayList<>();

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawRect(Rect rect, Paint paint) {
            fills.add(paint.getColor());
        }
    }

    static PxSubViewCanvas find(View view) {
        if (view instanceof PxSubViewCanvas) {
            return (PxSubViewCanvas) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PxSubViewCanvas found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void shutDown() {
        PxEmbedMgr.ShutDown();
    }

    /** The engine's view calls make an embedded view over the game, load a page into it and draw it. */
    @Test
    public void viewIsAddedLoadedAndDrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MSDKPxViewManager.setActivity(activity);
        MSDKPxViewManager manager = MSDKPxViewManager.getInstance();
        String page = "asset://msdk_policy_content.html";

        int id = manager.createView("news");
        manager.addView("news", id);
        manager.loadUrl("news", id, page);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MSDKPxViewAdapterHelper.received.contains("onViewAdded(news," + id + ",0,success)"));
        assertTrue(MSDKPxViewAdapterHelper.received.contains("onLoadUrl(news," + id + ",0," + page + ")"));
        PxSubViewCanvas view = find(activity.getWindow().getDecorView());
        assertNotNull(view);
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        assertEquals(List.of(page), canvas.texts);
        assertTrue(canvas.fills.contains(Color.WHITE));

        manager.remove("news", id);
        assertTrue(MSDKPxViewAdapterHelper.received.contains("onViewRemoved(news," + id + ",0,)"));
        manager.loadUrl("news", id, page);
        assertTrue(MSDKPxViewAdapterHelper.received.contains("onLoadUrl(news," + id + ",11,no view found to loadUrl)"));
    }

    /** A view that the engine removes twice, and then asks to load, only logs that it has no view. */
    @Test
    public void removedViewTakesLaterCalls() {
        MSDKPxView.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        MSDKPxView view = new MSDKPxView("tip", 7);
        view.setCallback(new MSDKPxViewManagerInnerCallback());
        view.addView();

        view.remove();
        view.remove();
        view.loadUrl("asset://msdk_policy_content.html");
        assertTrue(MSDKPxViewAdapterHelper.received.contains("onViewRemoved(tip,7,0,)"));
    }
}
