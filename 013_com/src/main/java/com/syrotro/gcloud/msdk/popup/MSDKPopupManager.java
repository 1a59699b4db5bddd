/*
 * Shows one or more configured popups on an Activity in order, each inside the shared
 * MSDKDialogFragment. show() first builds the needed layouts on the UI thread, then walks the
 * configs on the calling thread. For each config, shouldPopup and an optional server condition
 * query decide whether it appears, and a show*Dialog method posts the UI work and blocks on a
 * CountDownLatch until a button or page action counts it down. A CANCEL action sets the volatile
 * preventShowDialogs flag, which stops the remaining configs and lets the caller's callback fire
 * at once.
 */
package com.syrotro.gcloud.msdk.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.syrotro.gcloud.msdk.popup.base.IMSDKDialogLayout;
import com.syrotro.gcloud.msdk.popup.base.MSDKDialogFragment;
import com.syrotro.gcloud.msdk.popup.base.MSDKPopupLoginState;
import com.syrotro.gcloud.msdk.popup.config.MSDKPopupConfig;
import com.syrotro.gcloud.msdk.popup.network.MSDKPopupHttpUtils;
import com.syrotro.gcloud.msdk.popup.network.bean.QueryConditionRet;
import com.syrotro.gcloud.msdk.popup.network.bean.ReportDataRet;
import com.syrotro.gcloud.msdk.core.policy.MSDKPolicyLayout;
import com.syrotro.gcloud.msdk.popup.policy.OnPolicyCallback;
import com.syrotro.gcloud.msdk.popup.richtext.MSDKRichTextLayout;
import com.syrotro.gcloud.msdk.popup.richtext.OnRichTextCallback;
import com.syrotro.gcloud.msdk.popup.utils.CommonUtils;
import com.syrotro.gcloud.msdk.popup.utils.FileUtils;
import com.syrotro.gcloud.msdk.popup.utils.MSDKCryptUtils;
import com.syrotro.gcloud.msdk.popup.utils.MSDKPopupLog;
import com.syrotro.gcloud.msdk.popup.utils.MSDKPopupSpUtils;
import com.syrotro.gcloud.msdk.popup.utils.Md5;
import com.syrotro.gcloud.msdk.popup.utils.ResUtils;
import com.syrotro.gcloud.msdk.popup.utils.TimeUtils;
import com.syrotro.gcloud.msdk.popup.utils.UriUtils;
import com.syrotro.gcloud.msdk.popup.webview.IMSDKJSCall;
import com.syrotro.gcloud.msdk.popup.webview.MSDKWebLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * MSDK 自定义弹窗管理器
 *
 */
public class MSDKPopupManager {

    /**
     * Tag passed to DialogFragment.show for every popup, since all of them reuse the single
     * MSDKDialogFragment instance.
     */
    private static final String DIALOG_FRAGMENT_TAG = "msdk_dialog_fragment";
    /**
     * ARGB colour: alpha CC (about 80% opaque) over white, used as the backdrop for every
     * non-DEFAULT scene.
     */
    private static final String MSDK_POP_DEFAULT_COLOR = "#CCFFFFFF";
    /**
     * Drawable resource name resolved at runtime through ResUtils.getDrawableId; it is the
     * backdrop image for DEFAULT (policy) scenes.
     */
    private static final String MSDK_POLICY_DIALOG_BG = "msdk_policy_dialog_bg";

    /**
     * Built on the UI thread at the start of each show call and reused by every config of the
     * matching kind in that call; null when no config needs it.
     */
    private MSDKPolicyLayout policyLayout;
    private MSDKRichTextLayout richTextLayout;
    private MSDKWebLayout webLayout;
    /**
     * Application context, not the Activity, so shouldPopup can read the once-only preference
     * without needing an Activity.
     */
    private final Context applicationContext;

    /**
     * Written from UI-thread callbacks and read by the show loop on the calling thread, hence
     * volatile; true stops any further config from being shown.
     */
    private volatile boolean preventShowDialogs = false;

    public MSDKPopupManager(Context context) {
        // Keeps only the application context; Activities are passed per call instead.
        this.applicationContext = context.getApplicationContext();
    }

