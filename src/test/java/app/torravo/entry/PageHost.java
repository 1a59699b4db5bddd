package app.torravo.entry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.kuikly.core.render.android.IKuiklyRenderExport;
import com.tencent.kuikly.core.render.android.adapter.IKRRouterAdapter;
import com.tencent.kuikly.core.render.android.adapter.KuiklyRenderAdapterManager;
import com.tencent.kuikly.core.render.android.expand.KuiklyRenderViewDelegator;
import com.tencent.kuikly.core.render.android.expand.KuiklyRenderViewDelegatorDelegate;
import com.tencent.kuikly.core.render.android.expand.module.KuiklyEventsKt;
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.jalderel.base.BaseInfo;
import app.jalderel.base.GlobalNotifyManager;
import app.jalderel.base.RoomInfo;
import app.jalderel.base.TicketsInfoHolder;
import gameserver.GameServer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Plays the page host for the tests (013's page host is not in the build yet): a container in an
 * activity, the render stand-in, and a "TMESKRBridgeModule" that answers the page's native calls
 * from {@link #nativeData} and records them; the events the page posts are recorded too.
 */
public final class PageHost implements KuiklyRenderViewDelegatorDelegate {
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final FrameLayout container = new FrameLayout(activity);
    public final KuiklyRenderViewDelegator delegator = new KuiklyRenderViewDelegator(this);
    /** dataName -> what getNativeData answers. */
    public final JSONObject nativeData = new JSONObject();
    /** "method params" of every call the page made to the host module. */
    public final List<String> calls = new ArrayList<>();
    /** "name params" of every event the page posted. */
    public final List<String> events = new ArrayList<>();
    public final GameServer server = GameServer.get();

    public PageHost() throws Exception {
        // The page code keeps what it read from the host in process-wide holders; a new host starts them empty.
        BaseInfo.companion.getInstance().cachedBaseInfo = null;
        BaseInfo.companion.getInstance().fallbackInfo = null;
        TicketsInfoHolder.companion.getInstance().ticketsInfo = null;
        RoomInfo.companion.getInstance().roomInfo = null;
        GlobalNotifyManager.companion.getInstance().refCount = 0;
        nativeData.put("baseInfo", new JSONObject().put("gameId", "10").put("hostType", 0).put("httpKey", "k")
                .put("openId", "o1").put("gameUid", "u1").toString());
        nativeData.put("ticketsInfo", "{\"tmesStoken\":\"st\"}");
        nativeData.put("roomInfo", "{\"roomId\":\"r1\"}");
        nativeData.put("requestParams", "{\"openid\":\"o1\"}");
        activity.setContentView(container);
        // The host's "sub thread" runs a page's HTTP request at once, so its answer is queued on the
        // main thread before the call returns.
        KuiklyRenderAdapterManager.INSTANCE.setKrThreadAdapter(task -> task.invoke());
        KuiklyEventsKt.registerKuiklyBroadcastReceiver(activity, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(KuiklyEventsKt.getKuiklyEventName(intent) + " " + KuiklyEventsKt.getKuiklyEventParams(intent));
            }
        });
    }

    @Override
    public void registerExternalModule(IKuiklyRenderExport export) {
        export.moduleExport("TMESKRBridgeModule", () -> new KuiklyRenderBaseModule() {
            @Override
            public Object call(String method, String params, Function1<Object, Unit> callback) {
                calls.add(method + " " + params);
                JSONObject args = json(params == null ? "{}" : params);
                String content = args.optString("content");
                switch (method) {
                    case "getNativeData":
                        return nativeData.optString(args.optString("dataName"));
                    case "sha265":
                        return sha256(content);
                    case "jsonToStringAsPostBody":
                    case "requestUrlSpecialProcess":
                        return content;
                    case "schemaRouteByNative":
                        route(content);
                        return null;
                    default:
                        return null;
                }
            }
        });
    }

    /** Plays the host's link dispatcher: a page link opens its page through the router adapter. */
    private void route(String link) {
        Uri uri = Uri.parse(link);
        IKRRouterAdapter router = KuiklyRenderAdapterManager.INSTANCE.getKrRouterAdapter();
        if (router != null && "jalderel".equals(uri.getHost())) {
            String pageData = uri.getQueryParameter("pageData");
            router.openPage(activity, uri.getQueryParameter("page"), json(pageData == null ? "{}" : pageData), "");
        }
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    public static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void open(String pageName, Map<String, Object> pageData) {
        delegator.onAttach(container, "", pageName, pageData, null, null);
        delegator.onResume();
        settle(0);
    }

    /** Runs the main thread for the given time. */
    public void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public void send(String event, JSONObject params) {
        KuiklyEventsKt.sendKuiklyEvent(activity, event, params);
        settle(0);
    }

    /** The texts on screen, one a line. */
    public String texts() {
        return texts(container);
    }

    /** The texts in a view, one a line. */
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

    public TextView textView(String text) {
        return find(container, text);
    }

    /** The picture whose link contains the text. */
    public ImageView imageView(String link) {
        return findImage(container, link);
    }

    private static ImageView findImage(View v, String link) {
        if (v instanceof ImageView && String.valueOf(v.getContentDescription()).contains(link)) {
            return (ImageView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) v).getChildAt(i), link);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView find(View v, String text) {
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
