/*
 * Runs the live-room screen. onCreate sets static live state, registers router events, builds a
 * LiveView as the content view, applies fullscreen and notch settings, starts the addiction
 * report, and attaches a TMESKBizManager (Jalderel) to the LiveView root. Later lifecycle
 * callbacks pass each step on to LiveView, the Jalderel manager, the shared timer task and the
 * addiction report, and onDestroy clears the static state again. The hasEnterBackground flag is
 * set in onStop and cleared by the next resume or by destroy. It gates the forced refresh and the
 * delayed fallback for the resident Jalderel entrance, whose schema comes from GlobalConfig.
 */
package com.tencent.tga.liveplugin.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.LivePlugin;
import com.tencent.tga.liveplugin.base.clock.TMESTimerTask;
import com.tencent.tga.liveplugin.base.routerCenter.BaseEvent;
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter;
import com.tencent.tga.liveplugin.base.task.AppInitializeTaskExecutor;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;
import com.tencent.tga.liveplugin.base.util.releaseLeak.LeakReleaseUtil;
import com.tencent.tga.liveplugin.live.addction.AddictionReportManager;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.common.bean.MSDKTickets;
import com.tencent.tga.liveplugin.live.common.notify.SubscriberManager;
import com.tencent.tga.liveplugin.live.common.util.UIAdaptationUtil;
import com.tencent.tga.liveplugin.live.liveView.LiveView;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tga.liveplugin.live.title.TitleView;
import com.tencent.tga.liveplugin.live.title.bean.DefaultTagID;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.MemoryUtils;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tga.liveplugin.util.PermissionUtils;
import com.tencent.tga.liveplugin.util.SPUtils;
import com.tencent.tga.liveplugin.webview.WebPanelManager;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notch.NotchTools;
import com.tencent.tme.notch.core.NotchProperty;
import com.tencent.tme.notch.core.OnNotchCallBack;
import com.tencent.tme.notch.helper.NotchStatusBarUtils;
import com.tencent.tme.thread.MainTools;
import com.tencent.tmes.gift.MultiClickProgressView;
import com.tencent.tmes.gift.proxy.WalletProxy;
import com.tencent.tmes.tkuikly.JalderelConfigInfo;
import com.tencent.tmes.tkuikly.JalderelDownloader;
import com.tencent.tmes.tkuikly.JalderelHostAPIHelper;
import com.tencent.tmes.tkuikly.base.TMESKBizManager;
import com.tencent.tmes.tkuikly.biz.KUIInfoManager;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is the owner of the static LiveConfig contexts and the router registrations for as
 * long as it lives, and onDestroy must undo each of them.
 */
public class LivePlayerProcessActivity extends BaseActivity {

