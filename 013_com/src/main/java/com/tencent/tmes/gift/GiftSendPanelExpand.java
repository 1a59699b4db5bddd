/*
 * Hosts the gift-sending panel inside a full-window dialog and coordinates a top view (teams,
 * scores, rank), the center gift grid and a bottom view. showPanel configures the child views for
 * the chosen team and mode, shows the dialog and sends display reports. Team switches and gift
 * taps both go through switchSelectedGift, which records the side, resets the grid selection,
 * updates the bottom view and redraws everything via updateUI. Changes in GiftManager's
 * battle-team and score data also trigger redraws through listeners tied to window attach and
 * detach. The static sPopupWindow lets other code close whichever panel dialog is showing.
 */
package com.tencent.tmes.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.LiveData;
import com.tencent.tga.liveplugin.view.BaseDialog;
import com.tencent.tga.liveplugin.view.SafeClickListener;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.gift.model.GiftBean;
import com.tencent.tmes.gift.model.TeamCheckState;
import com.tencent.tmes.gift.model.TeamCheckStateChangeListener;
import com.tencent.tmes.gift.proxy.GiftProxy;
import com.tencent.tmes.gift.proxy.WalletProxy;
import com.tencent.tmes.gift.service.GiftManager;

/**
 * 礼物发送面板
 */
public class GiftSendPanelExpand extends RelativeLayout {
    private static final String TAG = "zhuwei|GiftSendPanelExpand";
    private GiftSendPanelTopView topView;
    private GiftSendPanelBottomView bottomView;
    private GiftSendPanelCenterGridView giftCenterView;
    /**
     * Stays null until showPanel or a team switch sets it. Null is treated like the unchecked
     * state in layout and reports.
     */
    private TeamCheckState teamCheckState;
    private String openSource;    // 面板开启入口
    private String iPlayType;
    private BaseDialog giftDialog;
    /**
     * Refers to the dialog currently showing. It is cleared both by dismiss() and by the dialog's
     * own dismiss listener.
     */
    public static BaseDialog sPopupWindow;

    /**
     * Data updates are posted to the view's message queue so that updateUI runs on the UI thread.
     */
    private final LiveData.OnDateChangeListener<GiftManager.BattleTeams> onDateChangeListener =
            (data, version) -> post(() -> updateUI(data));

    /**
     * Ignores the supplied data and redraws the score view from the current team side.
     */
    private final LiveData.OnDateChangeListener<Object> onBattleScoreChanged = (data, version) -> {
        if (topView != null) {
            topView.updateTeamScoreView(teamCheckState);
        }
    };

    public GiftSendPanelExpand(@NonNull Context context) {
        super(context);
        init();
    }

