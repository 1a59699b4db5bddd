/*
 * Shows the dialog that tells the user they won a lottery prize, and routes a physical prize on to
 * address entry. setData must run before show(), because it chooses the layout from the prize's
 * gift type and then binds the views and click handlers. show() only opens when
 * PopupScheduleManager allows the lottery-result slot, and dismissLotteryWinnerNoticePopWindow
 * clears that slot again. For a physical prize the dialog hides itself while a lazily created
 * address or give-up confirmation window is open, and those windows' callbacks decide when the
 * notice is finally dismissed.
 */
package com.tencent.tga.liveplugin.live.lottery.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.live.PopupScheduleManager;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryBean;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryResultSelfWinBean;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryType;
import com.tencent.tga.liveplugin.util.SPUtils;
import com.tencent.tga.liveplugin.view.BaseDialog;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;

public class LotteryWinnerNoticePopWindow extends BaseDialog implements PopupScheduleManager.IPopupShownListener {


    private Context mContext;
    private static String TAG = "LotteryWinnerNoticePopWindow";
    private Button mBtnGiftEnsure;
    private ImageView mIvGiftIconBg, mIvGiftIcon, mBtnClose;
    private LotteryResultSelfWinBean mLotteryResultSelfWinBean;
    /**
     * Compared with LotteryType.kEntity to choose the layout and what the buttons and back key do;
     * it keeps 2 until setData overwrites it.
     */
    private int award_type = 2;//gift type of the won prize
    private String mLotteryID = "";
    private int mErrorRetryTimes = 0;
    private ViewGroup mParent;
    private LotteryBean mLotteryBean;

    /**
     * No layout is set here; setData supplies it. The parent group is only passed on to the
     * address and confirmation windows.
     */
    public LotteryWinnerNoticePopWindow(Context context, ViewGroup parent) {
        super(context, R.style.Dialog);
        mParent = parent;
        mContext = context;
    }

