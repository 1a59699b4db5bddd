/*
 * Hosts the gift area for the current room and swaps its single child to match the battle-teams
 * data. Each notification from GiftManager's battleTeamsLiveData runs updateMainUI, which reads
 * the gift switch, the running match's cheer flag, match state and the adult flag, then chooses
 * the disabled, matching or waiting layout. currentState records which child is installed, so
 * repeated notifications in the same state only reapply visibility instead of rebuilding views.
 * The wallet is loaded once per instance, the first time the gift switch is on. resetGiftBar
 * clears the children, the state and GiftManager's data on a room change.
 */
package com.tencent.tmes.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.util.LiveData;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.gift.proxy.WalletProxy;
import com.tencent.tmes.gift.service.GiftManager;

public class GiftStateView extends FrameLayout {

    private static final String TAG = "zhuwei|GiftStateView";

    /**
     * STATE_DISABLE is the initial state and the state after a reset; it means no child is
     * installed.
     */
    private final int STATE_DISABLE = -1;
    private final int STATE_UNDERAGE = 0;
    private final int STATE_MATCHING = 1;
    private final int STATE_WAITING = 2;
    private int currentState = STATE_DISABLE;

    /**
     * Never cleared, not even by resetGiftBar, so the wallet requests in loadWallet run at most
     * once per view instance.
     */
    private boolean hasLoadWallet = false;

    public GiftStateView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GiftStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        GiftManager.getInstance().battleTeamsLiveData.registerListener(onDateChangeListener);
    }

    // 切换房间
    public void resetGiftBar() {
        TMELog.d(TAG, "切换房间");
        removeAllViews();
        // Resetting to STATE_DISABLE makes the next matching or waiting decision build a fresh
        // child.
        currentState = STATE_DISABLE;
        GiftManager.getInstance().clear();
    }

    private void updateMainUI() {
        boolean giftSwitch = GlobalConfig.getBoolean("gift_switch");
        boolean hasCheerOnMatch = LiveInfo.mRoomInfo != null
                && LiveInfo.mRoomInfo.getRunning_match() != null
                && LiveInfo.mRoomInfo.getRunning_match().getHas_cheer() == 1;
        boolean enableGiftView = GiftManager.getInstance().isMatching() && hasCheerOnMatch && giftSwitch;
        boolean isUnderAge = !Globals.getGameBean().isAdult();
        TMELog.d(TAG, "onChanged, giftSwitch=%b hasCheerOnMatch=%b enableGiftView=%b isUnderAge=%b"
                , giftSwitch, hasCheerOnMatch, enableGiftView, isUnderAge);
        // A disabled switch or an under-age user hides the view even during a match. Matching
        // additionally needs a running match with has_cheer == 1. For example, switch on, adult,
        // matching but has_cheer 0 gives the waiting layout.
        if (!giftSwitch || isUnderAge) {
            initAsDisable();
        } else if (enableGiftView) {
            initAsMatching();
        } else {
            initAsWaiting();
        }
        // The wallet load depends only on the switch, so it also runs for under-age users.
        if (giftSwitch) {
            loadWallet();
        }
    }

    private void loadWallet() {
        if (hasLoadWallet) {
            return;
        }
        hasLoadWallet = true;
        WalletProxy.getBalance(null);
        // The charge-status callback ignores its code and message and returns null.
        WalletProxy.getUserChargeStatus((code, msg) -> null);
    }

    private void initAsDisable() {
        if (currentState != STATE_DISABLE) {
            TMELog.d(TAG, "initAsDisable");
            removeAllViews();
            currentState = STATE_DISABLE;
        }
        setVisibility(GONE);
    }

    private void initAsUnderAge() {
        if (currentState != STATE_UNDERAGE) {
            TMELog.d(TAG, "initAsUnderAge");
            removeAllViews();
            WalletView walletView = new WalletView(getContext());
            walletView.showAsUnderAge();
            walletView.setSource("1");
            addView(walletView);
            currentState = STATE_UNDERAGE;
        }
        setVisibility(VISIBLE);
    }

    private void initAsWaiting() {
        if (currentState != STATE_WAITING) {
            TMELog.d(TAG, "initAsWaiting");
            removeAllViews();
            WalletView walletView = new WalletView(getContext());
            walletView.setSource("1");
            addView(walletView);
            currentState = STATE_WAITING;
        }
        setVisibility(VISIBLE);
    }

    private void initAsMatching() {
        if (currentState != STATE_MATCHING) {
            TMELog.d(TAG, "initAsMatching");
            removeAllViews();
            addView(new GiftMainView(getContext()));
            // Balance is requested again each time the matching layout is built, in addition to
            // the one-time load.
            WalletProxy.getBalance(null);
            currentState = STATE_MATCHING;
        }
        setVisibility(VISIBLE);
    }

    /**
     * Forwards only when the first child is a GiftMainView, which happens only in the matching
     * state; otherwise the message is dropped.
     */
    public void setCurrentQuickSendGift(String messageBody) {
        View child = getChildAt(0);
        if (child instanceof GiftMainView) {
            ((GiftMainView) child).setCurrentQuickSendGift(messageBody);
        }
    }

    /**
     * Ignores the payload and sequence number; every notification re-reads all inputs in
     * updateMainUI.
     */
    private LiveData.OnDateChangeListener<GiftManager.BattleTeams> onDateChangeListener = (bean, seq) -> updateMainUI();

    @Override
    protected void onDetachedFromWindow() {
        // Removes the listener that initView registered at construction.
        GiftManager.getInstance().battleTeamsLiveData.unregisterListener(onDateChangeListener);
        super.onDetachedFromWindow();
    }
}