    public GiftSendPanelExpand(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftSendPanelExpand(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Exceptions from the dialog are caught and logged, so callers never see a failure. The field
     * is cleared only when a showing dialog was actually dismissed.
     */
    public static void dismiss() {
        try {
            if (sPopupWindow != null && sPopupWindow.isShowing()) {
                sPopupWindow.dismiss();
                sPopupWindow = null;
            }
        } catch (Throwable e) {
            TMELog.e(TAG, "dismiss exception", e);
        }
    }

    private void setClickSide(TeamCheckState state) {
        teamCheckState = state;
    }

    /**
     * Returns early with nothing shown when GiftManager has no battle teams.
     */
    public void showPanel(TeamCheckState state, boolean singleTeam, String openSource, String iPlayType) {
        if (GiftManager.getInstance().getBattleTeams() == null) {
            return;
        }

        this.openSource = openSource;
        this.iPlayType = iPlayType;
        bottomView.iPlayType = iPlayType;
        setClickSide(state);
        // The mode must be set on the child views before switchSelectedGift, because that call
        // redraws the grid using the mode.
        giftCenterView.setSingleTeam(singleTeam);
        topView.setSingleTeam(singleTeam);
        switchSelectedGift(state, null);

        // A new dialog is built on every call, with this panel as its content.
        giftDialog = new BaseDialog(getContext(), R.style.Dialog);
        giftDialog.setContentView(this);
        giftDialog.getWindow().setDimAmount(0);
        giftDialog.getWindow().setBackgroundDrawableResource(R.color.tmes_transparent);
        // Closing the dialog, by any path, clears the static reference and closes any multi-click
        // progress view.
        giftDialog.setOnDismissListener(dialog -> {
            sPopupWindow = null;
            MultiClickProgressView.dismissAndConfirmIfAttached();
        });
        giftDialog.show();

        // Stored only after show(), so the static field refers to a dialog that has been shown.
        sPopupWindow = giftDialog;

        panelDisplayReport();
        giftListDisplayReport();

        WalletProxy.getBalance(null);
    }

    public String getOpenSource() {
        return openSource;
    }

    /**
     * Inflates the panel and wires the child callbacks. It registers the data listeners and asks
     * GiftProxy for the battle status and the full gift list, so a freshly built panel starts
     * refreshing its data at once.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_send_panel, this, true);
        topView = findViewById(R.id.tmes_gift_top_view);
        bottomView = findViewById(R.id.bottom_view);
        giftCenterView = findViewById(R.id.center_view);

        bottomView.setGiftSendPanelExpand(this);
        giftCenterView.setOnGiftClickListener(new GiftSendPanelCenterGridView.OnGiftClickListener() {
            @Override
            public void onGiftClick(GiftBean giftBean) {
                MultiClickProgressView.dismissAndConfirmIfAttached();
                // Host gifts map to the LEFT side and all others to RIGHT. switchSelectedGift then
                // hands the gift to the bottom view.
                GiftSendPanelExpand.this.switchSelectedGift(giftBean.isHost() ? TeamCheckState.LEFT : TeamCheckState.RIGHT, giftBean);
                giftItemClickReport("2", giftBean, iPlayType);
            }
        });

        topView.setOnTeamCheckStateChangeListener(new TeamCheckStateChangeListener() {
            @Override
            public void onCheckStateChanged(TeamCheckState teamCheckState) {
                // Only LEFT and RIGHT trigger a switch and a report. Other states leave the panel
                // unchanged.
                if (teamCheckState == TeamCheckState.LEFT) {
                    switchSelectedGift(TeamCheckState.LEFT, null);
                    openSource = "9";  //点击队伍面板
                    panelDisplayReport();
                } else if (teamCheckState == TeamCheckState.RIGHT) {
                    switchSelectedGift(TeamCheckState.RIGHT, null);
                    openSource = "9";  //点击队伍面板
                    panelDisplayReport();
                }
            }
        });

        // Registered in init and again in onAttachedToWindow, and removed in onDetachedFromWindow,
        // so a panel reattached after detaching keeps getting updates.
        GiftManager.getInstance().battleTeamsLiveData.registerListener(onDateChangeListener);
        GiftManager.getInstance().battleScoreFlag.registerListener(onBattleScoreChanged);

        // 获取助威比赛状态
        GiftProxy.INSTANCE.getCurrentZhuweiBattleStatus();
        // 获取礼物列表刷新礼物背包和礼物信息
        GiftProxy.INSTANCE.getZhuWeiGiftList(GiftProxy.REQ_GIFT_LIST_TYPE_FULL_LIST);

        //刘海屏时对两侧添加padding适配
        if (LiveInfo.notchInfo != null && LiveInfo.notchInfo.isNotch()) {
            // The notch height is used as padding on both sides, and clipping is turned off so
            // children can draw into that padding.
            setPadding(LiveInfo.notchInfo.getNotchHeight(), 0, LiveInfo.notchInfo.getNotchHeight(), 0);
            setClipToPadding(false);
            setClipChildren(false);
        }

        // Clicks that reach the panel's own background close the dialog. Clicks consumed by child
        // views do not get here.
        setOnClickListener(new SafeClickListener() {
            @Override
            protected void onClicked(View v) {
                if( giftDialog != null && giftDialog.isShowing() ) {
                    giftDialog.dismiss();
                }
            }
        });
    }

    /**
     * Passing null as the gift clears the bottom view's gift, as on a team switch. The grid index
     * is set to -1 before updateUI, so the redraw shows no selection.
     */
    private void switchSelectedGift(TeamCheckState state, GiftBean giftBean) {
        MultiClickProgressView.dismissAndConfirmIfAttached();
        setClickSide(state);
        giftCenterView.setCurrentSelectedGiftIndex(-1);
        bottomView.setGiftBean(giftBean);
        bottomView.onTeamCheckChanged(state);
        updateUI(GiftManager.getInstance().getBattleTeams());
    }

    /**
     * Nothing is redrawn until both the host and guest teams exist.
     */
    private void updateUI(GiftManager.BattleTeams battleTeams) {
        if (battleTeams == null) {
            return;
        }

        if (battleTeams.hostTeam == null || battleTeams.guestTeam == null) {
            return;
        }

        updateViewFace(battleTeams);
        topView.updateProgressViews(GiftManager.getInstance().hostTeamScore, GiftManager.getInstance().guestTeamScore);
        topView.updateTeamScoreView(teamCheckState);
        topView.updateRank(battleTeams);
    }

    /**
     * The top view is updated before the grid, and both read the side stored in teamCheckState.
     */
    private void updateViewFace(GiftManager.BattleTeams battleTeams) {
        topView.updateViewFace(teamCheckState, battleTeams);
        giftCenterView.updateView(teamCheckState);
    }

    /** 面板展示时上报 **/
    private void panelDisplayReport() {
        // Sends nothing without battle teams or outside a match. The selected team id is empty
        // when neither side is chosen.
        GiftManager.BattleTeams battleTeams = GiftManager.getInstance().getBattleTeams();
        if(battleTeams == null) {
            return;
        }

        if(GiftManager.getInstance().isMatching() == false) {
            return;
        }

        String selectTeamId = teamCheckState == TeamCheckState.LEFT ? battleTeams.hostTeam.teamId :
                teamCheckState == TeamCheckState.RIGHT ? battleTeams.guestTeam.teamId : "";

        // Reports "1" only when the top view's user rank view is visible, and "0" otherwise.
        boolean isMine = topView != null && topView.isUserRankViewVisible();
        ReportManager.getInstance().commonReportFun("CheerEntryStatus",false, selectTeamId, openSource,
                iPlayType, isMine ? "1" : "0");
    }

    /** 该上报打开礼物面板时上报 **/
    private void giftListDisplayReport() {
        if(GiftManager.getInstance().isMatching() == false) {
            return;
        }
        if (GiftManager.getInstance().getBattleTeams() == null) {
            return;
        }

        String leftTeamId = GiftManager.getInstance().getHostTeamId();
        String rightTeamId = GiftManager.getInstance().getGuestTeamId();
        String matchId = GiftManager.getInstance().getCurrentMatchId();
        String leftGiftIds = "";
        String rightGiftIds = "";

        // Reports only the chosen side's gift ids. When no side is chosen it reports both.
        if(teamCheckState == TeamCheckState.LEFT) {
            leftGiftIds = GiftManager.getInstance().getHostGiftIds();
        } else if(teamCheckState == TeamCheckState.RIGHT) {
            rightGiftIds = GiftManager.getInstance().getGuestGiftIds();
        } else {
            leftGiftIds = GiftManager.getInstance().getHostGiftIds();
            rightGiftIds = GiftManager.getInstance().getGuestGiftIds();
        }
        // Uses the grid's current row count ("1" or "2"), or "0" if the center view is missing.
        String giftListRowNumber = giftCenterView != null ? String.valueOf(giftCenterView.getGridRows()) : "0";
        ReportManager.getInstance().commonReportFun("CheerGiftShow", false, leftTeamId, rightTeamId,
                matchId, leftGiftIds, rightGiftIds, iPlayType, giftListRowNumber);
    }

    /** 该上报在点击礼物item时上报 **/
    public final static void giftItemClickReport(String giftEntrySource, GiftBean gift, String iPlayType) {
        if(GiftManager.getInstance().isMatching() == false) {
            return;
        }

        if (gift == null || gift.teamBean == null) {
            return;
        }
        GiftManager.BattleTeams battleTeams = GiftManager.getInstance().getBattleTeams();
        String leftTeamId = GiftManager.getInstance().isMatching() ? battleTeams.hostTeam.teamId : "0";
        String rightTeamId = GiftManager.getInstance().isMatching() ? battleTeams.guestTeam.teamId : "0";
        String matchId = GiftManager.getInstance().isMatching() ? battleTeams.matchId : "0";
        // Free-currency gifts report "0" and every other currency reports "1".
        String giftCostType = gift.giftCurrencyType == GiftBean.CURRENCY_COIN_FREE ? "0" : "1";
        ReportManager.getInstance().commonReportFun("CheerGiftClick",false, leftTeamId, rightTeamId,
                matchId, giftEntrySource, gift.giftItemId, gift.teamBean.teamId,
                giftCostType, iPlayType);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GiftManager.getInstance().battleTeamsLiveData.registerListener(onDateChangeListener);
        GiftManager.getInstance().battleScoreFlag.registerListener(onBattleScoreChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 取消监听
        GiftManager.getInstance().battleTeamsLiveData.unregisterListener(onDateChangeListener);
        // Listeners are removed before super.onDetachedFromWindow, so no data callback redraws a
        // panel that is leaving the window.
        GiftManager.getInstance().battleScoreFlag.unregisterListener(onBattleScoreChanged);
        super.onDetachedFromWindow();
    }
}
