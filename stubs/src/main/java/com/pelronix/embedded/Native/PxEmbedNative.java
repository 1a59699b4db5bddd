package com.pelronix.embedded.Native;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.pelronix.embedded.EPxLogGroupType;
import com.pelronix.embedded.EPxLogLevelType;
import com.pelronix.embedded.IPxViewListener;
import com.pelronix.embedded.SubView.EPxFontStyle;
import com.pelronix.embedded.SubView.IPxViewDrawListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the PixUI embedded engine's native library (its JNI bridge). It keeps the views the
 * Java side creates and plays the renderer's part for them in Java: a page is loaded through the
 * host's file loader (IPxNativeEmbedListener.StartLoadFile), and each frame is the page's
 * background and its title (or address), sent to the view's draw listener as draw commands. No
 * page script runs, so messages to a page are accepted and go nowhere.
 */
public class PxEmbedNative {

    /** A call the engine makes on the main thread. */
    public interface PxMainCall {
        void CallInMainUI() throws IOException;
    }

    private static final class ViewState {
        IPxViewListener listener;
        IPxViewDrawListener drawListener;
        int width;
        int height;
        int fontId;
        String title;
    }

    private static boolean started;
    private static IPxNativeEmbedListener embedListener;
    private static String defaultFont = "";
    private static int defaultFontSize;
    private static int nextViewId = 1;
    private static int nextFileId = 1;
    private static final Map<Integer, ViewState> views = new HashMap<>();
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public static int Startup(Context context, IPxNativeEmbedListener listener, String cachePath, int versionTag,
                              int width, int height, boolean a, boolean b, String args) {
        embedListener = listener;
        started = true;
        return 0;
    }

    public static int Shutdown() {
        started = false;
        views.clear();
        embedListener = null;
        return 0;
    }

    public static boolean IsStartUp() {
        return started;
    }

    public static String Version() {
        return "stand-in";
    }

    public static boolean IsInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void MainFrameTick() {
    }

    public static void MainUIFrameTick() {
    }

    public static void nativeThreadInit() {
    }

    public static void nativeThreadUnInit() {
    }