    private static final String TAG = "LivePlayerProcessActivity";
    public LiveView mLivePlayerView;
    /**
     * This is the default used by closePageOnSaveInstance when "jalderel_fragment_fix_cfg" is
     * read. Only its pageNames array is read in this class, and that array is empty, so the
     * default closes no pages.
     */
    public static final String jalderelFixDefCfg = "{\"onCreateClearData\":1,\"onSaveClearData\":1,\"onRestoreClearData\":0," +
            "\"checkEntranceAlive\":0,\"pageNames\":[]," +
            "\"tagList\":[\"android.fragments\",\"android:support:fragments\",\"android:fragments\"]," +
            "\"delayTime\":3000}";
    private AddictionReportManager mAddictionReport;
    private SubscriberManager mSubscriberManager;
    /**
     * mCurrentRootview* always holds the longer side as width and the shorter side as height. A
     * 1080x2340 view is stored as 2340x1080, so a rotation alone never counts as a size change.
     */
    private int mCurrentRootviewWidth;
    private int mCurrentRootviewHeight;
    /**
     * The last seen size starts at 0x0. The first global layout that has a PlayView therefore
     * always pushes a size to LiveView.
     */
    private int mLastRootviewWidth;
    private int mLastRootviewHeight;
    private ViewTreeObserver.OnGlobalLayoutListener mRootViewLayoutListener;
    /**
     * This is true between onStop and the next onResume or onDestroy.
     * tryForceUpdateJalderelEntrance consumes it, and the mount-timeout task reads it so that it
     * never shows the entrance while the screen is hidden.
     */
    private boolean hasEnterBackground = false;
    private TMESKBizManager tmeskBizManager;
    private boolean hasFocusChanged = false; //只在首次获得焦点时做一次刘海适配


    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 先设置 委托LiveView安全区域的高度
        LiveInfo.safeAreaWidth = Globals.getGameBean().getSafeAreaWidth();
        // This static context is set to null again in onDestroy. Code that reads it after the
        // activity is gone sees null.
        LiveConfig.mLiveContext = this;
        ReportManager.enterTVTime = System.currentTimeMillis();
        // The LivePlayerEvent is registered under this class's name. Other methods reach the
        // current activity through LivePlayerEvent.Companion.getLiveActivity, so this must happen
        // before they run.
        TGARouter.INSTANCE.registerEvent(LivePlayerProcessActivity.class.getName(), new LivePlayerEvent(this));
        LiveConfig.mIsOnline = false;
        TMELog.e(TAG, "getIntent().getFlags() : " + getIntent().getFlags());
        TMELog.e(TAG, "oncreate : " + Configs.modleName + ", sdk int is " + Configs.getSDKInt());
        // initArgs may call finish() when there is no intent. finish() only schedules the close,
        // so the rest of onCreate still runs.
        initArgs();
        // init registers subscribers, starts the player SDK and starts the timer before the
        // LiveView is built, so the view can rely on them being ready.
        init(this);
        mLivePlayerView = new LiveView(new WeakReference<>(this));

        // From API 28 the window is first kept out of the cutout area. setCutOutMode and the notch
        // tools may then change how the screen uses the cutout.
        if (Configs.getSDKInt() >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            TMELog.d(TAG, "Sdk int is " + Configs.getSDKInt() + ">= 28, CutoutMode : " + lp.layoutInDisplayCutoutMode);
            this.getWindow().setAttributes(lp);
        }
        // 清掉窗口主题中的window背景
        this.getWindow().setBackgroundDrawable(null);
        // The live view must be the content view before initActivityInfo, setCutOutMode and
        // initJalderelManager run, because they use its window, view tree and Jalderel root view.
        setContentView(mLivePlayerView);

        initActivityInfo();

        // The listener is only installed on OPPO devices. onDestroy checks DeviceUtils.isOppo()
        // again before it removes the listener.
        if (DeviceUtils.isOppo()) {
            // oppo机型上根布局尺寸变化时，同步更新视频布局的宽高
            mRootViewLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // Width and height are each computed from both view sides. An orientation
                        // flip therefore gives the same pair and triggers no relayout.
                        mCurrentRootviewWidth = (mLivePlayerView.getWidth() > mLivePlayerView.getHeight()) ? mLivePlayerView.getWidth() : mLivePlayerView.getHeight();
                        mCurrentRootviewHeight = (mLivePlayerView.getWidth() > mLivePlayerView.getHeight()) ? mLivePlayerView.getHeight() : mLivePlayerView.getWidth();

                        // The layout is updated only when the normalised size differs from the
                        // last one sent. This stops repeated global layouts from resizing the
                        // video again and again.
                        if ((mLastRootviewWidth != mCurrentRootviewWidth || mLastRootviewHeight != mCurrentRootviewHeight)
                                && mLivePlayerView != null && mLivePlayerView.mPlayView != null) {
                            mLivePlayerView.updateVideoLayoutParams(mCurrentRootviewWidth, mCurrentRootviewHeight);
                            mLastRootviewHeight = mCurrentRootviewHeight;
                            mLastRootviewWidth = mCurrentRootviewWidth;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mLivePlayerView.getViewTreeObserver().addOnGlobalLayoutListener(mRootViewLayoutListener);
        }

        // setCutOutMode runs after setContentView, because both of its branches change the decor
        // view and window attributes of the installed content.
        setCutOutMode();
        // The pay callback registered here is unregistered in onDestroy with the same provider and
        // event names.
        regSDKCallback();
        initAddictionReport();

        initJalderelManager();
    }

