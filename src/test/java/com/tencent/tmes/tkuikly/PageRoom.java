package com.tencent.tmes.tkuikly;

import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.kuikly.core.render.android.adapter.IKRRouterAdapter;
import com.tencent.kuikly.core.render.android.adapter.IKRThreadAdapter;
import com.tencent.kuikly.core.render.android.adapter.KuiklyRenderAdapterManager;
import com.tencent.kuikly.core.render.android.expand.module.KuiklyEventsKt;
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.right.gift.presenter.TimeRecorder;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.Subscriber;
import com.tencent.tmes.tkuikly.base.IJalderelPage;
import com.tencent.tmes.tkuikly.base.TMESKBizManager;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;
import com.tencent.tmes.tkuikly.common.TMESSchemaEvent;
import com.tencent.tmes.tkuikly.ui.TMESKFrameLayout;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.jalderel.base.BaseInfo;
import app.jalderel.base.GlobalNotifyManager;
import app.jalderel.base.RoomInfo;
import app.jalderel.base.TicketsInfoHolder;
import gameserver.GameServer;
import gameserver.RoomRoutes;
import gameserver.TmesRoutes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The live room with its page host switched on by the server ("jalderel_switch"), and the room's
 * way to a page: its link. It keeps what the host did for the pages of the room opened last.
 */
