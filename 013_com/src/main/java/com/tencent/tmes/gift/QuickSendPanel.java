/*
 * Fills and shows a quick-send popup for one gift, with its name, owned count, animated icon,
 * price with a currency icon, popularity gain, a grade selector and a send button. showQuickPanel
 * fills the views through updateUI, then wraps this layout in a focusable 100 by 100 dp
 * PopupWindow placed below the anchor and keeps it in quickSendPanel. The grade selector opens a
 * GiftCountChoosePanel whose result updates selectedIndex. The send button dismisses the popup and
 * hands selectedIndex to the OnSendClickListener. showQuickPanel has to run before either click
 * handler fires, because both read giftBean and the send handler dismisses quickSendPanel.
 */
package com.tencent.tmes.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.tga.common.widget.AsyncImageView;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.view.SafeClickListener;
import com.tencent.tga.livesdk.R;
import com.tencent.tga.livesdk.util.NumberUtils;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.gift.model.GiftBean;
import com.tencent.tmes.gift.model.TeamBean;
import com.tencent.tmes.gift.service.GiftImageUtil;
import com.tencent.tmes.gift.service.GiftManager;

public class QuickSendPanel extends LinearLayout {
    private static final String TAG = "QuickSendPanel";
    private TextView giftName = null;
    private TextView giftStockCount = null;
    private AsyncImageView giftImg = null;
    private TextView giftPrice = null;
    private TextView giftHot = null;
    private View giftLevelChooser = null;
    private TextView giftGradeLevel = null;
    private AsyncImageView giftSend = null;
    /**
     * Index into giftBean.giftGradeList picked by the user, starting at 0. getLevelByIndex maps it
     * to the level shown, and the send callback receives this index as its count.
     */
    private int selectedIndex = 0;
    /**
     * Popup created by showQuickPanel. The send handler dismisses it.
     */
    private PopupWindow quickSendPanel;
    private GiftBean giftBean;
    private OnSendClickListener onSendClickListener;

    public QuickSendPanel(Context context) {
        super(context);
        init();
    }