    /**
     * Any Throwable during setup leaves tmeskBizManager null. Every later Jalderel forward (key,
     * lifecycle, events, page closing) checks for null and skips, so the screen works without
     * Jalderel.
     */
    private void initJalderelManager() {
        try {
            tmeskBizManager = new TMESKBizManager();
            // Jalderel is attached to the root view that LiveView exposes, so this must run after
            // mLivePlayerView exists.
            tmeskBizManager.attach2HostContainer(mLivePlayerView.getKuilyRootView(), new JalderelHostAPIHelper(this), new JalderelDownloader());
            // The zip is preloaded right after the attach, and before the resident view is
            // mounted.
            tmeskBizManager.preloadJalderelZip();

            // The report sends the config version, device model, SDK level, network type and total
            // memory in KB, in that order, as the fields of "JalderelInit".
            int netWorkType = NetUtils.getJalderelNetType(this);
            long physicalMemory  = MemoryUtils.getTotalPhysicalMemoryKB(this);
            ReportManager.getInstance().commonReportFun("JalderelInit", false,
                    new String[]{JalderelConfigInfo.getInstance().getVersion(), Configs.modleName, String.valueOf(Configs.getSDKInt()),
                    String.valueOf(netWorkType), String.valueOf(physicalMemory)});
            if(mLivePlayerView != null){
                mLivePlayerView.mountResidentJalderelView();
            }
        } catch (Throwable throwable) {
            TMELog.e(TAG, throwable.getLocalizedMessage());
            //初始化失败时不影响Activity启动
            tmeskBizManager = null;
        }
    }