public final class PageRoom {
    private static final Duration FRAME = Duration.ofMillis(16);
    /** "name params" of each event posted on the pages' event channel. */
    public static final List<String> events = new ArrayList<>();
    /** The data of each page close that a page asked the host for (the bridge's closePage). */
    public static final List<JSONObject> closes = new ArrayList<>();
    /** The links that the pages handed the host (the bridge's schemaRouteByNative). */
    public static final List<String> links = new ArrayList<>();
    /** "pageName pageData" of each page that the host's router adapter was asked to open (a page's router module). */
    public static final List<String> routerOpens = new ArrayList<>();
    /** The closes that the host's router adapter got (a page's router module). */
    public static int routerCloses;
    /** The pages' tasks on the host's threads not yet done. */
    private static final AtomicInteger running = new AtomicInteger();
    private static Subscriber<TMESPageEvent> closeEvents;
    private static Subscriber<TMESSchemaEvent> linkEvents;
    private static BroadcastReceiver eventChannel;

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
        // The page code keeps what it read from the host in process-wide holders; a new process starts them empty.
        BaseInfo.companion.getInstance().cachedBaseInfo = null;
        BaseInfo.companion.getInstance().fallbackInfo = null;
        TicketsInfoHolder.companion.getInstance().ticketsInfo = null;
        RoomInfo.companion.getInstance().roomInfo = null;
        GlobalNotifyManager.companion.getInstance().refCount = 0;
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
        record(room.get());
        return room;
    }

    /** Starts keeping what the host does for the room's pages. */
    private static void record(LivePlayerProcessActivity room) {
        NotificationCenter center = NotificationCenter.defaultCenter();
        if (closeEvents != null) {
            center.unsubscribe(TMESPageEvent.class, closeEvents);
            center.unsubscribe(TMESSchemaEvent.class, linkEvents);
        }
        events.clear();
        closes.clear();
        links.clear();
        routerOpens.clear();
        routerCloses = 0;
        closeEvents = event -> {
            if (event.eventID == TMESPageEvent.EventID.CLOSE_PAGE && event.pageData != null) {
                closes.add(event.pageData);
            }
        };
        linkEvents = event -> links.add(event.schema);
        center.subscriber(TMESPageEvent.class, closeEvents);
        center.subscriber(TMESSchemaEvent.class, linkEvents);
        if (eventChannel != null) {
            KuiklyEventsKt.unregisterKuiklyBroadcastReceiver(room, eventChannel);
        }
        eventChannel = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(KuiklyEventsKt.getKuiklyEventName(intent) + " " + KuiklyEventsKt.getKuiklyEventParams(intent));
            }
        };
        KuiklyEventsKt.registerKuiklyBroadcastReceiver(room, eventChannel);
    }

    /** Opens the page's link in the room, as the room's parts do. */
    public static int link(LivePlayerProcessActivity room, String page, JSONObject pageData) {
        return link(room, page, pageData, "");
    }

    /** Opens the page's link in the room with the callback that its close answers. */
    public static int link(LivePlayerProcessActivity room, String page, JSONObject pageData, String closeCallback) {
        int code = SchemaDispatcher.dispatcherSchema(room, "tmes_codm://jalderel?page=" + page + "&pageData=" + Uri.encode(pageData.toString()), closeCallback);
        watchHost();
        return code;
    }

    /**
     * Keeps the opens and closes that reach the host's router adapter, and counts the pages' tasks
     * on the host's threads: each goes on to the host's own adapter. The host sets its adapters when it opens
     * its first page.
     */
    private static void watchHost() {
        KuiklyRenderAdapterManager adapters = KuiklyRenderAdapterManager.INSTANCE;
        IKRRouterAdapter router = adapters.getKrRouterAdapter();
        if (router != null && !(router instanceof CountedRouter)) {
            adapters.setKrRouterAdapter(new CountedRouter(router));
        }
        IKRThreadAdapter threads = adapters.getKrThreadAdapter();
        if (threads != null && !(threads instanceof CountedThreads)) {
            adapters.setKrThreadAdapter(new CountedThreads(threads));
        }
    }

    private static final class CountedRouter implements IKRRouterAdapter {
        private final IKRRouterAdapter host;

        CountedRouter(IKRRouterAdapter host) {
            this.host = host;
        }

        @Override
        public void openPage(Context context, String pageName, JSONObject pageData, String assetsPath) {
            routerOpens.add(pageName + " " + pageData);
            host.openPage(context, pageName, pageData, assetsPath);
        }

        @Override
        public void closePage(Context context) {
            routerCloses++;
            host.closePage(context);
        }
    }

    private static final class CountedThreads implements IKRThreadAdapter {
        private final IKRThreadAdapter host;

        CountedThreads(IKRThreadAdapter host) {
            this.host = host;
        }

        @Override
        public void executeOnSubThread(Function0<Unit> execute) {
            running.incrementAndGet();
            host.executeOnSubThread(() -> {
                try {
                    return execute.invoke();
                } finally {
                    running.decrementAndGet();
                }
            });
        }
    }

    /**
     * Opens the page's link in the room and waits until the page shows and the host has answered
     * what it asked on opening.
     */
    public static Page show(LivePlayerProcessActivity room, String name, JSONObject pageData) throws Exception {
        int before = pages(room, name).size();
        if (link(room, name, pageData) != SchemaDispatcher.ERRCODE.SUC) {
            throw new AssertionError("the room did not take the link of " + name);
        }
        await(() -> pages(room, name).size() > before);
        idle();
        return page(room, name);
    }

    /** The page of that name that the room opened last, or null. */
    public static Page page(LivePlayerProcessActivity room, String name) {
        List<Fragment> found = pages(room, name);
        return found.isEmpty() ? null : new Page(found.get(found.size() - 1));
    }

    private static List<Fragment> pages(LivePlayerProcessActivity room, String name) {
        List<Fragment> found = new ArrayList<>();
        for (Fragment fragment : room.getFragmentManager().getFragments()) {
            if (fragment instanceof IJalderelPage && name.equals(((IJalderelPage) fragment).getPageName())) {
                found.add(fragment);
            }
        }
        return found;
    }

    /** A page that the room shows: in its page container, or in a dialog over the room. */
    public static final class Page {
        private final Fragment fragment;
        /** The page's instance id, which the host gave it. */
        public final String id;

        Page(Fragment fragment) {
            this.fragment = fragment;
            id = fragment.getTag();
        }

        /** The host's view that the page's views are in, or null once it is closed. */
        public TMESKFrameLayout view() {
            View root = null;
            if (fragment instanceof DialogFragment) {
                android.app.Dialog dialog = ((DialogFragment) fragment).getDialog();
                root = dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
            } else if (fragment.isAdded()) {
                root = fragment.getView();
            }
            return (TMESKFrameLayout) first(root, v -> v instanceof TMESKFrameLayout);
        }

        /** The texts on the page, one a line ("" once it is closed). */
        public String texts() {
            View view = view();
            return view == null ? "" : PageRoom.texts(view);
        }

        public TextView textView(String text) {
            return find(view(), text);
        }

        /** The picture whose source contains the text. */
        public ImageView imageView(String link) {
            return (ImageView) first(view(), v -> v instanceof ImageView && String.valueOf(v.getContentDescription()).contains(link));
        }
    }

    /** An event on the pages' event channel, as the host posts it. */
    public static void send(LivePlayerProcessActivity room, String event, JSONObject params) {
        KuiklyEventsKt.sendKuiklyEvent(room, event, params);
        idle();
    }

    /** How many toasts with the text were shown. */
    public static int toasts(String text) {
        int count = 0;
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (text.equals(ReflectionHelpers.getField(Shadow.extract(toast), "text"))) {
                count++;
            }
        }
        return count;
    }

    /**
     * The request's path and query as the page signed them, without the sign: encoded, or decoded
     * (then its "+" reached the server as a space).
     */
    public static String signed(GameServer.Request request, boolean encoded) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : request.query.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getKey().equals("token")) {
                query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(encoded ? URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8) : e.getValue().replace(' ', '+'));
            }
        }
        return request.path + "?" + query;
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
            if (layoutWaits()) {
                List<Object> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots");
                for (Object root : new ArrayList<>(roots)) {
                    ReflectionHelpers.callInstanceMethod(root, "doTraversal");
                }
            } else {
                Thread.sleep(5);
            }
        }
    }

    /** Whether a layout pass holds the main thread's queue until the next frame. */
    private static boolean layoutWaits() {
        Message head = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        return head != null && head.getTarget() == null;
    }

    /**
     * Runs the main thread, without moving the clock, until the pages' tasks on the host's threads
     * are done and their answers are in.
     */
    public static void idle() {
        try {
            await(() -> running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle() && !layoutWaits());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main thread for the given time, a frame at a time, as the screen does; then {@link #idle()}.
     * The room's watch timer ticks on a thread of its own: each frame waits for the ticks that are
     * due, so they count at their time, as on a device, however fast the clock moves.
     */
    public static void settle(long millis) {
        for (long passed = 0; passed < millis; passed += FRAME.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME.toMillis(), millis - passed)));
            Handler watchTimer = ReflectionHelpers.getField(TimeRecorder.getInstance(), "timerHandler");
            if (watchTimer != null) {
                shadowOf(watchTimer.getLooper()).idle();
            }
        }
        idle();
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
        return (TextView) first(v, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    /** The first view in the tree (the view itself first) that matches, or null. */
    private static View first(View v, Predicate<View> match) {
        if (v == null || match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