    public static void CallInMainThread(final PxMainCall call) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    call.CallInMainUI();
                } catch (IOException ignored) {
                }
            }
        });
    }

    public static void EnableJniLog(boolean fullOpen) {
    }

    public static void EnableJniLogToJava(boolean useJava) {
    }

    public static void SwitchJniLogGroup(EPxLogGroupType group, boolean open) {
    }

    public static void SwitchJniLogType(EPxLogLevelType type, boolean open) {
    }

    public static int SetInnerDefaultFont(String name) {
        defaultFont = name;
        return 0;
    }

    public static String GetInnerDefaultFont() {
        return defaultFont;
    }

    public static int SetInnerDefaultFontSize(int size) {
        defaultFontSize = size;
        return 0;
    }

    public static int InnerGetDefaultFontSize() {
        return defaultFontSize;
    }

    public static int AddInnerFontByBuffer(String name, byte[] data) {
        return data == null ? -1 : 0;
    }

    public static int AddInnerFontByPath(String name, String path, boolean copy) {
        return 0;
    }

    /** Little-endian, b0 lowest. */
    public static int byte2int(byte b0, byte b1, byte b2, byte b3) {
        return (b0 & 0xff) | (b1 & 0xff) << 8 | (b2 & 0xff) << 16 | (b3 & 0xff) << 24;
    }

    public static int ViewCreate(IPxViewListener listener, IPxViewDrawListener drawListener, Surface surface,
                                 int width, int height, float scale, boolean async) {
        if (!started) {
            return -1;
        }
        ViewState view = new ViewState();
        view.listener = listener;
        view.drawListener = drawListener;
        view.width = width;
        view.height = height;
        int id = nextViewId++;
        views.put(id, view);
        return id;
    }

    /** Loads the page through the host's file loader, draws it and reports OnLoadComplete(url, code). */
    public static int ViewLoadUrl(int viewId, final String url) {
        final ViewState view = views.get(viewId);
        if (view == null) {
            return -1;
        }
        final byte[][] page = new byte[1][];
        boolean loading = false;
        try {
            loading = embedListener != null && embedListener.StartLoadFile(nextFileId++, url, 0,
                    new IPxNativeFileLoadListener() {
                        @Override
                        public void OnLoadedCall(int fileId, String path, int status, byte[] data) {
                            page[0] = data;
                        }
                    });
        } catch (IOException ignored) {
        }
        int code = loading && page[0] != null ? 0 : -1;
        if (code == 0) {
            Matcher title = TITLE.matcher(new String(page[0], StandardCharsets.UTF_8));
            view.title = title.find() ? title.group(1).trim() : url;
            draw(view);
        }
        if (view.listener != null) {
            view.listener.OnLoadComplete(url, code);
        }
        return 0;
    }

    public static int ViewLoadData(int viewId, byte[] data, String url) {
        ViewState view = views.get(viewId);
        if (view == null || data == null) {
            return -1;
        }
        Matcher title = TITLE.matcher(new String(data, StandardCharsets.UTF_8));
        view.title = title.find() ? title.group(1).trim() : url;
        draw(view);
        if (view.listener != null) {
            view.listener.OnLoadComplete(url, 0);
        }
        return 0;
    }

    public static void ViewUpdateSize(int viewId, int width, int height) {
        ViewState view = views.get(viewId);
        if (view != null) {
            view.width = width;
            view.height = height;
            draw(view);
        }
    }

    public static int ViewSendMessage(int viewId, String message, int length) {
        return views.containsKey(viewId) ? 0 : -1;
    }

    public static boolean ViewTouchEvent(int viewId, int x, int y, int pointIndex, int type) {
        return views.containsKey(viewId);
    }

    public static boolean ViewMouseEvent(int viewId, int x, int y, int a, int b, int c, boolean down) {
        return views.containsKey(viewId);
    }

    public static void ViewKeyBoardInput(int viewId, String content, boolean isDoubleByte, boolean isDB, boolean isDb) {
    }

    public static void ViewKeyEvent(int viewId, int keyCode) {
    }

    public static void ViewResume(int viewId) {
    }

    public static void ViewPause(int viewId) {
    }

    /** Unloads the page; nothing more is drawn until the next load. */
    public static int ViewClose(int viewId) {
        ViewState view = views.get(viewId);
        if (view == null) {
            return -1;
        }
        view.title = null;
        return 0;
    }

    public static int ViewDestroy(int viewId) {
        ViewState view = views.remove(viewId);
        if (view == null) {
            return -1;
        }
        if (view.listener != null) {
            view.listener.OnViewDestroy();
        }
        return 0;
    }

    /** One frame: the view filled white, then the title in black at the top left. */
    private static void draw(ViewState view) {
        if (view.drawListener == null || view.title == null) {
            return;
        }
        if (view.fontId == 0) {
            view.fontId = view.drawListener.CreateFont(view.drawListener.GetDefaultFontName(),
                    view.drawListener.GetDefaultFontSize(), 400, 0, EPxFontStyle.EPxFontStyleNormal);
        }
        Frame frame = new Frame();
        frame.begin(7); // fill rect
        frame.i(0).i(0).i(view.width).i(view.height).rgba(255, 255, 255, 255);
        frame.end();
        byte[] text = view.title.getBytes(StandardCharsets.UTF_8);
        frame.begin(4); // text
        frame.f(1).f(0).f(0).f(1).f(0).f(0).i(view.fontId).rgba(0, 0, 0, 255)
                .f(8).f(8 + view.drawListener.PointToPixel(view.drawListener.GetDefaultFontSize()))
                .i(text.length).bytes(text);
        frame.end();
        byte[] data = frame.out.toByteArray();
        view.drawListener.UpdateDrawData(data, 0, data.length);
    }

    /** Draw records: a command byte, the payload length, the payload. */
    private static final class Frame {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream payload;
        int command;

        void begin(int command) {
            this.command = command;
            payload = new ByteArrayOutputStream();
        }

        Frame i(int v) {
            payload.write(v);
            payload.write(v >> 8);
            payload.write(v >> 16);
            payload.write(v >> 24);
            return this;
        }

        Frame f(float v) {
            return i(Float.floatToIntBits(v));
        }

        Frame rgba(int r, int g, int b, int a) {
            payload.write(r);
            payload.write(g);
            payload.write(b);
            payload.write(a);
            return this;
        }

        Frame bytes(byte[] b) {
            payload.write(b, 0, b.length);
            return this;
        }

        void end() {
            int len = payload.size();
            out.write(command);
            out.write(len);
            out.write(len >> 8);
            out.write(len >> 16);
            out.write(len >> 24);
            byte[] b = payload.toByteArray();
            out.write(b, 0, b.length);
        }
    }
}