    private void regSDKCallback() {
        // The wallet is refreshed only when the callback brings exactly one argument. Any other
        // number of arguments is logged and ignored.
        TGARouter.INSTANCE.registerEvent("providerName_CallMidasPay", "eventName_midasPayCallback", new BaseEvent() {
            @Nullable
            @Override
            public Object execute(@Nullable Integer code, @NotNull Object... args) {
                TMELog.d(TAG, "midas pay callback, type = %d", code);
                if (args.length == 1) {
                    try {
                        WalletProxy.getBalance(null);
                        // The charge-status callback returns null, which drops the result. The
                        // call is made only so that the wallet refreshes its cached status.
                        WalletProxy.getUserChargeStatus((aBoolean, msg) -> null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });
    }

    /**
     * The order matters here. Tickets are refreshed before the subscribers and the player SDK
     * start, and the timer starts last. onResume starts the timer again, onPause stops it and
     * onDestroy releases it.
     */
    private void init(Context self) {
        MSDKTickets.updateTickets();
        mSubscriberManager = new SubscriberManager(this);
        mSubscriberManager.registerEvent();
        KUIInfoManager.getInstance().registerEvent();
        LivePlugin.getInstance().initTXPlayerSdk(self);
        LivePlugin.getInstance().init(self);
        // The cast holds because onCreate passes this activity.
        LiveConfig.mWebViewContext = (Activity) self;
        AppInitializeTaskExecutor.reportEnterTVInfo();
        TMESTimerTask.getInstance().start();
    }


    /**
     * 初始化tv界面底部bar隐藏逻辑
     * 主要包括
     * 1.隐藏底部bar
     * 2.解决用户滑动唤醒底部bar问题
     * 3.监听底部bar隐藏
     * 4.粘滞式全屏
     */
    public void initHideBottomBar() {
        try {
            // Devices without a virtual navigation bar skip the whole setup, including the
            // visibility listener.
            if (!DeviceUtils.hasVirtualBar(LivePlayerEvent.Companion.getLiveActivity())) {
                TMELog.e(TAG, "没有虚拟键，不用做全屏设置");
                return;
            }
            //1.初始化隐藏底部bar
            setHideBottomBar();
            //3.监听底部bar隐藏
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // The listener hides the bar again on every visibility change, which keeps the
                    // bars hidden after the user swipes them into view. onDestroy sets the
                    // listener to null.
                    TMELog.e(TAG, "onSystemUiVisibilityChange visibility = " + visibility);
                    //底部bar变为显示，设置成隐藏
                    setHideBottomBar();
                }
            });
        } catch (Exception e) {
            TMELog.e(TAG, "onSystemUiVisibilityChange initHideBottomBar error : " + e.getMessage());
        }
    }

    /**
     * The hope_switch value decides how the addiction report behaves. When the report calls back
     * onFinish, this activity is closed.
     */
    private void initAddictionReport() {
        mAddictionReport = new AddictionReportManager();
        mAddictionReport.init(this, GlobalConfig.getBoolean("hope_switch"));
        mAddictionReport.setFinishCallback(new AddictionReportManager.OnActivityfinishCallback() {

            @Override
            public void onFinish() {
                TMELog.d(TAG, "addiction report callback, onFinish, finish activity.");
                finish();
            }
        });
    }

    /**
     * 隐藏底部bar，同时实现全屏和粘滞式全屏功能
     */
    public void setHideBottomBar() {
        // Any failure to set the flags is only logged, and the bars then stay as they were.
        try {
            // IMMERSIVE_STICKY | FULLSCREEN | HIDE_NAVIGATION | LAYOUT_FULLSCREEN | LAYOUT_HIDE_NAVIGATION | LAYOUT_STABLE
            getWindow().getDecorView().setSystemUiVisibility(5894);
        } catch (Exception e) {
            TMELog.e(TAG, "onSystemUiVisibilityChange setHideBottomBar error : " + e.getMessage());
        }

    }


    /**
     * This returns null once onDestroy has cleared mLivePlayerView. showJalderelEntrancePage
     * treats null as "nothing to show".
     */
    private ViewGroup getJalderelResidentEntrance() {
        if (mLivePlayerView == null) return null;
        return mLivePlayerView.getJalderelResidentEntrance();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Jalderel manager is torn down first and set to null. Any later forward in this class
        // then becomes a no-op.
        if (tmeskBizManager != null) {
            TMELog.i(TAG, "meskBizManager.onDestroy");
            tmeskBizManager.onDestroy();
            tmeskBizManager = null;
        }
        // Any pending fallback is removed. The runnable also checks isDestroyed, but removing it
        // avoids a post that would outlive the activity.
        MainTools.getInstance().removeCallbacks(jalderelEntranceMountTimeoutTask);
        try {
            LiveViewEvent.Companion.treasureboxClose();
            //停止计时器tasks
            TMESTimerTask.getInstance().release();
            // The exit report uses LiveView's leaveType, or 0 when the view is already gone. It
            // has to run before mLivePlayerView is set to null below.
            ReportManager.getInstance().reportExitTV(this, mLivePlayerView == null ? 0 : mLivePlayerView.leaveType);
            // The listener is removed under the same OPPO condition that added it.
            if (mLivePlayerView != null && mRootViewLayoutListener != null && DeviceUtils.isOppo()) {
                mLivePlayerView.getViewTreeObserver().removeOnGlobalLayoutListener(mRootViewLayoutListener);
            }

            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
            mLivePlayerView.onDestroy();
            mLivePlayerView = null;

            // Room config and LiveInfo are static, so they are cleared here to stop the next room
            // from inheriting this room's values.
            GlobalConfig.clearRoomConfig();
            LiveInfo.destory();
            KUIInfoManager.getInstance().reset();
            if (mAddictionReport != null) {
                mAddictionReport.release(this);
            }

            LiveConfig.mLiveContext = null; //使用静态context置为null，避免内存泄露
            if (mSubscriberManager != null) {
                mSubscriberManager.unRegisterEvent();
            }
            KUIInfoManager.getInstance().unRegisterEvent();
        } catch (Throwable e) {
            TMELog.e(TAG, "NetworkEngine 退出异常-->" + e.getMessage());
        }
        // The pay callback is unregistered outside the try. This way it is removed even if an
        // earlier cleanup step throws.
        TGARouter.INSTANCE.unregisterEvent("providerName_CallMidasPay", "eventName_midasPayCallback");
        hasEnterBackground  = false;
        // The leak release runs last, after every listener and static reference above has been
        // dropped.
        LeakReleaseUtil.releaseLeak(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Jalderel gets the first chance at the key event. If it consumes the event, LiveView never
        // sees it.
        if (tmeskBizManager != null && tmeskBizManager.handleKeyEvent(event)) {
            return true;
        }
        // When LiveView consumes the key, or when there is no LiveView, the method returns false
        // and skips the default activity handling. Only keys that LiveView declines reach
        // super.onKeyUp.
        if (mLivePlayerView != null && !mLivePlayerView.handleKeyEvent(event)) {
            return super.onKeyUp(keyCode, event);
        }
        return false;
    }

    /**
     * LiveView is stopped before Jalderel. The background flag set here is what lets the next
     * onResume force an entrance refresh.
     */
    @Override
    public void onStop() {
        super.onStop();
        TMELog.e(TAG, "onStop..");
        if (mLivePlayerView != null) {
            mLivePlayerView.onStop();
        }
        if (tmeskBizManager != null) {
            tmeskBizManager.onStop();
        }
        hasEnterBackground = true;
        mAddictionReport.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        TMELog.e(TAG, "onStart..");
    }

    /**
     * The timer restarts on every resume, because onPause stops it. The entrance refresh runs
     * last, after LiveView and Jalderel have resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        TMELog.e(TAG, "onResume..");
        TMESTimerTask.getInstance().start();
        if (mLivePlayerView != null) {
            mLivePlayerView.onResume();
        }
        if (tmeskBizManager != null) {
            tmeskBizManager.onResume();
        }
        tryForceUpdateJalderelEntrance();
    }

    /**
     * Any multi-click gift progress view that is still attached is closed and confirmed, so that a
     * pending gift does not wait through the pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        TMESTimerTask.getInstance().stop();
        if (mLivePlayerView != null) {
            mLivePlayerView.onPause();
        }
        if (tmeskBizManager != null) {
            tmeskBizManager.onPause();
        }
        MultiClickProgressView.dismissAndConfirmIfAttached();
    }

    /**
     * LiveView.onStart(true, true) is only called on a restart. A first launch goes through
     * onCreate and never reaches this method.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (mLivePlayerView != null) {
            mLivePlayerView.onStart(true, true);
        }
        if (mAddictionReport != null) {
            mAddictionReport.onRestart(this);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * With no intent the activity is closed and no config is read. With an intent, config parsing
     * errors are only printed, so the source id is still set below.
     */
    private void initArgs() {
        if (getIntent() == null) {
            TMELog.d(TAG, "intent is null, finish activity.");
            finish();
            return;
        }
        try {
            SPUtils.initSPTableNameForTV();
            // white 开关
            Configs.isWhite = GlobalConfig.getBoolean("gm_switch");
            //解析刘海屏适配手机型号
            UIAdaptationUtil.initCameraHoleList(GlobalConfig.getString("android_hole_phone"));
            //解析直播间tab展示开关
            DefaultTagID.initOpenTab();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Configs.sourceId = "800";
    }

    //初始化Activity
    private void initActivityInfo() {
        // 全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 使得屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * When the notch switch is on (the default is true), the notch tools handle fullscreen and
     * report the notch through UIAdapter. When it is off, the bars are hidden, the cutout is not
     * used, and the pages get a zero inset.
     */
    @SuppressLint("NewApi")
    private void setCutOutMode() {
        // 视频全屏要不要适配刘海屏。 预先设定的值为True，进行刘海适配
        if (GlobalConfig.getBoolean("Android_notch_adapter_switch", true)) {
            TMELog.d(TAG, "ANDROID_NOTCH_ADAPTER_SWITCH");
            NotchTools.getFullScreenTools().fullScreenUseStatusForActivityOnCreate(this, new OnNotchCallBack() {
                @Override
                public void onNotchPropertyCallback(NotchProperty notchProperty) {
                    UIAdapter(notchProperty, false);
                }
            });
        } else { // 不做刘海屏适配
            // 设置隐藏底部bar、全屏设置等
            initHideBottomBar();
            if (Configs.getSDKInt() >= 28) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                this.getWindow().setAttributes(lp);
            }
            KUIInfoManager.getInstance().initUIInfo(0);
        }
        // The "FullDisplayOptimize" report sends the room id and "0" when notch adaptation is on,
        // "1" when it is off.
        ReportManager.getInstance().commonReportFun("FullDisplayOptimize", false,
                new String[]{LiveInfo.mRoomId, GlobalConfig.getBoolean("Android_notch_adapter_switch", true) ? "0" : "1"});
    }

    /**
     * This picks the notch used for the layout. A real notch is kept, and its height is replaced
     * by safeAreaWidth when that is nonzero (80 with safeAreaWidth 100 gives 100). With no notch,
     * a synthetic notch is made only when IS_ADAPTE_NOTCH is set, with height safeAreaWidth or
     * else the status bar height. Otherwise LiveInfo.notchInfo is left unchanged.
     */
    private void UIAdapter(NotchProperty notchProperty, boolean isNeedUpdateUI) {
        //有刘海时走刘海适配流程
        if (notchProperty.isNotch()) {
            LiveInfo.notchInfo = notchProperty;
            //将刘海高度设置为mSafeAreaWidth,是为了委托直播界面控件的宽度
            if (LiveInfo.safeAreaWidth != 0) {
                TMELog.d(TAG, "11 init notch height, oriHeight : " + LiveInfo.notchInfo.getNotchHeight() + ", currentHeight : " + LiveInfo.safeAreaWidth);
                LiveInfo.notchInfo.setNotchHeight(LiveInfo.safeAreaWidth);
            } else {
                TMELog.d(TAG, "12 init notch height, oriHeight : " + LiveInfo.notchInfo.getNotchHeight());
            }

        } else {
            if (UIAdaptationUtil.IS_ADAPTE_NOTCH) {
                NotchProperty syntheticNotch = new NotchProperty();
                syntheticNotch.setNotch(true);
                if (LiveInfo.safeAreaWidth != 0) {
                    TMELog.d(TAG, "21 init notch height, oriHeight : " + LiveInfo.notchInfo.getNotchHeight() + ", currentHeight : " + LiveInfo.safeAreaWidth);
                    syntheticNotch.setNotchHeight(LiveInfo.safeAreaWidth);
                } else {
                    TMELog.d(TAG, "22 init notch height, oriHeight : " + LiveInfo.notchInfo.getNotchHeight() + ", currentHeight : " + NotchStatusBarUtils.getStatusBarHeight(this));
                    syntheticNotch.setNotchHeight(NotchStatusBarUtils.getStatusBarHeight(this));
                }
                LiveInfo.notchInfo = syntheticNotch;

            }
        }
        // The pages get the room's layout with the notch as its left and right inset.
        KUIInfoManager.getInstance().initUIInfo(LiveInfo.getNotchHeight());
        // Only the focus path passes true, so the play UI is rebuilt with the new inset. The
        // onCreate path passes false.
        if (isNeedUpdateUI) {
            mLivePlayerView.initPlayUI();
            mLivePlayerView.onUIAdapterUpdate();
        }
    }

    /**
     * This runs at most once per activity, on the first focus callback that reports a notch and
     * while the notch switch is on. Later focus changes leave the layout alone.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && GlobalConfig.getBoolean("Android_notch_adapter_switch", true)) {
            NotchTools.getFullScreenTools().fullScreenUseStatusForOnWindowFocusChanged(this, new OnNotchCallBack() {
                @Override
                public void onNotchPropertyCallback(NotchProperty notchProperty) {
                    if (!hasFocusChanged) {
                        hasFocusChanged = true;
                        UIAdapter(notchProperty, true);
                    }
                }
            });
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration change is forwarded to the native web dialog when the web panel has
        // one open.
        WebPanelManager instance = WebPanelManager.getInstance(LivePlayerEvent.Companion.getLiveActivity());
        if (instance != null && instance.mNativeWebDialog != null) {
            instance.mNativeWebDialog.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity result is forwarded to the native web dialog, so pages shown in it get the
        // results of activities they started.
        WebPanelManager instance = WebPanelManager.getInstance(LivePlayerEvent.Companion.getLiveActivity());
        if (instance != null && instance.mNativeWebDialog != null) {
            instance.mNativeWebDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils回调
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        TMELog.i(TAG, "onSaveInstanceState");
        // Named Jalderel pages are closed before the state is saved, so that restored fragments do
        // not reference pages that no longer exist.
        closePageOnSaveInstance();
    }

    public TMESKBizManager getTmeskBizManager() {
        return tmeskBizManager;
    }

    /**
     * Events are dropped without notice when Jalderel failed to start or has been destroyed.
     */
    public void sendEvent2JalderelManager(TMESPageEvent event) {
        if (tmeskBizManager != null) {
            tmeskBizManager.onEvent(event);
        }
    }

    /**
     * Only pageNames is read. Each non-empty name gets a close-page event. For example, ["a", ""]
     * closes "a" and skips the empty entry. A parse error is only logged, so saving the state
     * always goes on.
     */
    private void closePageOnSaveInstance() {
        String cfg = GlobalConfig.getString("jalderel_fragment_fix_cfg", jalderelFixDefCfg);
        if (TextUtils.isEmpty(cfg)) return;
        try {
            JSONArray jsonArray = new JSONObject(cfg).optJSONArray("pageNames");
            if (jsonArray == null) return;
            // An empty or missing pageNames list means no Jalderel pages are closed before the state
            // is saved.
            if (jsonArray.length() <= 0) return;
            for (int i = 0; i < jsonArray.length(); i++) {
                String pageName = jsonArray.optString(i);
                if (TextUtils.isEmpty(pageName)) continue;
                // If Jalderel initialisation failed, the manager is null and every page name is
                // skipped rather than throwing.
                if (tmeskBizManager == null) continue;
                TMELog.i(TAG, "closePageOnSaveInstance: " + pageName);
                tmeskBizManager.onEvent(TMESPageEvent.obtainClosePageEvent(pageName));
            }
        } catch (Throwable throwable) {
            TMELog.e(TAG, throwable.getLocalizedMessage());
        }
    }

    /**
     * A forced refresh happens only once after each return from the background, because the flag
     * is cleared before the schema checks. It also needs the entrance switch, a non-empty schema
     * and a schema containing "forceRefresh=1".
     */
    private void tryForceUpdateJalderelEntrance() {
        if (!GlobalConfig.getBoolean("jalderel_entrance_switch")) {
            TMELog.i(TAG, "tryForceUpdateJalderelEntrance disabled");
            return;
        }
        if (!hasEnterBackground) return;
        hasEnterBackground = false;
        String schema = GlobalConfig.getString("jalderel_entrance_container_schema");
        if (TextUtils.isEmpty(schema)) return;
        if (schema.contains("forceRefresh=1")) {
            //重新进入界面后，强制更新
            TMELog.i(TAG, "tryForceUpdateJalderelEntrance done");
            showJalderelEntrancePage();
        }
    }

    /**
     * 获取云参显示kuikly页面入口
     * 这样的话
     * 无论是开关控制或者是加载失败
     * 都能拿到对应的schema执行对应的更新逻辑
     */
    public void showJalderelEntrancePage() {
        if (!GlobalConfig.getBoolean("jalderel_entrance_switch")) {
            TMELog.i(TAG, "showJalderelEntrancePage disabled");
            return;
        }
        MainTools.getInstance().removeCallbacks(jalderelEntranceMountTimeoutTask);
        //开关控制入口
        ViewGroup jalderelResidentEntrance = getJalderelResidentEntrance();
        if (jalderelResidentEntrance == null) {
            TMELog.i(TAG, "jalderelResidentEntrance is null");
            return;
        }
        String jalderelEntranceSchema = GlobalConfig.getString("jalderel_entrance_container_schema");
        // An empty schema still closes the old page, so that a withdrawn entrance does not keep
        // showing stale content.
        if (TextUtils.isEmpty(jalderelEntranceSchema)) {
            TMELog.i(TAG, "jalderelEntranceSchema is empty");
            clearLastJalderelPage();
            return;
        }
        //分发新页面前
        //如果存在旧页面，则清除
        clearLastJalderelPage();
        // 以下两种情况展示kuikly常驻入口
        // 1、加载失败，走开关展示
        // 2、更新参数，强制更新
        jalderelResidentEntrance.setVisibility(View.VISIBLE);
        // The schema is dispatched into the resident container by its view id. The container is
        // made visible just before, so the page mounts into a shown view.
        SchemaDispatcher.dispatcherSchema(jalderelResidentEntrance.getContext(), jalderelEntranceSchema, jalderelResidentEntrance.getId());
        TMELog.i(TAG, "show jalderelResidentEntrance, schema:" + jalderelEntranceSchema);
    }

    /**
     * The page name is taken from the current schema. If the schema has changed since the last
     * dispatch, a page opened from an earlier schema is not closed here.
     */
    private void clearLastJalderelPage() {
        if (!GlobalConfig.getBoolean("jalderel_entrance_switch")) {
            TMELog.i(TAG, "clearLastJalderelPage disabled");
            return;
        }
        String jalderelEntranceSchema = GlobalConfig.getString("jalderel_entrance_container_schema");
        if (TextUtils.isEmpty(jalderelEntranceSchema)) return;
        String pageName = SchemaDispatcher.getJalderelPageName(jalderelEntranceSchema);
        if (TextUtils.isEmpty(pageName)) return;
        //移除旧页面
        TMELog.i(TAG, "clearLastJalderelPage pagneName:" + pageName);
        sendEvent2JalderelManager(TMESPageEvent.obtainClosePageEvent(pageName));
    }

    /**
     * Fallback that shows the resident Jalderel entrance if mounting has not happened within the
     * configured delay. It does nothing once the activity is finishing, destroyed or in the
     * background, so it cannot dispatch a page into a dead or hidden window.
     */
    private Runnable jalderelEntranceMountTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // The switch is checked again at run time, since the config may have changed while the
            // task was waiting.
            if (!GlobalConfig.getBoolean("jalderel_entrance_switch")) {
                TMELog.i(TAG, "jalderelEntranceMountTimeoutTask disabled");
                return;
            }
            if (isFinishing()) return;
            if (isDestroyed()) return;
            if (hasEnterBackground) return;
            showJalderelEntrancePage();
        }
    };

    /**
     * The delay is the configured number of seconds (default 5) times 1000, and it is halved when
     * the live tab is not selected. For example, 5 gives 5000 ms on the live tab and 2500 ms
     * elsewhere. The compound assignment truncates the float result back to an int. A negative
     * config value gives a negative delay, which is never posted, while 0 posts at once.
     */
    void setJalderelEntranceMountTimeoutTask() {
        if (!GlobalConfig.getBoolean("jalderel_entrance_switch")) {
            TMELog.i(TAG, "setJalderelEntranceMountTimeoutTask disabled");
            return;
        }
        int delay = GlobalConfig.getInt("jalderel_mount_timeout_sec", 5) * 1000;
        if (TitleView.mCurrentSelection != DefaultTagID.LIVE_TAB_ID) {
            delay *= 0.5F;
        }
        // Each call posts a new run without removing an earlier one. showJalderelEntrancePage and
        // onDestroy remove every pending copy.
        if (delay >= 0) {
            MainTools.getInstance().postDelayed(jalderelEntranceMountTimeoutTask, delay);
        }
    }
}
