/*
 * Runs a dialog for choosing how many coins to buy: the up and down arrows step the count, and
 * tapping the number opens a numeric input popup whose typed value comes back as a CoinChargeEvent
 * that mSendMsgSubscriber writes into the field. The arrow handlers and the subscriber both read
 * the field through getCurInputNum and getFormCoinNumber. The subscriber is bound in the
 * constructor and again on each show, and unbound on dismiss. Confirm only hands BUTTON_POSITIVE
 * to the caller's listener.
 */
package com.tencent.tga.liveplugin.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.player.ui.video.view.ChatPopwindow;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.video.CoinChargeEvent;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.Subscriber;

public class FreeChageTipsDialog extends BaseDialog {

    private View vClose;
    private View vConfirm;
    private TextView editCoin;
    private TextView tvCoinTotal;
    private View tvCoinUp;
    private View tvCoinDown;
    private DialogInterface.OnClickListener mOnClickListener;
    /**
     * Upper limit for one purchase; getFormCoinNumber returns MAX_COIN_NUM + 1 (1000000) as a
     * marker for any larger input, which callers then clamp.
     */
    private final int MAX_COIN_NUM= 999999;


    public FreeChageTipsDialog(Context context, int theme) {
        super(context, theme);
        setLayout(R.layout.tmes_free_charge_tips_dialog, null);
        Window win = getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        vClose = findViewById(R.id.close);
        vConfirm = findViewById(R.id.confirm);

        tvCoinUp = findViewById(R.id.iv_coin_up);
        tvCoinDown = findViewById(R.id.iv_coin_down);
        editCoin = (TextView) findViewById(R.id.edit_coin_num);
        tvCoinTotal = (TextView) findViewById(R.id.tv_coin_num_total);

        tvCoinUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field may already hold the 1000000 marker, for example after overlong input;
                // 1000000 + 1 is over the limit, so it clamps back to 999999 with a toast.
                int num= getCurInputNum();
                num++;
                if(num > MAX_COIN_NUM) {
                    ToastUtil.show(context,"超过单次购买数量上限");
                    num = MAX_COIN_NUM;
                }
                editCoin.setText(String.valueOf(num));
                freeChargeReport(1,num);
            }
        });
        tvCoinDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num= getCurInputNum();
                num--;
                // Floor at zero; one step down from the 1000000 marker lands on 999999 without a
                // toast.
                if(num < 0) {
                    num = 0;
                }
                editCoin.setText(String.valueOf(num));
                freeChargeReport(2,num);
            }
        });
        // Taps within 800 ms of the last accepted one are dropped, so a quick double tap opens
        // only one input popup.
        editCoin.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onClicked(View v) {
                freeChargeReport(4,getCurInputNum());
                launchInputPanel();
            }
        });
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        vConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener confirm does nothing; the dialog is not dismissed here, so
                // closing it is left to the listener.
                if (mOnClickListener == null) {
                    return;
                }
                mOnClickListener.onClick(FreeChageTipsDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
        });

        //订阅金币数量输入事件
        NotificationCenter.defaultCenter().subscriber(CoinChargeEvent.class, mSendMsgSubscriber);
    }
    @Override
    public void show() {
        super.show();
        // 重新订阅金币数量输入事件
        NotificationCenter.defaultCenter().unsubscribe(CoinChargeEvent.class, mSendMsgSubscriber);
        // dismiss() unbinds the subscriber, so each show binds it again; the removal just above
        // clears any binding left from the constructor before adding one.
        NotificationCenter.defaultCenter().subscriber(CoinChargeEvent.class, mSendMsgSubscriber);
        freeChargeReport(0,0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 解绑输入事件
        NotificationCenter.defaultCenter().unsubscribe(CoinChargeEvent.class,
                mSendMsgSubscriber);
    }

    public void setCoinTotalNum(String cointotal) {
        tvCoinTotal.setText(cointotal);
    }

    /**
     * Holds one listener; a later call replaces it, and null turns confirm into a no-op.
     */
    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * 唤起输入框
     */
    private void launchInputPanel() {
        if (null == editCoin) {
            return;
        }
        final String portraitText =
                (null != editCoin.getText() && null != editCoin.getText().toString()) ? editCoin
                        .getText().toString().trim() : "";
        ChatPopwindow portraitPop = new ChatPopwindow(editCoin.getContext(), 20);
        portraitPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        portraitPop.type = 2;// 设置类型
        portraitPop.setColorLineVisiable(false);
        portraitPop.setHitText("请填写购买数量");
        portraitPop.setEmptyNoticeEnabled(false);
        if(portraitPop.popWindow.isShowing()) {
            return;
        }
        portraitPop.show(editCoin, portraitText);
        // About 50 ms after the popup opens, the field behind it is cleared, so it stays empty
        // until a CoinChargeEvent writes the typed number back.
        editCoin.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (editCoin != null) {
                        editCoin.setText("");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        },50);
    }

    /**
     * Empty text gives 0, text Long cannot parse gives 0, and a value above MAX_COIN_NUM gives the
     * 1000000 marker. For example "1234567" gives 1000000, "abc" gives 0, "42" gives 42 and "-5"
     * gives -5.
     */
    private int getFormCoinNumber(String numStr) {
        if (TextUtils.isEmpty(numStr)) return 0;
        // Checked before parsing so strings longer than the 19 digits of Long.MAX_VALUE become the
        // marker instead of failing to parse and reading as 0.
        if (numStr.length() > String.valueOf(Long.MAX_VALUE).length()) {
            return MAX_COIN_NUM +1;
        }
        long parseLong;
        try {
            parseLong = Long.valueOf(numStr);
        } catch (NumberFormatException e) {
            return  0;
        }
        if ( parseLong > MAX_COIN_NUM) {
            return MAX_COIN_NUM+1;
        }
        return (int) parseLong;
    }

    /**
     * 输入框输入事件接听
     */
    private Subscriber<CoinChargeEvent> mSendMsgSubscriber = new Subscriber<CoinChargeEvent>() {
        // A value above the limit is rewritten on the event itself to "999999" with a toast, then
        // parsed again; so "1234567" shows 999999, while empty or non-numeric text shows 0.
        @Override
        public void onEvent(CoinChargeEvent event) {
            if (editCoin != null && event != null) {
                int inputNum = getFormCoinNumber(event.coinNumStr);
                if(inputNum > MAX_COIN_NUM) {
                    event.coinNumStr = String.valueOf(MAX_COIN_NUM);
                    ToastUtil.show(context,"超过单次购买数量上限");
                }

                int finalNum = getFormCoinNumber(event.coinNumStr);
                editCoin.setText(String.valueOf(finalNum));
            }
        }
    };

    /**
     * Can return the 1000000 marker for oversized text; a missing view or text gives 0.
     */
    public int getCurInputNum() {
        if(editCoin == null) {
            return 0;
        }
        if(editCoin.getText() == null || editCoin.getText().toString() == null) {
            return 0;
        }
        return getFormCoinNumber(editCoin.getText().toString());
    }

    /*
     * 流水上报
     * @param operateType 0 弹窗显示，1 向上箭头，2 向下箭头，4 点击输入框
     * @param num 当前数量
     */
    public static void freeChargeReport(int operateType,int num) {
        // Sends a "RechargePop" event with the operate type and count as strings; static, so it
        // needs no dialog instance.
        ReportManager.getInstance().commonReportFun("RechargePop", false,
                String.valueOf(operateType),
                String.valueOf(num)
        );
    }
}
