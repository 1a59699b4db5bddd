/*
 * Dialog where a lottery winner enters a name, mobile number, QQ number and postal address, and
 * then posts them to the server with the lottery id. setData must run before submitting, because
 * it supplies the lottery id and the gift name used in the heading tip. Closing through the back
 * key or the close icon hides the dialog and opens a confirmation window. From there the user
 * either returns to the form or gives up, and giving up records the lottery id in shared
 * preferences. A successful submit stores the lottery id under a separate key and dismisses the
 * dialog.
 */
package com.tencent.tga.liveplugin.live.lottery.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryBean;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryResultSelfWinBean;
import com.tencent.tga.liveplugin.util.SPUtils;
import com.tencent.tga.liveplugin.view.BaseDialog;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LotteryWinnerAddressPopWindow extends BaseDialog {

    private static String TAG = "LotteryResultListPopWindow";

    private Context mContext;
    private TextView mTvLotteryAddressTitle;
    private ImageView mIvLotteryAddressClose;
    private TextView mTvWinnerTip;
    private EditText mEtWinnerName;
    private TextView mEtWinnerMobile;
    private TextView mEtWinnerQQ;
    private TextView mEtWinnerAddress;
    private Button mBtnLotteryAddressEnsure;
    private String mLotteryID = "";
    private LotteryBean mLotteryBean;
    /**
     * Created lazily on the first close attempt and reused afterwards, so its callbacks are
     * registered only once.
     */
    LotteryAddressConfirmPopWindow lotteryAddressConfirmPopWindow;
    private ViewGroup mParent;
    private int mErrorRetryTimes = 0;

    private LotteryResultSelfWinBean mLotteryResultSelfWinBean;

    /**
     * Back is consumed here. Instead of closing, the dialog is hidden and the confirmation window
     * is shown, the same path as the close icon.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                hide();
                showLotteryAddressConfirmPopWindow();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public LotteryWinnerAddressPopWindow(Context mContext, ViewGroup parent) {
        super(mContext, R.style.Dialog);
        this.mParent = parent;
        this.mContext = mContext;
        setLayout(R.layout.tga_lottery_address_view, null);
        initView();
        setListener();
    }

    /**
     * When the reward_prompt config value is empty, the warning view keeps the text from its
     * layout. The custom font is applied only if one has been loaded.
     */
    private void initView() {
        mTvLotteryAddressTitle = findViewById(R.id.mTvLotteryAddressTitle);
        mIvLotteryAddressClose = findViewById(R.id.mIvLotteryAddressClose);
        mTvWinnerTip = findViewById(R.id.mTvWinnerTip);
        mEtWinnerName = findViewById(R.id.mEtWinnerName);
        mEtWinnerMobile = findViewById(R.id.mEtWinnerMobile);
        mEtWinnerQQ = findViewById(R.id.mEtWinnerQQ);
        mEtWinnerAddress = findViewById(R.id.mEtWinnerAddress);
        mBtnLotteryAddressEnsure = findViewById(R.id.mBtnLotteryAddressEnsure);
        TextView warming = findViewById(R.id.warming);
        String prompt = GlobalConfig.getString("reward_prompt");
        if (!TextUtils.isEmpty(prompt)) {
            warming.setText(prompt);
        }
        if (LiveInfo.mFont != null) {
            mTvLotteryAddressTitle.setTypeface(LiveInfo.mFont);
            mBtnLotteryAddressEnsure.setTypeface(LiveInfo.mFont);
        }
    }

    private void setListener() {
        mBtnLotteryAddressEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation shows its own toast on failure, so an invalid form returns without
                // any network call.
                if (!checkInfoAvailable()) {
                    return;
                }
                //向服务器提交抽奖信息
                submitWinLotteryInfo(mEtWinnerName.getText().toString(), mEtWinnerMobile.getText().toString(), mEtWinnerQQ.getText().toString(), mEtWinnerAddress.getText().toString());
            }
        });
        mIvLotteryAddressClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                showLotteryAddressConfirmPopWindow();
            }
        });
    }

    /**
     * All four fields must be non-empty after trimming. After that, mobile and QQ must be digits
     * only, and these are checked untrimmed, so a value such as "123 " passes the first check but
     * fails the second.
     */
    private boolean checkInfoAvailable() {
        if (TextUtils.isEmpty(mEtWinnerName.getText().toString().trim()) || TextUtils.isEmpty(mEtWinnerMobile.getText().toString().trim()) || TextUtils.isEmpty(mEtWinnerQQ.getText().toString().trim()) || TextUtils.isEmpty(mEtWinnerAddress.getText().toString().trim())) {
            ToastUtil.show(mContext, "信息填写不全，请检查后重新提交");
            return false;
        } else if (!isNumeric(mEtWinnerMobile.getText().toString()) || !isNumeric(mEtWinnerQQ.getText().toString())) {
            ToastUtil.show(mContext, "手机或QQ必须为纯数字，请检查后重新提交");
            return false;
        }
        return true;
    }

    /**
     * Matches the whole string against digits only. The empty string also matches, so callers must
     * reject empty input separately, as checkInfoAvailable does.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }


    /**
     * The confirmation window is built on the live activity rather than on this dialog's context.
     * Returning early when it is already showing stops a second show call from stacking the
     * window.
     */
    private void showLotteryAddressConfirmPopWindow() {
        if (lotteryAddressConfirmPopWindow == null) {
            lotteryAddressConfirmPopWindow = new LotteryAddressConfirmPopWindow(LivePlayerEvent.Companion.getLiveActivity(), mParent);
            lotteryAddressConfirmPopWindow.setOnCloseListener(new LotteryAddressConfirmPopWindow.OnCloseListener() {
                @Override
                public void ensureClose() {
                    if (mLotteryBean != null) {
                        // The stored value is the lottery id followed by ";EnsureGiveup", which
                        // marks that the user chose to give up on this prize. It is only written
                        // when setData supplied a lottery bean.
                        SPUtils.applyString(mContext, "last_lottery_id_value", mLotteryBean.getLottery_id() + ";EnsureGiveup");
                    }
                    dismiss();
                }

                @Override
                public void returnToFill() {
                    // Shows this same hidden dialog again, so the fields keep what the user has
                    // already typed.
                    show();
                }
            });
        }
        if (lotteryAddressConfirmPopWindow.isShowing()) {
            return;
        }
        lotteryAddressConfirmPopWindow.show();
    }

    /**
     * The tip is built from the self-win bean's gift name. If that bean is null or building the
     * tip throws, the exception is logged and the tip keeps its previous text, while the id and
     * bean fields set before the failure stay set.
     */
    public void setData(String mLotteryID, LotteryBean lotteryBean, LotteryResultSelfWinBean mLotteryResultSelfWinBean) {
        try {
            this.mLotteryID = mLotteryID;
            this.mLotteryResultSelfWinBean = mLotteryResultSelfWinBean;
            this.mLotteryBean = lotteryBean;
            mTvWinnerTip.setText(
                    getTip(mLotteryResultSelfWinBean.getGift_name())
            );
        } catch (Exception e) {
            TMELog.e(TAG, "setData error : " + e.getMessage());
        }
    }

    /**
     * Returns the name of the first gift in the bean's gift list whose type equals giftType. It
     * returns an empty string when there is no match or when the list access throws.
     */
    private String getLotteryPrizeName(LotteryBean lotteryBean, int giftType) {
        try {
            for (int i = 0; i < lotteryBean.getGift_list().size(); i++) {
                if (giftType == lotteryBean.getGift_list().get(i).getGift_type()) {
                    return lotteryBean.getGift_list().get(i).getGift_name();
                }
            }
        } catch (Exception e) {
            TMELog.e(TAG, "getLotteryPrizeUrl error : " + e.getMessage());
        }
        return "";
    }

    /**
     * The colour span starts at index 3 because the fixed prefix before the %s placeholder is
     * three characters long. For a prize name of length 4 the span covers characters 3 to 7, so
     * only the prize name is coloured.
     */
    private SpannableStringBuilder getTip(String prizeName) {
        String tempStr = String.format("请填写%s的收货地址", prizeName);
        SpannableStringBuilder style = new SpannableStringBuilder(tempStr);
        ForegroundColorSpan span = new ForegroundColorSpan(0xfffae655);
        style.setSpan(span, 3, 3 + prizeName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * The request carries the lottery id, the four form fields and the player's nickname. A
     * resultCode of 0 means success. With HTTP 200 but a non-zero resultCode, the server's err_msg
     * is shown if present, otherwise the code. Any other outcome shows a generic failure toast and
     * leaves the dialog open so the user can resubmit.
     */
    private void submitWinLotteryInfo(String name, String mobile, String qq, String address) {
        HttpRepos.setCodmLotteryAddress().addJsonParam("lottery_id", mLotteryID).addJsonParam("name", name).addJsonParam("phone", mobile).addJsonParam("qq", qq).addJsonParam("address", address).addJsonParam("nick", Globals.getGameBean().getNikeName()).complete((statusCode, resultCode, message, json) -> {
            if (resultCode == 0) {
                // Storing the lottery id under this key records that the address for this win has
                // been submitted.
                SPUtils.applyString(mContext, "last_lottery_win_id", mLotteryID);
                ToastUtil.show(mContext, "提交成功，奖品将在14个工作日内为您发货");
                dismiss();
            } else if (statusCode == 200) {
                //当code等于200时
                if (!TextUtils.isEmpty(json.optString("err_msg", ""))) {
                    ToastUtil.show(mContext, json.optString("err_msg"));
                } else {
                    ToastUtil.show(mContext, "请求失败 : " + resultCode);
                }
            } else {
                ToastUtil.show(mContext, "领取失败，请重试");
            }
        }).post();
    }
}
