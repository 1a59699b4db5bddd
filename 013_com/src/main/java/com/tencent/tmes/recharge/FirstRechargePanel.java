/*
 * Shows a first-recharge promotion in a dialog and drives its action button from the shared
 * first-charge status held by GiftManager. showPanel stores the activity id and picture URL, draws
 * the picture, button and animated panel, then wraps this view in a new BaseDialog. An action
 * click opens the recharge home panel, claims the reward for the stored activity, or only redraws
 * the button, depending on the current status. A status listener added in init redraws the UI on
 * each change and is removed when the view leaves the window; display and click events go to
 * ReportManager.
 */
package com.tencent.tmes.recharge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.tga.common.widget.AsyncImageView;
import com.tencent.tga.liveplugin.base.util.SafeAPNGLoader;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.LiveData;
import com.tencent.tga.liveplugin.view.BaseDialog;
import com.tencent.tga.liveplugin.view.SafeClickListener;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.apngplayer.ApngImageLoader;
import com.tencent.tme.biz.network.https.AbsTMESHttpProxy;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.gift.proxy.GiftProxy;
import com.tencent.tmes.gift.proxy.WalletProxy;
import com.tencent.tmes.gift.service.GiftManager;

public class FirstRechargePanel extends LinearLayout {

    private static final String TAG = "FirstRechargePanel";

    private AsyncImageView rechargeImage;
    private ImageView close;
    private AsyncImageView action;
    private AsyncImageView rechargePannel;
    public static final int STATE_RECHARGE = 1;
    public static final int STATE_EARN_AWARDS = 2;
    public static final int STATE_DONE = 3;

    /**
     * A new dialog is built on each showPanel; it stays null until then, which dismissDialog
     * checks.
     */
    private BaseDialog dialog;
    private String picUrl;
    /**
     * Set by showPanel and sent with the reward claim, so a claim before showPanel sends null.
     */
    private String firstChargeActivityId;
    /**
     * One listener serves the action button, close icon, picture and the panel root. Any click
     * that is neither the action button nor the picture dismisses the dialog.
     */
    private SafeClickListener onClickListener = new SafeClickListener() {
        @Override
        protected void onClicked(View v) {
            if (v.getId() == R.id.action_btn) {
                // first charge status: 0 not recharged, 1 award not received, 2 award received
                switch (GiftManager.getInstance().firstChargeStatus.getIntValue()) {
                    case GiftManager.FIRST_CHARGE_STATE_TODO:
                        // The amount is only logged; what opens is RechargeHomePanel with
                        // rechargeSource as its source.
                        callRechargePanel(6);
                        // Click reports carry an action type ("1" recharge, "2" claim) and a
                        // failure flag ("0" success, "1" failed).
                        firstChargeButtonClickReport("1", "0");
                        break;
                    case GiftManager.FIRST_CHARGE_STATE_GET:
                        // Claims the reward for the stored activity. On success the status becomes
                        // DONE and the home-page gift list is requested again; on failure the
                        // server message is toasted.
                        WalletProxy.recvUserChargeReward(firstChargeActivityId, new AbsTMESHttpProxy.Callback() {
                            @Override
                            public void onSuc(int ret) {
                                ToastUtil.show(getContext(), "游戏道具奖励将发放至游戏邮件，到账可能存在延迟");
                                firstChargeButtonClickReport("2", "0");
                                GiftManager.getInstance().firstChargeStatus.setData(Integer.valueOf(GiftManager.FIRST_CHARGE_STATE_DONE));
                                GiftProxy.INSTANCE.getZhuWeiGiftList(GiftProxy.REQ_GIFT_LIST_TYPE_HOME_PAGE);
                            }

                            @Override
                            public void onFail(String errMsg, int retCode) {
                                firstChargeButtonClickReport("2", "1");
                                ToastUtil.show(getContext(), errMsg);
                            }
                        });
                        break;
                    case GiftManager.FIRST_CHARGE_STATE_DONE:
                        // Nothing left to do, so it only redraws the button image.
                        updateActionButton();
                        break;
                }
            } else if (v.getId() == R.id.recharge_image) {
                TMELog.d(TAG, "首充活动图片 onClicked");
            } else {
                // Reached for the close icon and for taps on the panel root.
                dismissDialog();
            }
        }
    };
    /**
     * Both arguments are ignored; any status change reloads the picture, button and panel
     * animation.
     */
    private LiveData.OnDateChangeListener<Integer> onFirstChargeStatusChanged = (t, s) -> updateUI();
    /**
     * Handed to RechargeHomePanel as its source when the recharge button is used.
     */
    public String rechargeSource = "";
    /**
     * Sent as the fourth field of the display report.
     */
    public String source = "";
    /**
     * Lets the display report go out once per panel instance, even though updateUI reloads the
     * picture on each status change.
     */
    private boolean isReportedDisplay = false;

    public FirstRechargePanel(Context context) {
        super(context);
        init();
    }

