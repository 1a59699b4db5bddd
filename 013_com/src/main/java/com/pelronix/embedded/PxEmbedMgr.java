/*
 * Starts and stops the native embedded core and drives its frame loop from static state shared by
 * every method here. StartUp records the calling thread, builds a native listener that forwards
 * log output and serves file loads from app assets, and creates the cache directory. It then
 * computes the DPI ratio and calls the native Startup. On success it posts a runnable to the main
 * looper that drains queued UI runnables and ticks the core, reposting itself every gIntervalMS.
 * Most setters and ShutDown must run on the StartUp thread and return -2 otherwise, while the
 * MainThread* helpers post startup, shutdown and view changes to the main looper.
 */
package com.pelronix.embedded;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.pelronix.embedded.Native.IPxNativeEmbedListener;
import com.pelronix.embedded.Native.IPxNativeFileLoadListener;
import com.pelronix.embedded.Native.PxEmbedNative;
import com.pelronix.embedded.SubView.Canvas.PxCanvasMgr;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

@Keep
public class PxEmbedMgr {

    private static Context gContext;
    /**
     * Delay in milliseconds before MainUIFrameTick reposts itself, so at 20 the main-looper loop
     * runs at most about 50 times a second.
     */
    private static int gIntervalMS = 20;
    /**
     * Set by StartUp from the screen density and returned by GetDPIRatio; it stays 1.0 until
     * StartUp runs.
     */
    private static float gNumDpiRatio = 1.0f;
    private static int gDpiRatio;
    /**
     * Id of the thread that last called StartUp; IsSafeThread compares the current thread against
     * it, and it is 0 before any StartUp.
     */
    private static long gMgrStartTid = 0;
    private static Handler gTickHandle;
    private static PxVm gPxMetaVm;
    private static IPxNativeEmbedListener gIPxNativeEmbedListener;
    /**
     * Font name to file path, filled by AddFontByPath; the map is created only after a successful
     * StartUp and stays null before that.
     */
    private static Map<String, String> gMapCustomFonts;
    private static String gStrCachePath;
    private static Handler gMainTickTimer;
    /**
     * Path of the current default font, updated by SetDefaultFont only when the name was
     * registered through AddFontByPath.
     */
    private static String gStrDefaultFontPath = "";
    private static Runnable gMainRunnable, gRunnable;

    /**
     * Passed to the native Startup, so SetCoreLibVersionTag must be called before StartUp to have
     * any effect.
     */
    private static int gIntCoreLibVersionTag = 3;

    public static int GetCoreLibVersionTag() {
        return gIntCoreLibVersionTag;
    }
    public static void SetCoreLibVersionTag(int vt) {
        gIntCoreLibVersionTag = vt;
    }

    /**
     * Guards gRunnables, because runOnUiThread may be called from any thread while the main-looper
     * tick drains the list.
     */
    private static Object gRunnablesLock = new Object();
    private static List<Runnable> gRunnables = new LinkedList<>();
    /**
     * Only queues the runnable; it runs on the next main-looper tick, which exists only after a
     * successful StartUp and stops after ShutDown.
     */
    public static void runOnUiThread(Runnable run) {
        synchronized (gRunnablesLock)
        {
            gRunnables.add(run);
        }
    }

    /**
     * Copies and clears the queued runnables while holding the lock, then runs the copy. A
     * runnable that calls runOnUiThread re-enters the same lock on this thread and adds to the
     * emptied list, which the next tick drains.
     */
    public static void executeUiRunnables()
    {
        // The whole batch runs inside the lock, so another thread calling runOnUiThread blocks
        // until every queued runnable has finished.
        synchronized (gRunnablesLock)
        {
            ListIterator<Runnable> iterator = new LinkedList<>(gRunnables).listIterator();
            gRunnables.clear();
            while (iterator.hasNext())
            {
                Runnable run = iterator.next();
                // Null entries in the queue are skipped.
                if (null != run)
                {
                    run.run();
                }
            }
        }
    }