    /**
     * Must run after setLayout, since findViewById searches the layout just set. Only mBtnClose is
     * null-checked, so a layout without R.id.mIvClose still works.
     */
    private void init() {

        mBtnGiftEnsure = (Button) findViewById(R.id.mBtnReceiveGiftSure);
        mIvGiftIconBg = (ImageView) findViewById(R.id.mIvGiftReceiveBg);
        mIvGiftIcon = (ImageView) findViewById(R.id.mIvGiftReceiveIcon);
        mBtnClose = (ImageView) findViewById(R.id.mIvClose);

        if(LiveInfo.mFont != null) {
            mBtnGiftEnsure.setTypeface(LiveInfo.mFont);
        }

        mBtnGiftEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Drops taps that NoDoubleClickUtils reports as repeated, so a fast double tap
                // cannot open the address window twice or dismiss twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // A physical prize only hides this dialog while the address window is open; that
                // window's dismissal (address sent or prize given up) dismisses this one.
                if (award_type == LotteryType.kEntity.getValue()) {
                    //physical prize: go on to fill in the address
                    LotteryWinnerNoticePopWindow.this.hide();
                    showLotteryWinnerAddressPopWindow();
                } else {
                    mErrorRetryTimes++;
                    //remember the last won lottery id
                    SPUtils.applyString(mContext,
                            "last_lottery_win_id",
                            mLotteryID);
                    dismissLotteryWinnerNoticePopWindow();

                }
            }
        });

        if(mBtnClose != null) {
            mBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // Closing a physical prize asks for confirmation to give it up, instead of
                    // opening the address form.
                    if (award_type == LotteryType.kEntity.getValue()) {
                        LotteryWinnerNoticePopWindow.this.hide();
                        showLotteryAddressConfirmPopWindow();
                    } else {
                        mErrorRetryTimes++;
                        //remember the last won lottery id
                        SPUtils.applyString(mContext,
                                "last_lottery_win_id",
                                mLotteryID);
                        dismissLotteryWinnerNoticePopWindow();
                    }
                }
            });
        }
    }

    /**
     * Created on first use and reused, so its close listener is registered only once.
     */
    LotteryAddressConfirmPopWindow lotteryAddressConfirmPopWindow;

    private void showLotteryAddressConfirmPopWindow() {
        if (lotteryAddressConfirmPopWindow == null) {
            // Built on the live activity from LivePlayerEvent rather than on mContext.
            lotteryAddressConfirmPopWindow = new LotteryAddressConfirmPopWindow(LivePlayerEvent.Companion.getLiveActivity(), mParent);

            lotteryAddressConfirmPopWindow.setOnCloseListener(new LotteryAddressConfirmPopWindow.OnCloseListener() {
                @Override
                public void ensureClose() {
                    //user confirmed giving up the prize
                    if (mLotteryBean != null) {
                        // The stored value is the lottery id plus a suffix; for example, an id of
                        // 42 is stored as "42;EnsureGiveup".
                        SPUtils.applyString(mContext,
                                "last_lottery_id_value",
                                mLotteryBean.getLottery_id() + ";EnsureGiveup");
                    }

                    // Dismisses through dismissLotteryWinnerNoticePopWindow, so the popup
                    // scheduler status for slot 1 is cleared here.
                    dismissLotteryWinnerNoticePopWindow();
                }

                @Override
                public void returnToFill() {
                    // The notice stays hidden here. It is closed later, when the address window is
                    // dismissed.
                    showLotteryWinnerAddressPopWindow();
                }
            });
        }

        // Prevents a second show() on a window that is already open.
        if (lotteryAddressConfirmPopWindow.isShowing()) {
            return;
        }
        lotteryAddressConfirmPopWindow.show();
    }

    /**
     * The scheduler status is cleared before dismiss(), so the lottery-result slot is freed on
     * every path that closes the notice.
     */
    private void dismissLotteryWinnerNoticePopWindow() {
        PopupScheduleManager.getInstance().setPopupShownStatus(PopupScheduleManager.POPUP_PRIORITY_LOTTERY_WIN_RESULT_NOTIFY, false);
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. For a non-physical prize it does nothing, so that dialog closes
        // only through its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (award_type == LotteryType.kEntity.getValue()) {
                //physical prize: ask whether to give up the address
                LotteryWinnerNoticePopWindow.this.hide();
                showLotteryAddressConfirmPopWindow();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public LotteryWinnerAddressPopWindow lotteryWinnerAddressPopWindow;

    private void showLotteryWinnerAddressPopWindow() {
        if (lotteryWinnerAddressPopWindow == null) {
            lotteryWinnerAddressPopWindow = new LotteryWinnerAddressPopWindow(LivePlayerEvent.Companion.getLiveActivity(), mParent);
            // The listener is attached once, at creation. Any later dismissal of the address
            // window, including ones after returnToFill, dismisses this notice.
            lotteryWinnerAddressPopWindow.setOnDismissListener(dialog -> dismissLotteryWinnerNoticePopWindow());
        }

        if (lotteryWinnerAddressPopWindow.isShowing()) {
            return;
        }
        // Data is pushed again on every show, so the reused window always reflects the current
        // lottery.
        lotteryWinnerAddressPopWindow.setData(mLotteryID, mLotteryBean, mLotteryResultSelfWinBean);
        lotteryWinnerAddressPopWindow.show();
    }

    public void setData(String lottery_id, LotteryBean mLotteryBean, LotteryResultSelfWinBean mLotteryResultSelfWinBean) {
        // A failure anywhere, such as a null bean, is only logged. The layout and views may then
        // be left unset, and the exception is not passed on.
        try {
            this.mLotteryID = lottery_id;


            // Read first, because it chooses both the layout and the later button behaviour.
            award_type = mLotteryResultSelfWinBean.getGift_type();


            this.mLotteryBean = mLotteryBean;
            this.mLotteryResultSelfWinBean = mLotteryResultSelfWinBean;
            TMELog.d(TAG, "lottery bean : " + mLotteryBean.toString() + ", selfWinBean : " + mLotteryResultSelfWinBean.toString());

            if (award_type == LotteryType.kEntity.getValue()) {
                setLayout(R.layout.tga_lottery_winner_entity_notice_view, null);
            } else {
                setLayout(R.layout.tga_lottery_winner_notice_view, null);
            }

            init();
            // The icon background becomes visible and the image loads only for a non-empty gift
            // URL. Otherwise both stay as the layout defines them.
            if (!TextUtils.isEmpty(mLotteryResultSelfWinBean.getGift_url())) {
                mIvGiftIconBg.setVisibility(View.VISIBLE);
                ImageLoaderUitl.loadimage(mLotteryResultSelfWinBean.getGift_url(), mIvGiftIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
            TMELog.e(TAG, "setData error : " + e.getMessage());
        }
    }

    @Override
    public void show() {
        // If the scheduler refuses, nothing is shown and the status is left untouched. This dialog
        // is passed as the listener.
        if (PopupScheduleManager.getInstance().judgePopupShouldShown(PopupScheduleManager.POPUP_PRIORITY_LOTTERY_WIN_RESULT_NOTIFY, this)) {
            PopupScheduleManager.getInstance().setPopupShownStatus(PopupScheduleManager.POPUP_PRIORITY_LOTTERY_WIN_RESULT_NOTIFY, true);
            super.show();
        }
    }

    /**
     * Does nothing; the dialog appears only through show().
     */
    @Override
    public void canShown() {
    }
}