    public FirstRechargePanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FirstRechargePanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Call from the UI thread. The panel is drawn before the dialog is shown, so the button
     * already matches the status when it appears.
     */
    public void showPanel(String activityId, String picUrl) {
        this.firstChargeActivityId = activityId;
        this.picUrl = picUrl;
        updateUI();
        dialog = new BaseDialog(getContext(), R.style.Dialog);
        dialog.setContentView(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable((getResources().getColor(R.color.tga_halftransparent))));
        dialog.show();
    }

    /**
     * The layout is inflated into this view, so the lookups below find its children. The status
     * listener added here is removed in onDetachedFromWindow.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_first_recharge_panel, this, true);
        rechargeImage = findViewById(R.id.recharge_image);
        close = findViewById(R.id.close);
        action = findViewById(R.id.action_btn);
        rechargePannel = findViewById(R.id.gift_first_charge_pannel);

        action.setOnClickListener(onClickListener);
        close.setOnClickListener(onClickListener);
        rechargeImage.setOnClickListener(onClickListener);
        setOnClickListener(onClickListener);

        GiftManager.getInstance().firstChargeStatus.registerListener(onFirstChargeStatusChanged);
    }

    private void updateUI() {
        // With no picture URL nothing loads, so no display report is sent.
        if (!TextUtils.isEmpty(picUrl)) {
            rechargeImage.displayImage(picUrl, R.color.tmes_transparent, R.color.tmes_transparent, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    panelDisplayReport(true);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    panelDisplayReport(false);
                }
            });
        }
        updateActionButton();
        updateRechargePannel();
    }

    /**
     * The animated panel shows only when the config key gift_first_charge_pannel_url has a URL;
     * otherwise the view is hidden.
     */
    private void updateRechargePannel() {
        if (rechargePannel == null) {
            return;
        }
        if (!TextUtils.isEmpty(GlobalConfig.getString("gift_first_charge_pannel_url"))) {
            rechargePannel.setVisibility(VISIBLE);
            SafeAPNGLoader.displayApng(GlobalConfig.getString("gift_first_charge_pannel_url"),
                    rechargePannel,
                    new ApngImageLoader.ApngConfig(Integer.MAX_VALUE, true, true));
        } else {
            rechargePannel.setVisibility(GONE);
        }
    }

    /**
     * Each known status loads its own CDN button image with a bundled drawable as placeholder; any
     * other value leaves the button transparent.
     */
    private void updateActionButton() {
        switch (GiftManager.getInstance().firstChargeStatus.getIntValue()) {
            case GiftManager.FIRST_CHARGE_STATE_TODO:
                action.displayImage(GlobalConfig.getCDNUrlPng("gift_path", "charge/charge_activity_btn_status_0", "gift_pic_ver"),
                        R.drawable.tmes_gift_first_recharge_btn_0);
                break;
            case GiftManager.FIRST_CHARGE_STATE_GET:
                action.displayImage(GlobalConfig.getCDNUrlPng("gift_path", "charge/charge_activity_btn_status_1", "gift_pic_ver"),
                        R.drawable.tmes_gift_first_recharge_btn_1);
                break;
            case GiftManager.FIRST_CHARGE_STATE_DONE:
                action.displayImage(GlobalConfig.getCDNUrlPng("gift_path", "charge/charge_activity_btn_status_2", "gift_pic_ver"),
                        R.drawable.tmes_gift_first_recharge_btn_2);
                break;
            default:
                action.setImageResource(R.color.tmes_transparent);
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The dialog closes before the recharge panel opens, so the two dialogs never overlap.
     */
    private void callRechargePanel(int rmb) {
        TMELog.d(TAG, "callMidas, rmb=" + rmb);
        dismissDialog();
        RechargeHomePanel panel = new RechargeHomePanel(getContext());
        panel.source = rechargeSource;
        panel.showPanel();

    }

    /**
     * Team and match ids are sent only while a match is on, otherwise "0". Example: no match and a
     * loaded picture gives {"0", "0", "0", source, "0"}.
     */
    private void panelDisplayReport(boolean loaded) {
        if (isReportedDisplay) {
            return;
        }
        isReportedDisplay = true;
        GiftManager.BattleTeams battleTeams = GiftManager.getInstance().getBattleTeams();
        String hostTeamId = GiftManager.getInstance().isMatching() ? battleTeams.hostTeam.teamId : "0";
        String guestTeamId = GiftManager.getInstance().isMatching() ? battleTeams.guestTeam.teamId : "0";
        String matchingId = GiftManager.getInstance().isMatching() ? battleTeams.matchId : "0";
        String loadingFailedFlag = loaded ? "0" : "1";
        String[] params = {hostTeamId, guestTeamId, matchingId, source, loadingFailedFlag};
        ReportManager.getInstance().commonReportFun("FirstRechargePanelShow", false, params);
    }

    private void firstChargeButtonClickReport(String actionType, String failedFlag) {
        String[] params = {actionType, failedFlag};
        ReportManager.getInstance().commonReportFun("FirstRechargeButtonClick", false, params);
    }

    @Override
    protected void onDetachedFromWindow() {
        // GiftManager is reached through getInstance, so without this it would keep calling back
        // into a panel that is off screen.
        GiftManager.getInstance().firstChargeStatus.unregisterListener(onFirstChargeStatusChanged);
        super.onDetachedFromWindow();
    }
}