    /**
     * At most one view is kept here; MainThreadCreatePxViewToMainUI removes the previous one
     * before adding a new one.
     */
    static PxView gPxEmbedView = null;
    /**
     * Same as the three-argument StartUp with an empty argument string.
     */
    public static int StartUp(@NonNull Activity context, int nInterval) {
        return StartUp(context, nInterval, "");
    }

    /**
     * Returns the native Startup result, 0 on success. A second call while already started logs a
     * warning and also returns 0 without reinitializing anything.
     */
    public static int StartUp(@NonNull Activity context, int nInterval, String strArgs) {
        if (IsStartUp()) {
            PxLog.Warn("PxEmbedMgr StartUp error already startup@!!!!!!!!!!!!!!!!!!!!");
            return 0;
        }
        // The thread id is recorded before the native call, so later thread checks refer to this
        // thread even if the native Startup fails.
        gMgrStartTid = Thread.currentThread().getId();
        gIPxNativeEmbedListener = new IPxNativeEmbedListener() {
            @Override
            public boolean OnJniLog(EPxLogGroupType enGroup, EPxLogLevelType enLever, String pContent) throws IOException
            {
                return PxLog.OutPutLog(enGroup, enLever, pContent);
            }

            @Override
            public boolean StopLoadFile(int nFileId, String path, int nReserved) throws IOException {
                return false;
            }

            @Override
            public boolean StartLoadFile(int nFileId, String path, int nStatus, IPxNativeFileLoadListener pListener) throws IOException  {
                if (null == gContext) {
                    return false;
                }

                InputStream in = null;  //字节输入文件流
                try {
                    if (path.startsWith("http")) {
                        return false;
                    }
                    if (path.length() > 2048) {
                        return false;
                    }
                    if (path.startsWith("asset://")) {
                        path = path.substring(8);
                    }
                    in = gContext.getAssets().open(path);
                    if (null != in) {
                        int nSize = in.available();     // 文件的字节大小
                        if (nSize > 0) {
                            byte[] buff = new byte[nSize];
                            in.read(buff);  //读入到buf
                            pListener.OnLoadedCall(nFileId, path, nStatus, buff);
                            in.close();     //关闭文件流
                            in = null;
                            return true;
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (in != null) {
                        in.close();     //关闭文件流
                    }
                }
                // Reached when the asset is empty or when opening or reading it threw.
                return false;
            }
        };
        // Cache files live in a "pelronix" subdirectory; mkdir creates only this last directory
        // level.
        gStrCachePath = PxUtil.getCachePath(context) + "/pelronix";
        File tempFile = new File(gStrCachePath);
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }

        // The screen size in pixels is passed to the native Startup together with the cache path
        // and version tag.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int nWidth = metrics.widthPixels;
        int nHeight = metrics.heightPixels;
        // Density in dots per inch over 72, so 420 dpi gives 5.83.
        gNumDpiRatio = metrics.densityDpi / 72.0f;
        // The context is assigned before the native Startup call, so asset loads requested through
        // the listener during that call can already use it.
        gContext = context;
        int nRet = PxEmbedNative.Startup(context, gIPxNativeEmbedListener, gStrCachePath, gIntCoreLibVersionTag, nWidth, nHeight, true, false, strArgs);
        if (0 == nRet) {
            // The first tick is posted at once; each later tick is scheduled by MainUIFrameTick
            // itself.
            gMainTickTimer = new Handler(Looper.getMainLooper());
            gMainRunnable = new Runnable() {
                public void run() {
                    executeUiRunnables();
                    MainUIFrameTick();
                }
            };
            gMainTickTimer.post(gMainRunnable);
            // Created only on success; HasCustomFont checks for null to cover the time before this
            // line runs.
            gMapCustomFonts = new HashMap<>();

            if (!PxEmbedNative.IsInMainThread()) { // 不是主线程情况下，需要外部调用 FrameTick
                PxLog.Warn("PxEmbedMgr StartUp not in main UI thread, need custom to call FrameTick");
            }
        } else {
            PxLog.Warn("PxEmbedMgr StartUp error Code: " + nRet);
        }
        return nRet;
    }

    /**
     * For callers running the core on their own StartUp thread. It does nothing on any other
     * thread, when the native core reports the main thread, or before startup.
     */
    public static void FrameTick() {
        if (IsSafeThread()) {
            if (!PxEmbedNative.IsInMainThread() && IsStartUp()) {
                PxEmbedNative.MainFrameTick();
            }
        }
    }

    /**
     * True only on the thread that last called StartUp; a thread whose id equals the initial 0 is
     * treated as that thread before any StartUp.
     */
    public static boolean IsSafeThread() {
        return (gMgrStartTid == Thread.currentThread().getId());
    }

    public static float GetDPIRatio() {
        return gNumDpiRatio;
    }

    public static boolean IsStartUp() {
        return PxEmbedNative.IsStartUp();
    }

    public static String Version() {
        if (IsStartUp()) {
            return PxEmbedNative.Version();
        }
        PxLog.Warn("PxEmbedMgr Get Version error not startup");
        return "";
    }

    /**
     * The four lifecycle hooks only query the startup state and change nothing.
     */
    public static void OnStarted(Activity act) {
        IsStartUp();
    }

    public static void OnResumed(Activity act) {
        IsStartUp();
    }

    public static void OnPaused(Activity act) {
        IsStartUp();
    }

    public static void OnStopped(Activity act) {
        IsStartUp();
    }

    public static String GetCachePath() {
        return gStrCachePath;
    }

    public static boolean HasCustomFont(String key) {
        if (gMapCustomFonts == null) {
            return false;
        }
        return gMapCustomFonts.containsKey(key);
    }

    /**
     * Returns null for a name that AddFontByPath never registered.
     */
    public static String GetCustomFontPath(String key) {
        return gMapCustomFonts.get(key);
    }

    public static String GetNativeDefaultFontPath() {
        return gStrDefaultFontPath;
    }

    /**
     * 设置默认字体
     *
     * @param strFontName 可以是 ttf 路径（需要先设置 gMapCustomFonts ）\ 内置字体名
     * @return int
     */
    public static int SetDefaultFont(String strFontName) {
        if (!IsSafeThread()) {
            PxLog.Error("PxEmbedMgr SetDefaultFont  must call same as StartUp thread");
            return -2;
        }
        // Built-in font names leave gStrDefaultFontPath unchanged; only registered custom fonts
        // update it.
        if (HasCustomFont(strFontName)) {
            gStrDefaultFontPath = gMapCustomFonts.get(strFontName);
        }
        // The same name goes to both the native core and the canvas manager, so both use one
        // default font.
        int nRet = PxEmbedNative.SetInnerDefaultFont(strFontName);
        PxCanvasMgr.Ptr().SetDefaultFontName(strFontName);
        return nRet;
    }

    /**
     * Prefers the native core's default font name and falls back to the canvas manager's when the
     * native one is empty.
     */
    public static String GetDefaultFont() {
        if (!IsSafeThread()) {
            PxLog.Error("PxEmbedMgr GetDefaultFont  must call same as StartUp thread");
            return "";
        }
        String strFontName = PxEmbedNative.GetInnerDefaultFont();
        if (strFontName.length() <= 0) {
            strFontName = PxCanvasMgr.Ptr().DefaultFontName();
        }
        return strFontName;
    }

    public static int SetDefaultFontSize(int Size) {
        if (!IsSafeThread()) {
            PxLog.Error("PxEmbedMgr v  must call same as StartUp thread");
            return -2;
        }
        int nRet = PxEmbedNative.SetInnerDefaultFontSize(Size);
        PxCanvasMgr.Ptr().SetDefaultFontSize(Size);
        return nRet;
    }

    /**
     * Prefers the native size and falls back to the canvas manager's when the native value is 0 or
     * negative.
     */
    public static int GetDefaultFontSize() {
        if (!IsSafeThread()) {
            PxLog.Error("PxEmbedMgr GetDefaultFontSize  must call same as StartUp thread");
            return 0;
        }
        int nSize = PxEmbedNative.InnerGetDefaultFontSize();
        if (nSize <= 0) {
            nSize = PxCanvasMgr.Ptr().DefaultFontSize();
        }
        return nSize;
    }

    /**
     * 添加字体到内置字体
     *
     * @param name     字体名
     */
    public static int AddFontByBuffer(String name, byte[] fontData) {
        if (!IsSafeThread()) {
            PxLog.Error("PxEmbedMgr AddFontByBuffer must call same as StartUp thread");
            return -2;
        }
        return PxEmbedNative.AddInnerFontByBuffer(name, fontData);
    }

    /**
     * 添加字体到内置字体
     *
     * @param name  字体名称
     * @param Path  路径
     * @param bCopy 是否拷贝副本
     */
    public static int AddFontByPath(String name, String Path, boolean bCopy) {
        if (!IsSafeThread()) {
            PxLog.Error("PxEmbedMgr AddFontByPath must call same as StartUp thread");
            return -2;
        }
        // The path is recorded before and regardless of the native result; registering the same
        // name again overwrites the earlier path.
        gMapCustomFonts.put(name, Path);
        return PxEmbedNative.AddInnerFontByPath(name, Path, bCopy);
    }

    /**
     * Returns -3 when not started, -2 when not on the StartUp thread, and otherwise the native
     * Shutdown result. On a non-zero result the tick, fonts and context stay in place.
     */
    public static int ShutDown() {
        if (!IsStartUp()) {
            PxLog.Warn("PxEmbedMgr ShutDown error not startup !!!!!!!!!!!!!!!!!!!!");
            return -3;
        }

        if (!IsSafeThread()) {
            PxLog.Error("PxEmbedMgr ShutDown must call same as StartUp thread");
            return -2;
        }

        // The meta VM is destroyed before the native shutdown, and the reference is cleared so a
        // later StartUp creates a new one.
        if (null != gPxMetaVm) {
            gPxMetaVm.Destroy(-1);
            gPxMetaVm = null;
        }
        int nRet = PxEmbedNative.Shutdown();
        if (0 == nRet) {
            // Removing the callback drops any pending repost, and clearing gMainTickTimer also
            // stops MainUIFrameTick from posting again.
            if (gMainTickTimer != null) {
                gMainTickTimer.removeCallbacks(gMainRunnable);
                gMainRunnable = null;
                gMainTickTimer = null;
            }
            // The canvas manager and input system are torn down only after the native core has
            // shut down.
            PxCanvasMgr.Destroy();
            PxInputSystem.UnInit(gContext);

            gMapCustomFonts.clear();
            gIPxNativeEmbedListener = null;
            gContext = null;
        } else {
            PxLog.Error("PxEmbedMgr ShutDown PxEmbedNative.Shutdown error ret:" + nRet);
        }
        return nRet;
    }

    public static Context GetMainContext() {
        return gContext;
    }

    /**
     * Runs on the main looper. When the main thread is also the StartUp thread it runs the full
     * MainFrameTick; otherwise it runs only the UI part and leaves the full tick to FrameTick on
     * the StartUp thread. Rescheduling stops once the core is no longer started or the timer is
     * cleared.
     */
    private static void MainUIFrameTick() {
        //UI线程
        if (IsStartUp()) {
            if (IsSafeThread()) {
                PxEmbedNative.MainFrameTick();
            } else {
                PxEmbedNative.MainUIFrameTick();
            }
            if (gMainTickTimer != null) {
                gMainTickTimer.postDelayed(gMainRunnable, gIntervalMS);
            }
        }
    }

    /**
     * Creates the meta VM on first use and loads its entry script from the assets. It then sends
     * "ready" with 5000 as the third argument and keeps the VM only if the reply is exactly "ok";
     * on any other reply it destroys it and returns null, so the next call tries again. The
     * listener is used only by the call that creates the VM.
     */
    public static PxVm getMetaVM(IPxVmListener listener) {
        if (null == gPxMetaVm) {
            gPxMetaVm = new PxVm();//default main vm
            gPxMetaVm.SetPxVmListener(listener);
            gPxMetaVm.Init(true, -1);
            gPxMetaVm.DoFile("asset://metaJs/applet_loader_entrance", -1);
            String ret = gPxMetaVm.SendMessage("ready", gPxMetaVm.VmId(), 5000);
            if (!ret.equals("ok")) {
                gPxMetaVm.Destroy(-1);
                gPxMetaVm = null;
                PxLog.Error("PxEmbedMgr getMetaVM Create MetaVM failed " + ret);
            }
        }
        return gPxMetaVm;
    }

    /**
     * Returns null when not started or when the meta VM cannot be created; otherwise it sends what
     * and nType to the meta VM and returns its reply. A first call here creates the meta VM
     * without a listener.
     */
    public static String HotUpdate(String what, int nType) {
        if (!IsStartUp()) {
            PxLog.Error("PxEmbedMgr HotUpdate not startup!!!");
            return null;
        }

        if (null == getMetaVM(null)) {
            return null;
        }

        return gPxMetaVm.SendMessage(what, gPxMetaVm.VmId(), nType);
    }

    /**
     * Returns the text of the first clip item, or an empty string when there is no clip, no item
     * or no text.
     */
    public static String GetClipboard() {
        ClipboardManager cmb = (ClipboardManager) PxEmbedMgr.GetMainContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != cmb) {
            if (cmb.hasPrimaryClip()) {
                if (cmb.getPrimaryClip().getItemCount() > 0) {
                    CharSequence text = cmb.getPrimaryClip().getItemAt(0).getText();
                    // 非文本剪贴内容没有 text
                    if (null != text) {
                        return text.toString();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Replaces the primary clip with a plain-text clip that has a null label.
     */
    public static void SetClipboard(String strContent) {
        ClipboardManager cmb = (ClipboardManager) PxEmbedMgr.GetMainContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != cmb) {
            ClipData clipData = ClipData.newPlainText(null, strContent);
            cmb.setPrimaryClip(clipData);
        }
    }

    /**
     * Registers the current thread with the native core, or only logs an error when the core is
     * not started.
     */
    public static void ThreadInit() {
        if (!IsStartUp()) {
            PxLog.Error("PxEmbedMgr ThreadInit not startup!!!");
            return;
        }
        PxEmbedNative.nativeThreadInit();
    }

    /**
     * Counterpart of ThreadInit, with the same not-started check.
     */
    public static void ThreadUnInit() {
        if (!IsStartUp()) {
            PxLog.Error("PxEmbedMgr ThreadUnInit not startup!!!");
            return;
        }
        PxEmbedNative.nativeThreadUnInit();
    }

    /**
     * Posts to the main looper, so the main thread becomes the StartUp thread. The method returns
     * before startup happens, and the startup result is discarded.
     */
    public static void MainThreadStartUp(@NonNull Activity context, int nInterval) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ThreadInit();
                StartUp(context, nInterval);
            }
        });
    }

