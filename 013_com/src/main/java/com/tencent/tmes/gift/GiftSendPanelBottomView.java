/*
 * Builds the bottom bar of the gift send panel, with a wallet view, a grade selector and a send
 * button. setGiftBean stores the gift, picks the team colour from the host flag, resets the grade
 * to index 0 and rebuilds one row per grade. It then collapses the selector and restyles the
 * button. Collapsed, the selector shows only the current grade; expanded, it lists every grade
 * row. Picking a row or tapping the switcher flips between the two and sends a grade-click report.
 * Tapping send opens a multi-click progress view over the panel set through
 * setGiftSendPanelExpand, and that panel must be set before the first send tap.
 */
package com.tencent.tmes.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tga.common.widget.AsyncImageView;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.view.SafeClickListener;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tmes.gift.model.GiftBean;
import com.tencent.tmes.gift.model.GiftBean.GiftGrade;
import com.tencent.tmes.gift.model.TeamCheckState;
import com.tencent.tmes.gift.service.GiftImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GiftSendPanelBottomView extends FrameLayout {
    private static final String TAG = "zhuwei|" + GiftSendPanelBottomView.class.getSimpleName();

    private ImageView countChooseSwitcher;
    ViewGroup giftSendContainer;
    private AsyncImageView giftSend;
    private ViewGroup amountChooseHolderContainer;
    private WalletView walletView;

    /** 当前显示的数量 */
    private AmountChooseHolder currentAmountChooseHolder;

    /**
     * There is one holder per entry of giftGradeList, in the same order. Each holder's index
     * equals its position.
     */
    private List<AmountChooseHolder> amountChooseHolders = new ArrayList<>();

    /**
     * Index into giftGradeList for the grade that is shown and sent. Each new gift resets it to 0.
     */
    private int selectedGradeIndex = 0;
    private boolean isCountChooserExpanded = false;

    private TeamCheckState teamCheckState = TeamCheckState.NONE;
    private GiftSendPanelExpand parentView;

    private GiftBean giftBean;

    /**
     * Play-type code passed unchanged to every grade-click report and to the progress view.
     */
    public String iPlayType = "";

    public GiftSendPanelBottomView(Context context) {
        super(context);
        initView();
    }

    public GiftSendPanelBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftSendPanelBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setGiftSendPanelExpand(GiftSendPanelExpand parentView) {
        this.parentView = parentView;
    }

    private void setSendButtonImage(String url, int defaultIcon, int bg) {
        giftSend.setBackgroundResource(bg);
        giftSend.displayImage(url, defaultIcon);
    }

    public void setGiftBean(GiftBean giftBean) {
        this.giftBean = giftBean;
        if (this.giftBean != null) {
            // A host gift gets the LEFT (yellow) styling and any other gift gets RIGHT (blue);
            // with no gift the button falls back to NONE.
            TeamCheckState teamCheckState = this.giftBean.isHost() ? TeamCheckState.LEFT : TeamCheckState.RIGHT;
            this.teamCheckState = teamCheckState;
        }else {
            this.teamCheckState = TeamCheckState.NONE;
        }
        selectedGradeIndex = 0;
        createAmountChooseHolders();
        updateSendButton(false);
        // The state chosen above is applied to the send button only after the holders are rebuilt.
        onTeamCheckChanged(teamCheckState);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_send_panel_bottom, this, true);
        walletView = findViewById(R.id.wallet_view);
        // The wallet is tagged with the double-team entry type.
        walletView.setSource(GiftReportConstants.ENTER_TYPE_DOUBLE_TEAM);
        walletView.setShowInGiftSendPanel(true);

        giftSendContainer = findViewById(R.id.gift_send_container);
        countChooseSwitcher = findViewById(R.id.count_choose_switcher);
        amountChooseHolderContainer = findViewById(R.id.amount_choose_holder_container);
        giftSend = findViewById(R.id.gift_send);

        amountChooseHolderContainer.setVisibility(GONE);
        countChooseSwitcher.setVisibility(GONE);
        countChooseSwitcher.setOnClickListener((View v) -> {
            TMELog.d(TAG, "countChooseSwitcher clicked, isCountChooserExpanded=" + isCountChooserExpanded);
            // After this call, isCountChooserExpanded already holds the new state. So the branch
            // below reports "1" when the selector has just opened and "3" when it has just closed.
            // The switcher is visible only while a gift is set, so giftBean is non-null here.
            updateSendButton(!isCountChooserExpanded);
            if(isCountChooserExpanded) {
                int level = giftBean.getLevelByIndex(selectedGradeIndex);
                QuickSendPanel.gradeLevelClickReport(giftBean, "2", iPlayType, "1", level);
            }else {
                int level = giftBean.getLevelByIndex(selectedGradeIndex);
                QuickSendPanel.gradeLevelClickReport(giftBean, "2", iPlayType, "3", level);
            }
        });
        // The current-grade holder wraps a view that is already in the layout. It stays hidden
        // until updateSendButton sets a gift and collapses the selector.
        currentAmountChooseHolder = new AmountChooseHolder((ViewGroup) findViewById(R.id.current_amount));
        currentAmountChooseHolder.itemView.setVisibility(GONE);
        currentAmountChooseHolder.itemView.setOnClickListener((View v) -> {
            TMELog.d(TAG, "currentAmountChooseHolder clicked, open.");
            // Tapping the collapsed grade opens the list and sends the same "1" code as opening
            // through the switcher.
            updateSendButton(true);
            int level = giftBean.getLevelByIndex(selectedGradeIndex);
            QuickSendPanel.gradeLevelClickReport(giftBean, "2", iPlayType, "1", level);
        });
        giftSend.setOnClickListener((View v) -> {
            // Rows of a gift without a team cannot be sent, so the user is only shown a toast.
            if (giftBean == null || giftBean.teamBean == null) {
                ToastUtil.show(getContext(), "请先选中某一礼物，再进行助威吧");
                return;
            }

            MultiClickProgressView progressView = MultiClickProgressView.newInstance(getContext(), giftBean.teamBean.isHost, false);
            progressView.setGiftBean(giftBean);
            progressView.iPlayType = iPlayType;
            // The click source is "3" when the panel was opened from the chat-room tab, whose
            // source code is "10", and "2" otherwise. parentView must be set by now or this line
            // fails.
            progressView.clickSource = Objects.equals(parentView.getOpenSource(), GiftReportConstants.GIFT_SEND_PANEL_SOURCE__CHAT) ? "3" : "2";
            // The progress view gets the currently selected grade index, so the amount sent
            // follows the selector.
            progressView.initMyUserInfo(selectedGradeIndex);
            progressView.setOnTimerListener(new MultiClickProgressView.OnTimerListener() {
                @Override
                public void onTimerStop() {
                    TMELog.d(TAG, "onTimerStop");
                    giftSendContainer.setVisibility(VISIBLE);
                }

                @Override
                public void onTimerStart() {
                    TMELog.d(TAG, "onTimerStart");
                    // The send container is hidden while the progress timer runs and shown again
                    // when it stops. This keeps the progress view from sitting on top of a second
                    // send button.
                    giftSendContainer.setVisibility(INVISIBLE);
                }

                @Override
                public void onMultiClick() {
                    TMELog.d(TAG, "onMultiClick");
                }
            });
            progressView.attachToWindow(parentView, v, DeviceUtils.dip2px(getContext(), 5), LiveInfo.getNotchHeight());
        });

        // Setting a listener makes the bar itself clickable, so taps on its empty areas stop here
        // and do not reach views behind it.
        setOnClickListener(new SafeClickListener() {
            @Override
            protected void onClicked(View v) {
                TMELog.d(TAG, "onclick");
            }
        });
        // No gift is set at construction, so this hides the selector parts and gives the send
        // button the default look.
        updateSendButton(false);
        onTeamCheckChanged(TeamCheckState.NONE);
    }


    public void onTeamCheckChanged(TeamCheckState teamCheckState) {
        this.teamCheckState = teamCheckState;

        // The same background URL is used for both team sides; only the fallback icon and the
        // background resource differ by state. With no gift or team, the URL is empty.
        String urlPrefix = giftBean != null && giftBean.teamBean != null
                ? GiftImageUtil.getSendGiftButtonBackgroundUrl(giftBean.teamBean, false) : "";
        switch (teamCheckState) {
            case LEFT: {
                setSendButtonImage(urlPrefix, R.drawable.tmes_gift_send_yellow_btn, R.drawable.tmes_gift_send_yellow_btn_bg);
                break;
            }
            case RIGHT: {
                setSendButtonImage(urlPrefix, R.drawable.tmes_gift_send_blue_btn, R.drawable.tmes_gift_send_blue_btn_bg);
                break;
            }
            case NONE: {
                setSendButtonImage(urlPrefix, R.drawable.tmes_gift_send_btn_default_fg, R.drawable.tmes_gift_send_btn_default_bg);
                break;
            }
        }
    }

    /**
     * Shows the selector for the current gift. An expanded selector lists every grade row and
     * hides the current one; a collapsed selector shows only the current grade. With no gift, all
     * selector parts are hidden and isCountChooserExpanded is left as it was.
     */
    private void updateSendButton(boolean expand) {
        // 加载新的礼物且无档位数量提示, 隐藏, 等待新的选择
        if(giftBean == null) {
            TMELog.d(TAG, "updateSendButton, giftInfo == null");
            amountChooseHolderContainer.setVisibility(GONE);
            countChooseSwitcher.setVisibility(GONE);
            currentAmountChooseHolder.setVisible(false);
            return;
        }
        amountChooseHolderContainer.setVisibility(VISIBLE);
        countChooseSwitcher.setVisibility(VISIBLE);
        isCountChooserExpanded = expand;
        // An out-of-range index leaves the current holder's previous text in place. For three
        // grades, only index 0, 1 or 2 updates it.
        if (giftBean.giftGradeList != null && selectedGradeIndex >= 0 && selectedGradeIndex < giftBean.giftGradeList.size()) {
            GiftGrade gradeInfo = giftBean.giftGradeList.get(selectedGradeIndex);
            currentAmountChooseHolder.setAmountInfo(gradeInfo);
            TMELog.d(TAG, "updateSendButton, currentAmount=" + gradeInfo.toString());
        }

        if(expand) {
            // The container is cleared before the rows are re-added, because a view that still has
            // a parent cannot be added again. Each expand re-adds the same holder views.
            amountChooseHolderContainer.removeAllViews();
            for (int i = 0; i < amountChooseHolders.size(); i++) {
                amountChooseHolderContainer.addView(amountChooseHolders.get(i).itemView);
            }
            countChooseSwitcher.setImageResource(R.drawable.tmes_gift_arrow_right);
            currentAmountChooseHolder.setVisible(false);
            TMELog.d(TAG, "updateSendButton, expand");
        }else {
            amountChooseHolderContainer.removeAllViews();
            countChooseSwitcher.setImageResource(R.drawable.tmes_gift_arrow_left);
            currentAmountChooseHolder.setVisible(true);
            TMELog.d(TAG, "updateSendButton, collapse");
        }
    }

    /**
     * Rebuilds the row holders for the current gift but does not attach them; updateSendButton
     * adds them to the container on expand. A missing gift or grade list leaves the list empty.
     */
    private void createAmountChooseHolders() {
        amountChooseHolders.clear();
        if(giftBean == null) {
            TMELog.d(TAG, "createAmountChooseHolders, giftInfo == null");
            return;
        }
        List<GiftGrade> giftAmounts = giftBean.giftGradeList;
        if (giftAmounts == null) {
            return;
        }
        for(int i = 0; i < giftAmounts.size(); i++) {
            GiftGrade gradeInfo = giftAmounts.get(i);
            // The row is inflated against this view only to get its layout params, so it has no
            // parent yet.
            ViewGroup container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_send_count_item, this, false);
            AmountChooseHolder holder = new AmountChooseHolder(container);
            amountChooseHolders.add(holder);
            TMELog.d(TAG, "createAmountChooseHolders, index=" + i + " giftAmount:" + gradeInfo.toString());
            holder.count.setText(String.valueOf(gradeInfo.level));
            holder.description.setText(String.valueOf(gradeInfo.levelDesc));
            holder.index = i;
            // The holder itself goes into the tag, so the shared click code can get the row's
            // index from the clicked view.
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View v) {
                    AmountChooseHolder selectedHolder = (AmountChooseHolder)v.getTag();
                    TMELog.d(TAG, "countChooseHolders clicked:" + selectedHolder.index);
                    selectedGradeIndex = selectedHolder.index;
                    // Picking a row makes it the current grade, collapses the list and sends
                    // report code "2".
                    updateSendButton(false);

                    int level = giftBean.getLevelByIndex(selectedGradeIndex);
                    QuickSendPanel.gradeLevelClickReport(giftBean, "2", iPlayType, "2", level);
                }
            });
        }
    }

    /**
     * Wraps one grade view with its count and description texts. index is set only for list rows
     * and stays 0 for the current-grade holder.
     */
    private static class AmountChooseHolder {
        private ViewGroup itemView;
        private TextView count;
        private TextView description;
        private int index;

        public AmountChooseHolder(ViewGroup itemView) {
            this.itemView = itemView;
            count = itemView.findViewById(R.id.count);
            description = itemView.findViewById(R.id.description);
        }

        public void setAmountInfo(GiftGrade gradeInfo) {
            count.setText(String.valueOf(gradeInfo.level));
            description.setText(gradeInfo.levelDesc);
        }

        public void setVisible(boolean visible) {
            itemView.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
