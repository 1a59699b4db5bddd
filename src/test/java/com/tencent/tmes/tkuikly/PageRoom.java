package com.tencent.tmes.tkuikly;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.Subscriber;
import com.tencent.tmes.tkuikly.base.TMESKBizManager;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;

import org.json.JSONObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gameserver.RoomRoutes;
import gameserver.TmesRoutes;

/**
 * The live room with its page host switched on by the server ("jalderel_switch"), and the room's
 * way to a page: its link.
 */
public final class PageRoom {
    private static final Duration FRAME = Duration.ofMillis(16);

    private PageRoom() {
    }

    /**
     * Opens the room, the player signed in or not. The switch and the live SDK's ticket are read
     * once a process: they are read anew, as a new process would.
     */
    public static ActivityController<LivePlayerProcessActivity> open(boolean pagesOn, boolean signedIn) throws Exception {
        RoomRoutes.setting("jalderel_switch", pagesOn ? "1" : "0");
        ReflectionHelpers.setStaticField(JalderelHostAPIHelper.class, "featureEnabled", null);
        Configs.tmesStoken = null;
        Configs.tmesRefreshToken = null;
        LiveRoom.serve();
        if (!signedIn) {
            TmesRoutes.signedIn.clear();
        }
        // the room tells its pages which room it entered (a page opened before then hears it later)
        List<TMESPageEvent> entered = new ArrayList<>();
        Subscriber<TMESPageEvent> roomInfo = event -> {
            if (event.pageData != null && "updateRoomInfo".equals(event.pageData.optString("event"))) {
                entered.add(event);
            }
        };
        NotificationCenter.defaultCenter().subscriber(TMESPageEvent.class, roomInfo);
        ActivityController<LivePlayerProcessActivity> room = LiveRoom.open();
        try {
            LiveRoom.await(() -> !entered.isEmpty());
        } finally {
            NotificationCenter.defaultCenter().unsubscribe(TMESPageEvent.class, roomInfo);
        }
        if (pagesOn) {
            // The page host has its page bundle once the room has preloaded it.
            LiveRoom.await(() -> !TextUtils.isEmpty(TMESKBizManager.getCurrentResourcePath(room.get())));
        }
        return room;
    }

    /** Opens the page's link in the room, as the room's parts do. */
    public static int link(LivePlayerProcessActivity room, String page, JSONObject pageData) {
        return SchemaDispatcher.dispatcherSchema(room, "tmes_codm://jalderel?page=" + page + "&pageData=" + Uri.encode(pageData.toString()));
    }

    /**
     * Runs the main thread until the condition holds (the server answers on its own threads),
     * without moving the clock: a layout pass that holds the main thread's queue until the next
     * frame is run at once, so the pages' timers see no time pass.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Message head = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
            if (head != null && head.getTarget() == null) {
                List<Object> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots");
                for (Object root : new ArrayList<>(roots)) {
                    ReflectionHelpers.callInstanceMethod(root, "doTraversal");
                }
            } else {
                Thread.sleep(5);
            }
        }
    }

    /** Runs the main thread for the given time, a frame at a time, as the screen does. */
    public static void settle(long millis) {
        for (long passed = 0; passed < millis; passed += FRAME.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME.toMillis(), millis - passed)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the room's page container shows, one a line. */
    public static String texts(LivePlayerProcessActivity room) {
        return texts(room.mLivePlayerView.getKuilyRootView());
    }

    /** The texts that the view shows, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The view of the room's page container that shows the text. */
    public static TextView find(LivePlayerProcessActivity room, String text) {
        return find(room.mLivePlayerView.getKuilyRootView(), text);
    }

    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