    public QuickSendPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuickSendPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout children of this panel, so the
        // findViewById calls below resolve against it.
        LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_quick_send_panel, this, true);
        giftName = findViewById(R.id.gift_name);
        giftStockCount = findViewById(R.id.gift_stock_count);
        giftImg = findViewById(R.id.gift_img);
        giftPrice = findViewById(R.id.gift_price);
        giftHot = findViewById(R.id.gift_hot);
        giftLevelChooser = findViewById(R.id.grade_level_chooser);
        giftGradeLevel = findViewById(R.id.gift_grade_level);
        giftSend = findViewById(R.id.gift_send);

        giftLevelChooser.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClicked(View view) {
                // With one grade or none there is nothing to choose. This matches updateUI, which
                // hides arrow_up in the same case.
                if (giftBean.giftGradeList.size() <= 1) {
                    return;
                }

                GiftCountChoosePanel chooser = new GiftCountChoosePanel(getContext());
                chooser.setChooseResultListener(new GiftCountChoosePanel.ChooseResultListener() {
                    @Override
                    public void onResult(int index) {
                        TMELog.d(TAG, "GiftCountChoosePanel.onResult, selectedIndex=" + index);
                        // An index of -1 means the chooser was cancelled. selectedIndex is then
                        // kept and the report uses clickType "3" with the unchanged level. Any
                        // other index replaces selectedIndex, updates the level text and is
                        // reported as clickType "2".
                        if (index != -1) {
                            selectedIndex = index;
                            int level = giftBean.getLevelByIndex(selectedIndex);
                            giftGradeLevel.setText(String.valueOf(level));
                            gradeLevelClickReport(giftBean, "1", "1", "2", level);
                        } else {
                            int level = giftBean.getLevelByIndex(selectedIndex);
                            gradeLevelClickReport(giftBean, "1", "1", "3", level);
                        }
                    }
                });
                chooser.showCountChoosePanel(view, giftBean);

                // Reported with clickType "1" right after the chooser is shown, using the level
                // selected before any change.
                int level = giftBean.getLevelByIndex(selectedIndex);
                gradeLevelClickReport(giftBean, "1", "1", "1", level);
            }
        });

        giftSend.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClicked(View view) {
                TMELog.d(TAG, "onClick, send, giftInfo:" + giftBean + " count:" + selectedIndex);

                // PopupWindow.dismiss calls the OnDismissListener given to showQuickPanel before
                // the send listener below runs. In GiftView this clears the current gift id first,
                // and a successful attach sets it again.
                quickSendPanel.dismiss();

                if (onSendClickListener != null) {
                    onSendClickListener.onSendClicked(selectedIndex);
                }
            }
        });
    }

    /**
     * Receives the selected grade index, not a number of gifts, when the user taps send.
     */
    public interface OnSendClickListener {
        void onSendClicked(int count);
    }

    /**
     * The bean is stored first so the click handlers can read it. Host teams get the left-side
     * drawables for the button and the gift_bg panel, and other teams get the right-side ones.
     */
    private void updateUI(GiftBean giftBean) {
        this.giftBean = giftBean;
        TeamBean teamBean = giftBean.teamBean;
        View panel = findViewById(R.id.gift_bg);
        if (teamBean.isHost) {
            String hostUrl = GiftImageUtil.getSendGiftButtonBackgroundUrl(teamBean, true);
            giftSend.setBackgroundResource(R.drawable.tmes_gift_left_quick_panel_send_btn_bg);
            giftSend.displayImage(hostUrl, R.drawable.tmes_gift_left_quick_panel_send_btn);
            panel.setBackgroundResource(R.drawable.tmes_gift_left_quick_panel_bg);
        } else {
            String guestUrl = GiftImageUtil.getSendGiftButtonBackgroundUrl(teamBean, true);
            giftSend.setBackgroundResource(R.drawable.tmes_gift_right_quick_send_btn_bg);
            giftSend.displayImage(guestUrl, R.drawable.tmes_gift_right_quick_send_btn);
            panel.setBackgroundResource(R.drawable.tmes_gift_right_quick_panel_bg);
        }
        giftName.setText(giftBean.giftItemName);
        giftStockCount.setText("拥有 " + NumberUtils.formatMoney(giftBean.giftStoreAmount));
        // The owned-count text is always set but is made INVISIBLE when stock is 0 or less, so the
        // layout does not shift.
        giftStockCount.setVisibility(giftBean.giftStoreAmount > 0 ? View.VISIBLE : View.INVISIBLE);
        giftImg.displayApng(giftBean.getIconUrl());
        giftPrice.setText(String.valueOf(giftBean.price));
        giftHot.setText("人气值 +" + giftBean.popurlarity);
        // CURRENCY_COIN_FREE gets the free-coin icon, and every other currency type gets the rmb
        // icon.
        if (giftBean.giftCurrencyType == GiftBean.CURRENCY_COIN_FREE) {
            giftPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.tmes_gift_coin_free, 0, 0, 0);
        } else {
            giftPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.tmes_gift_coin_rmb, 0, 0, 0);
        }
        findViewById(R.id.arrow_up).setVisibility(giftBean.giftGradeList.size() <= 1 ? GONE : VISIBLE);
        // selectedIndex is not reset here, so a new panel shows the level at index 0.
        int level = giftBean.getLevelByIndex(selectedIndex);
        giftGradeLevel.setText(String.valueOf(level));
    }

    public void showQuickPanel(GiftBean giftBean, View anchor, PopupWindow.OnDismissListener listener) {
        TMELog.d(TAG, "showQuickPanel gift:" + giftBean);
        // A null bean returns before any popup is created, so quickSendPanel stays unset.
        if (giftBean == null) {
            return;
        }

        updateUI(giftBean);

        // The final constructor argument makes the popup focusable. Together with a transparent
        // background and outside-touchable, this lets a tap outside the popup dismiss it.
        PopupWindow popupWindow = new PopupWindow(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The fixed width and height replace the WRAP_CONTENT sizes given to the constructor.
        // These sizes and the -37 x offset all go through dip2px, so they are in dp.
        popupWindow.setWidth(DeviceUtils.dip2px(getContext(), 100));
        popupWindow.setHeight(DeviceUtils.dip2px(getContext(), 100));
        popupWindow.showAsDropDown(anchor, -DeviceUtils.dip2px(getContext(), 37), 0, Gravity.TOP);
        // This listener runs on every close, including the dismiss called from the send handler.
        popupWindow.setOnDismissListener(listener);

        quickSendPanel = popupWindow;
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    /**
     * Sends a CheerGiftNumClick report only while GiftManager says a match is on and the bean and
     * its team are present. In every other case it returns without reporting.
     */
    public static void gradeLevelClickReport(GiftBean giftBean, String clickSource, String iPlayType,
            String clickType, int level) {
        boolean isPK = GiftManager.getInstance().isMatching();
        if (!isPK) {
            return;
        }

        if (giftBean == null || giftBean.teamBean == null) {
            return;
        }
        GiftManager.BattleTeams battleTeams = GiftManager.getInstance().getBattleTeams();
        // Each of the red team, blue team and match ids falls back to "0" if isMatching returns
        // false when it is evaluated.
        String redTeamId = GiftManager.getInstance().isMatching() ? battleTeams.hostTeam.teamId : "0";
        String blueTeamId = GiftManager.getInstance().isMatching() ? battleTeams.guestTeam.teamId : "0";
        String matchId = GiftManager.getInstance().isMatching() ? battleTeams.matchId : "0";
        // giftType is "1" for CURRENCY_COIN_RMB and "0" for any other currency type.
        String giftType = giftBean.giftCurrencyType == GiftBean.CURRENCY_COIN_RMB ? "1" : "0";
        ReportManager.getInstance().commonReportFun("CheerGiftNumClick", false,
                redTeamId,
                blueTeamId,
                matchId,
                clickSource,  // 点击位置
                giftBean.giftItemId, // 礼物ID
                giftBean.teamBean.teamId, // 礼物道具所属队伍ID
                giftType, // 礼物类型
                clickType, // 点击类型（1.修改礼物数量按钮；2.确定选择；3.取消）
                String.valueOf(level), // 选中的数量
                iPlayType // 播放类型
        );
    }
}