    /**
     * ShutDown runs on the main thread, so it returns -2 unless StartUp also ran there.
     */
    public static void MainThreadShutDown() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ShutDown();
                ThreadUnInit();
            }
        });
    }

    /**
     * At run time this does nothing if the core is not started. Otherwise it replaces any earlier
     * view with a new one of size nW by nH, offset by the nX and nY margins, in the activity's
     * content frame, and loads strUrl after the view is attached.
     */
    public static void MainThreadCreatePxViewToMainUI(@NonNull Activity context, int nX, int nY, int nW, int nH, boolean bNativeView, boolean bCoreAsync, String strUrl) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!IsStartUp()) {
                    return;
                }
                FrameLayout ll = context.findViewById(android.R.id.content);
                if (null != gPxEmbedView) {
                    ll.removeView(gPxEmbedView);
                    gPxEmbedView = null;
                }
                gPxEmbedView = new PxView(context);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nW, nH);
                params.setMargins(nX, nY, 0, 0);
                gPxEmbedView.setLayoutParams(params);

                gPxEmbedView.InitPxView(bNativeView, bCoreAsync);
                ll.addView(gPxEmbedView);
                gPxEmbedView.LoadUrl(strUrl);
            }
        });
    }

    /**
     * Removes and forgets the current view on the main thread; nothing happens when there is none.
     */
    public static void MainThreadDeletePxViewToMainUI(@NonNull Activity context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != gPxEmbedView) {
                    FrameLayout ll = context.findViewById(android.R.id.content);
                    ll.removeView(gPxEmbedView);
                    gPxEmbedView = null;
                }
            }
        });
    }
}
