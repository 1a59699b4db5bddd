/*
 * Opens web pages in a dialog over the live stream through one shared manager, and pauses and
 * resumes the player around it. Every show path ends in showDialog. That method attaches a dismiss
 * callback, shows the dialog and, when asked, publishes a player-stop event. Dismissal publishes
 * the matching resume. The caller's dismiss listener lives in a field that must be set before
 * showing, and it stays in place for later panels until replaced. While a dialog is visible, any
 * new show request through showPanel is dropped.
 */
package com.tencent.tga.liveplugin.webview;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.tga.common.button.ButtonInfo;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;

public class WebPanelManager {
    private static final String TAG = "WebPanelManager";
    private static WebPanelManager webPanelManager = null;
    private Context mContext;
    public NativeWebDialog mNativeWebDialog;
    public boolean needStopPlayer = true; //在webview弹窗展示前，是否需要停止直播

    private String dest_url;

    public WebPanelManager(Context context) {
        mContext = context;
    }

    /**
     * The Context from the first call is kept. Later calls return the same instance and ignore
     * their argument until unInit clears it.
     */
    public static WebPanelManager getInstance(Context context) {
        if (webPanelManager == null) {
            synchronized (WebPanelManager.class) {
                if (webPanelManager == null) {
                    webPanelManager = new WebPanelManager(context);
                }
            }
        }

        return webPanelManager;
    }

    /**
     * Drops the dialog reference and the instance without dismissing the dialog. A dialog that is
     * still visible is no longer tracked, and the next getInstance builds a fresh manager.
     */
    public static void unInit() {
        try {
            if (webPanelManager != null) {
                webPanelManager.mNativeWebDialog = null;
            }
            webPanelManager = null;
        } catch (Exception e) {

        }
    }

    /**
     * @param dest_url            跳转的url
     * @param autoDismiss         传给setTransparentIfFinish的标志
     * @param stopPlayer          是否需要停止直播
     * @param isShowTitle         为true时不显示标题栏
     * @param width               webview的宽
     * @param height              webview的高
     * @param style               dialog展示的style
     * @param onDismissListener   dialog消失的监听
     */
    public void showPanel(String dest_url, final boolean autoDismiss, final boolean stopPlayer, final boolean isShowTitle, int width, int height, int style, final DialogInterface.OnDismissListener onDismissListener) {
        // The new URL and settings are discarded, not queued.
        if (mNativeWebDialog != null && mNativeWebDialog.isShowing()) {
            return;
        }
        this.dest_url = dest_url;
        mNativeWebDialog = new NativeWebDialog(mContext, this.dest_url, width, height, style);
        // A null listener leaves the previously stored one in place. This is how the listener set
        // by the ButtonInfo overload survives being forwarded through showPanelWithoutTitleBar.
        if (onDismissListener != null) {
            setOnDismissListener(onDismissListener);
        }
        if (isShowTitle) {
            mNativeWebDialog.setNotTitleBar();
        }
        mNativeWebDialog.setTransparentIfFinish(autoDismiss);
        showDialog(stopPlayer);
    }
    /**
     * Unlike the full overload, this stores the listener even when it is null, which clears any
     * earlier one.
     */
    public void showPanel(String dest_url, final DialogInterface.OnDismissListener onDismissListener) {
        setOnDismissListener(onDismissListener);
        showPanel(dest_url);
    }
    public void showPanel(String dest_url) {
        if (mNativeWebDialog != null && mNativeWebDialog.isShowing()) {
            return;
        }
        this.dest_url = dest_url;
        // Uses NativeWebDialog's default size and style, and always stops the player.
        mNativeWebDialog = new NativeWebDialog(mContext, this.dest_url);
        TMELog.d(TAG, "showPanel, 有标题栏的webView弹窗，jump_url=" + dest_url);
        showDialog(true);
    }

    public void showPanelWithoutTitleBar(String dest_url, final boolean transparentIfFinish) {
        showPanelWithoutTitleBar(dest_url, transparentIfFinish, null);
    }

    public void showPanelWithoutTitleBar(String dest_url, final boolean transparentIfFinish, final DialogInterface.OnDismissListener onDismissListener) {
        TMELog.d(TAG, "showPanel, 无标题栏的webView弹窗，jump_url=" + dest_url + " transparentIfFinish:" + transparentIfFinish);
        // Zero width, height and style are passed straight to NativeWebDialog, and the player
        // keeps running.
        showPanel(dest_url, transparentIfFinish, false, true, 0, 0, 0, onDismissListener);
    }

    public void showPanel(String dest_url, final boolean transparentIfFinish, final boolean stopPlayer, final boolean isShowTitle, int width, int height, final DialogInterface.OnDismissListener onDismissListener) {
        TMELog.d(TAG, "showPanel, 无标题栏的webView弹窗，jump_url=" + dest_url + " transparentIfFinish:" + transparentIfFinish);
        showPanel(dest_url, transparentIfFinish, stopPlayer, isShowTitle, width, height, 0, onDismissListener);
    }
    public void showPanel(ButtonInfo buttonInfo, final DialogInterface.OnDismissListener onDismissListener) {
        if (buttonInfo == null) {
            TMELog.d(TAG, "showPanel, buttonInfo is null.");
            return;
        }

        setOnDismissListener(onDismissListener);

        // Any webType other than the two named ones falls through to the untitled, non-transparent
        // panel.
        if (buttonInfo.webType == ButtonInfo.WEB_TYPE_WITH_TITLE) {
            showPanel(buttonInfo.jumpUrl);//有标题栏的webview
        } else if (buttonInfo.webType == ButtonInfo.WEB_TYPE_NO_TITLE_TRANSPARENT) {
            showPanelWithoutTitleBar(buttonInfo.jumpUrl, true); //无标题栏的webview
        } else {
            showPanelWithoutTitleBar(buttonInfo.jumpUrl, false); //无标题栏的webview
        }
    }

    private void showDialog(final boolean needStopPlayer) {
        try {
            // The dismiss callback below reads the captured parameter, not this field. So each
            // dialog resumes the player only if that dialog stopped it.
            this.needStopPlayer = needStopPlayer;

            // Every public path creates the dialog first. This fallback builds a titled dialog
            // from the last stored URL.
            if (mNativeWebDialog == null) {
                TMELog.e(TAG, "dest_url :" + dest_url);
                mNativeWebDialog = new NativeWebDialog(mContext, dest_url);
            }
            if (mNativeWebDialog.isShowing()) {
                return;
            }
            mNativeWebDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    // The field is read at dismiss time, so the listener that is current then
                    // runs, which may not be the one set when showing.
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(dialog);
                    }

                    mNativeWebDialog = null;

                    if (needStopPlayer) {
                        NotificationCenter.defaultCenter().publish(new LiveEvent.PlayerResume());
                        LiveViewEvent.Companion.startTimer(); //恢复计时
                    }

                    // These refreshes run on every dismissal, whether or not the player was
                    // stopped.
                    LiveViewEvent.Companion.updateOperativeSlot();
                    NotificationCenter.defaultCenter().publish(new LiveEvent.UpdateZhuWeiCoin());
                }
            });
            // The stop event is published after show. If show throws, the exception is only
            // logged, and the player is neither stopped nor later resumed.
            mNativeWebDialog.show();
            if (needStopPlayer) {
                NotificationCenter.defaultCenter().publish(new LiveEvent.PlayerStop(false));
            }
        } catch (Exception e) {
            TMELog.e(TAG, "showDialog error : " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Shared by all panels and never cleared on dismiss, so it also fires for later panels until
     * it is replaced.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

}