    /**
     * 显示弹窗（单个配置）
     *
     * @param activity  当前对象
     * @param config    配置项
     * @param callback  回调
     * @param isForce   是否强制弹窗
     */
    public void show(final Activity activity, final MSDKPopupConfig config,
                     IMSDKPopupWindowCallback callback,final boolean isForce) {
        // Wraps the single config so the list overload handles it, including the final dismiss.
        ArrayList<MSDKPopupConfig> dialogConfigList = new ArrayList<>();
        dialogConfigList.add(config);
        show(activity, dialogConfigList, callback , isForce);
    }

    /**
     * 顺序显示弹窗（多个配置）
     *
     * @param activity          当前对象
     * @param dialogConfigList  配置项列表
     * @param callback          统一回调
     * @param isForce           是否强制弹窗
     */
    public void show(final Activity activity, final ArrayList<MSDKPopupConfig> dialogConfigList,
                     final IMSDKPopupWindowCallback callback, final boolean isForce) {
        // 重置是否阻止弹窗
        preventShowDialogs = false;

        // 初始化布局类
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // 重置 layout
                richTextLayout = null;
                webLayout = null;
                policyLayout = null;

                // Builds at most one instance of each layout per call, however many configs share
                // a type. Configs failing validity or platform checks are skipped so no layout is
                // made for them.
                for (MSDKPopupConfig config : dialogConfigList) {
                    MSDKPopupLoginState loginState = MSDKPopupLoginState.getInstance();
                    // 无效配置/非法平台不加入
                    if (!config.isValid() || !CommonUtils.checkValidPlatform(config.validPlatform, loginState.channelID)) {
                        continue;
                    }
                    // 默认弹窗样式
                    if (config.sceneType == MSDKPopupConfig.SceneType.DEFAULT) {
                        // A DEFAULT scene always uses the policy layout, whatever its contentType.
                        if (policyLayout == null) {
                            policyLayout = new MSDKPolicyLayout(activity);
                        }
                        continue;
                    }
                    // 自定义弹窗样式（根据内容格式区分）
                    switch (config.contentType) {
                        // RICH_TEXT gets its own layout, while URL and HTML share one
                        // MSDKWebLayout.
                        case RICH_TEXT:
                            if (richTextLayout == null) {
                                richTextLayout = new MSDKRichTextLayout(activity);
                            }
                            break;
                        case URL:
                        case HTML:
                            if (webLayout == null) {
                                webLayout = new MSDKWebLayout(activity);
                            }
                            break;
                    }
                }
            }
        });

        // The layout runnable was posted before this loop, so the main looper runs it before any
        // dialog runnable posted below, and the layout exists when its dialog is built. Each
        // iteration returns only after its dialog has finished or been rejected.
        int configLen = dialogConfigList.size();
        for (int i = 0; i < configLen; i++) {
            // 禁止弹窗用户操作
            if (preventShowDialogs) {
                // 直接不执行 showDialogAtMainThread()
                continue;
            }
            // Captured index lets the wrapper tell whether this is the last config.
            final int finalI = i;
            // isForce becomes skipFrequencyCheck, which only bypasses the once-only check in
            // shouldPopup.
            showDialogAtMainThread(activity, dialogConfigList.get(i), isForce, new IMSDKPopupWindowCallback() {
                @Override
                public void onComplete(Action action, String data) {
                    MSDKPopupLog.e(String.format("action = %s, message = %s", action.toString(), data));
                    // 中间弹窗 SKIP 不回调，接入方无需处理，最后一个弹窗或阻止后续弹窗才触发回调
                    if ((finalI < (configLen - 1)) && !preventShowDialogs) {
                        return;
                    }
                    if (callback != null) {
                        callback.onComplete(action, data);
                    }
                }
            });
        }
        // 关闭弹窗
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs after every config has been processed or skipped, closing whichever popup
                // the shared fragment still shows.
                MSDKDialogFragment msdkDialogFragment = MSDKDialogFragment.getInstance();
                if (msdkDialogFragment != null) {
                    msdkDialogFragment.dismiss();
                }
            }
        });
    }

    /**
     * 获取合法（解密后验证签名有效）的 html 文件内容
     *
     * @param context   上下文
     * @param config    弹窗配置
     * @return          解密后的弹窗内容
     */
    private String getValidDecryptedHtmlContent(Context context, MSDKPopupConfig config) {
        // Returns "" when the file is missing, empty, fails to decrypt, or its MD5 does not match
        // config.sig. The MD5 is compared case-insensitively, since both sides are lowercased.
        String content = "";
        File popupFile = new File(config.getPopupFilePath(context));
        if (popupFile.exists()) {
            byte[] cipherBytes = FileUtils.read(popupFile);
            // 获取文件内容并解密
            if (cipherBytes != null && cipherBytes.length > 0) {
                content = MSDKCryptUtils.decrypt(context, cipherBytes);
                // 与预定义的签名比对，确保安全
                if (TextUtils.isEmpty(content) ||
                        !TextUtils.equals(config.sig.toLowerCase(), Md5.md5(content).toLowerCase())) {
                    // 签名不符时返回空
                    content = "";
                }
            }
        }
        return content;
    }

    /**
     * 显示弹窗
     *
     * @param activity      当前 activity
     * @param layout        布局
     */
    private void showDialogFragment(Activity activity, IMSDKDialogLayout layout, MSDKPopupConfig config) {
        // Shows the fragment first, then loads the layout into it and sets the backdrop. Nothing
        // happens when either the fragment instance or the layout is null.
        MSDKDialogFragment dialog = MSDKDialogFragment.getInstance();
        if (dialog != null && layout != null) {
            dialog.show(activity.getFragmentManager(), DIALOG_FRAGMENT_TAG);
            // 加载布局
            dialog.loadLayout(layout);
            // 设置外层背景
            if(config.sceneType == MSDKPopupConfig.SceneType.DEFAULT){
                // DEFAULT scenes get the image backdrop; all others get the translucent white
                // colour.
                dialog.setBackgroundRes(MSDKDialogFragment.BG_IMAGE_RES,
                        ResUtils.getDrawableId(activity, MSDK_POLICY_DIALOG_BG));
            }else{
                dialog.setBackgroundRes(MSDKDialogFragment.BG_COLOR, Color.parseColor(MSDK_POP_DEFAULT_COLOR));
            }
        }
    }

    /**
     * 协议弹窗，确认后记录已弹出状态：
     * ⦁	类型：Preference
     * ⦁	名称：MSDKPopupFrequencyOnce
     * ⦁	Key：配置中的签名 sig
     *
     * @param activity      当前 activity
     * @param config        弹窗配置项
     * @param callback      弹窗回调
     */
    private void showPolicyDialog(final Activity activity, final MSDKPopupConfig config,
                                  final IMSDKPopupWindowCallback callback) {
        // checkCanShow 后，当前配置项已通过合法性检查
        // 获取并验证解密后的内容
        final String content = getValidDecryptedHtmlContent(activity, config);
        // On empty content the callback receives ERROR and no dialog is shown.
        if (TextUtils.isEmpty(content)) {
            if (callback != null) {
                callback.onComplete(IMSDKPopupWindowCallback.Action.ERROR, "popup content is invalid");
            }
            return;
        }
        // 等待 MSDKDialogFragment 结束
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // The layout is configured and shown on the UI thread, while this thread waits on the
        // latch below. The latch is released by whichever button callback fires first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (policyLayout != null) {
                    // 设置回调
                    policyLayout.setPolicyCallback(new OnPolicyCallback() {
                        @Override
                        public void onCancel() {
                            // 阻止后续弹窗显示
                            preventShowDialogs = true;
                            // 拒绝协议，退出
                            if (callback != null) {
                                callback.onComplete(IMSDKPopupWindowCallback.Action.CANCEL, "");
                            }
                            // Counts down only after the flag and the callback, so the show loop
                            // sees preventShowDialogs as true and skips the rest.
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onConfirm() {
                            // 跳过弹窗
                            if (callback != null) {
                                callback.onComplete(IMSDKPopupWindowCallback.Action.SKIP, "");
                            }
                            // The waiting thread is released before the preference is written. The
                            // key is the config's sig with an empty value, because shouldPopup
                            // only checks whether the key exists.
                            countDownLatch.countDown();

                            // 记录已弹窗，根据策略决定是否跳过后续弹窗显示
                            MSDKPopupSpUtils.putString(activity,
                                    "MSDKPopupFrequencyOnce", config.sig, "");
                        }
                    });
                    // 设置 HTML 内容
                    policyLayout.setHTML(content);
                    // 设置按钮样式
                    policyLayout.setButtonStyle(config.nativeStyle);
                    // 弹窗显示
                    showDialogFragment(activity, policyLayout, config);
                }
            }
        });
        // Blocks the calling thread, not the UI thread, until the dialog reports a result.
        try {
            // 冻结当前线程，在主线程中监听回调，回调执行 countDown 之后恢复当前线程
            countDownLatch.await();
        } catch (InterruptedException e) {
            MSDKPopupLog.e("MSDKPopupManager.showPolicyDialog (countDownLatch.wait) error: " + e.toString());
        }
    }

    /**
     * RichText（H5 弹窗），使用 MSDKRichTextLayout
     *
     * @param activity      当前 activity
     * @param config        弹窗配置项
     * @param callback      弹窗回调
     */
    private void showRichTextDialog(final Activity activity, final MSDKPopupConfig config,
                                    final IMSDKPopupWindowCallback callback) {
        // 获取并验证解密后的内容
        final String content = getValidDecryptedHtmlContent(activity, config);
        if (TextUtils.isEmpty(content)) {
            if (callback != null) {
                callback.onComplete(IMSDKPopupWindowCallback.Action.ERROR, "popup content is invalid");
            }
            return;
        }
        // 等待 MSDKDialogFragment 结束
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (richTextLayout != null) {
                    // 设置回调
                    richTextLayout.setRichTextCallback(new OnRichTextCallback() {
                        // Both buttons send COMMIT and differ only in the data string "confirm" or
                        // "cancel". handleAction runs first, so a report upload starts before the
                        // caller hears of it.
                        @Override
                        public void onPositive() {
                            handleAction(config, IMSDKPopupWindowCallback.Action.COMMIT, "confirm");
                            if (callback != null) {
                                callback.onComplete(IMSDKPopupWindowCallback.Action.COMMIT, "confirm");
                            }
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onNegative() {
                            // Despite the "cancel" data this is a COMMIT, so it does not set
                            // preventShowDialogs, and later popups still show.
                            handleAction(config, IMSDKPopupWindowCallback.Action.COMMIT, "cancel");
                            if (callback != null) {
                                callback.onComplete(IMSDKPopupWindowCallback.Action.COMMIT, "cancel");
                            }
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onClose() {
                            // Closing sends SKIP, which handleAction ignores; no report is sent
                            // and the sequence continues.
                            handleAction(config, IMSDKPopupWindowCallback.Action.SKIP, "");
                            if (callback != null) {
                                callback.onComplete(IMSDKPopupWindowCallback.Action.SKIP, "");
                            }
                            countDownLatch.countDown();
                        }
                    });
                    // 设置 HTML 内容
                    richTextLayout.setHTML(content);
                    // 设置样式
                    richTextLayout.setStyle(config.windowType, config.nativeStyle);
                    // 弹窗显示
                    showDialogFragment(activity, richTextLayout, config);
                }
            }
        });
        try {
            // 冻结当前线程，在主线程中监听回调，回调执行 countDown 之后恢复当前线程
            countDownLatch.await();
        } catch (InterruptedException e) {
            MSDKPopupLog.e("MSDKPopupManager.showRichTextDialog (countDownLatch.wait) error: " + e.toString());
        }
    }

    /**
     * 本地 HTML 弹窗
     *
     * @param activity      当前 activity
     * @param config        弹窗配置项
     * @param callback      弹窗回调
     */
    private void showLocalHtmlDialog(final Activity activity, final MSDKPopupConfig config,
                                     final IMSDKPopupWindowCallback callback) {
        // 获取并验证解密后的内容
        final String content = getValidDecryptedHtmlContent(activity, config);
        if (TextUtils.isEmpty(content)) {
            if (callback != null) {
                callback.onComplete(IMSDKPopupWindowCallback.Action.ERROR, "popup content is invalid");
            }
            return;
        }

        // 等待 MSDKDialogFragment 结束
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // webLayout is non-null here when show() built it for an HTML or URL config.
                webLayout.setWindowType(config.windowType);
                webLayout.loadHtml(content, new IMSDKJSCall() {
                    @Override
                    public void onJSCall(IMSDKPopupWindowCallback.Action action, String data) {
                        // The page decides the action. CANCEL stops the sequence, and COMMIT
                        // triggers a report to config.reportUrl when one is set.
                        handleAction(config, action, data);
                        if (callback != null) {
                            callback.onComplete(action, data);
                        }
                        countDownLatch.countDown();
                    }
                });
                // 弹窗显示
                showDialogFragment(activity, webLayout, config);
            }
        });
        try {
            // 冻结当前线程，在主线程中监听回调，回调执行 countDown 之后恢复当前线程
            countDownLatch.await();
        } catch (InterruptedException e) {
            MSDKPopupLog.e("MSDKPopupManager.showLocalHtmlDialog (countDownLatch.wait) error: " + e.toString());
        }
    }

    /**
     * 远程 URL 弹窗
     *
     * @param activity      当前 activity
     * @param config        弹窗配置项
     * @param data          规定的 json 数据
     * @param callback      弹窗回调
     */
    private void showRemoteHtmlDialog(final Activity activity, final MSDKPopupConfig config,
                                      String data, final IMSDKPopupWindowCallback callback) {
        // Returns without invoking the callback or showing anything when no URI is configured.
        if (TextUtils.isEmpty(config.uri)) {
            return;
        }
        String url = config.uri;
        // 判断是否需要拼接参数
        if (!TextUtils.isEmpty(data)) {
            // extra comes from the condition query, and its JSON fields are appended to the URI as
            // query parameters. Configs without a condition query pass "" and the URI is used as
            // is.
            url = UriUtils.appendParamsByJson(config.uri, data);
        }
        final String finalUrl = url;
        // 等待 MSDKDialogFragment 结束
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webLayout.setWindowType(config.windowType);
                // 设置 JSCall 回调并直接加载 URL
                webLayout.loadUrl(finalUrl, new IMSDKJSCall() {
                    @Override
                    public void onJSCall(IMSDKPopupWindowCallback.Action action, String data) {
                        // The data parameter here is the page's payload; it shadows the method's
                        // data argument used for the URL.
                        handleAction(config, action, data);
                        if (callback != null) {
                            callback.onComplete(action, data);
                        }
                        countDownLatch.countDown();
                    }
                });
                // 弹窗显示
                showDialogFragment(activity, webLayout, config);
            }
        });
        try {
            // 冻结当前线程，在主线程中监听回调，回调执行 countDown 之后恢复当前线程
            countDownLatch.await();
        } catch (InterruptedException e) {
            MSDKPopupLog.e("MSDKPopupManager.showRemoteHtmlDialog (countDownLatch.wait) error: " + e.toString());
        }
    }

    /**
     * 在主线程中弹出统一格式的框
     *
     * @param activity      当前 activity
     * @param config        配置对象
     * @param callback      弹窗回调
     */
    private void showDialogAtMainThread(final Activity activity, final MSDKPopupConfig config, final boolean skipFrequencyCheck,
                                        final IMSDKPopupWindowCallback callback) {
        // 检查配置
        if (!shouldPopup(config, skipFrequencyCheck)) {
            // Rejections report ERROR through the wrapper, which forwards it only for the last
            // config.
            callback.onComplete(IMSDKPopupWindowCallback.Action.ERROR, "should not show this dialog");
            return;
        }

        // 条件查询结果
        QueryConditionRet queryConditionRet = null;

        // 条件弹窗，进行条件查询，是否弹窗由后台决定
        if (config.frequency == MSDKPopupConfig.Frequency.CONDITION) {
            MSDKPopupLog.d("checkCanShow, scene = " + config.sceneType.name());
            // Synchronous network call on the calling thread; the popup appears only when the
            // result is non-null, code is 0 and needPopup is 1.
            queryConditionRet = MSDKPopupHttpUtils.queryCondition(config);

            // 根据 queryConditionRet 判断是否弹窗，提前返回
            if (queryConditionRet == null || queryConditionRet.code != 0 || queryConditionRet.needPopup != 1) {
                callback.onComplete(IMSDKPopupWindowCallback.Action.ERROR,
                        String.format("should not show this conditional dialog, queryConditionRet = %s",
                                (queryConditionRet == null) ? "null" : queryConditionRet.toString()));
                return;
            }
        }

        // 默认场景：协议弹窗
        if (config.sceneType == MSDKPopupConfig.SceneType.DEFAULT) {
            // DEFAULT scenes bypass the contentType switch and always show the policy dialog.
            showPolicyDialog(activity, config, callback);
            return;
        }

        // richText(H5): 本地文件
        // html: 本地文件
        // url: 直接显示
        switch (config.contentType) {
            case RICH_TEXT:
                showRichTextDialog(activity, config, callback);
                break;
            case HTML:
                showLocalHtmlDialog(activity, config, callback);
                break;
            case URL:
                // Only URL popups use the condition query's extra data.
                String extra = (queryConditionRet == null ? "" : queryConditionRet.extra);
                showRemoteHtmlDialog(activity, config, extra, callback);
                break;
            default:
                // Reached for any contentType other than the three handled cases.
                callback.onComplete(IMSDKPopupWindowCallback.Action.ERROR,
                        String.format("should not show this dialog, contentType is error: %d", config.contentType));
        }
    }

    /**
     * 检查弹窗配置是否有效
     *
     * @return 是否需要弹窗
     */
    public boolean shouldPopup(MSDKPopupConfig config, boolean isForceShow) {
        // 检查配置文件的有效性
        if (config == null || !config.isValid()) {
            // Checked first so the later checks can read config fields.
            MSDKPopupLog.d("config is invalid");
            return false;
        }

        // 平台验证
        MSDKPopupLoginState popupLoginState = MSDKPopupLoginState.getInstance();
        // Rejects configs whose validPlatform does not admit the current login channel.
        if (!CommonUtils.checkValidPlatform(config.validPlatform, popupLoginState.channelID)) {
            MSDKPopupLog.d("channelID is invalid");
            return false;
        }

        // 时间验证（当前时间在有效时间之前或有效时间之后，直接跳过弹窗）
        final long now = TimeUtils.currentTime() / 1000L;
        // now is TimeUtils.currentTime() divided by 1000, and a bound of 0 or less is ignored. For
        // example, with validTime 0, expireTime 1000 and now 1500, the popup is rejected. With now
        // exactly 1000 it passes, so both bounds are inclusive.
        if ((config.validTime > 0 && now < config.validTime) ||
                (config.expireTime > 0 && now > config.expireTime)) {
            // 当前时间不在有效时间范围内
            MSDKPopupLog.d("time is incorrect");
            return false;
        }

        // 判断是否满足只弹框一次的要求
        if (!isForceShow && config.frequency == MSDKPopupConfig.Frequency.ONCE
                && MSDKPopupSpUtils.contains(applicationContext, "MSDKPopupFrequencyOnce", config.sig)) {
            // 当前只弹一次的弹窗，已被弹出过
            MSDKPopupLog.d("dialog can not show again");
            return false;
        }
        // Reached when isForceShow is set, the frequency is not ONCE, or no record exists for this
        // sig. In this class only the policy dialog's confirm path writes that record.
        return true;
    }

    /**
     * 处理弹窗操作
     *
     * @param config    弹窗配置
     * @param action    执行动作
     * @param data      执行回调数据
     */
    private void handleAction(final MSDKPopupConfig config, IMSDKPopupWindowCallback.Action action, final String data) {
        // CANCEL is the only action that stops later popups; SKIP and ERROR change nothing here.
        if (action == IMSDKPopupWindowCallback.Action.CANCEL) {
            preventShowDialogs = true;
        } else if (action == IMSDKPopupWindowCallback.Action.COMMIT) {
            // 使用 COMMIT 时调用 data 参数，透传即可
            if (!TextUtils.isEmpty(config.reportUrl)) {
                // Uploads on a separate thread so the UI callback that called handleAction is not
                // blocked by the network call.
                Thread reportThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 上报数据
                        ReportDataRet reportDataRet = MSDKPopupHttpUtils.reportData(config, data);
                        if (reportDataRet != null) {
                            MSDKPopupLog.d(String.format("handleWebViewMessage, reportDataRet = %s", reportDataRet.stringify()));
                        }
                    }
                });
                // The result is only logged, so a failed upload does not affect the popup flow.
                reportThread.setPriority(Thread.MAX_PRIORITY);
                reportThread.start();
            }
        }
    }
}
