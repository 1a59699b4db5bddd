/*
 * Shows a modal dialog that asks a lottery winner whether to go back and fill in the address or to
 * give it up, and reports the choice through OnCloseListener. The constructor inflates the layout
 * and wires both buttons. Each button first calls its listener method, if a listener is set, and
 * then dismisses the dialog. The back key is swallowed, so these two buttons are the only way to
 * close it.
 */
package com.tencent.tga.liveplugin.live.lottery.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.view.BaseDialog;
import com.tencent.tga.livesdk.R;

public class LotteryAddressConfirmPopWindow extends BaseDialog {

    private static String TAG = "LotteryWinnerNoticePopWindow";

    private int award_type = 1;

    private ViewGroup mParent;
    private Context mContext;
    private TextView mTvSignResultTitle;
    private Button mBtnAddressTipReturn, mBtnAddressTipGiveUp;

    public LotteryAddressConfirmPopWindow(Context context, ViewGroup root) {
        super(context, R.style.Dialog);
        this.mParent = root;
        this.mContext = context;
        setLayout(R.layout.tga_lottery_address_confirm_view, null);
        init();
    }

    private void init() {
        mTvSignResultTitle = (TextView) findViewById(R.id.mTvSignResultTitle);

        mBtnAddressTipReturn = (Button) findViewById(R.id.mBtnAddressTipReturn);
        mBtnAddressTipGiveUp = (Button) findViewById(R.id.mBtnAddressTipGiveUp);

        // LiveInfo.mFont is a shared typeface; when it is null, the layout's default font stays.
        if (LiveInfo.mFont != null) {
            mTvSignResultTitle.setTypeface(LiveInfo.mFont);
            mBtnAddressTipReturn.setTypeface(LiveInfo.mFont);
            mBtnAddressTipGiveUp.setTypeface(LiveInfo.mFont);
        }

        mBtnAddressTipReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCloseListener != null) {
                    onCloseListener.returnToFill();
                }
                dismiss();
            }
        });

        mBtnAddressTipGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCloseListener != null) {
                    onCloseListener.ensureClose();
                }
                dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK stops the base dialog from closing, so a caller always
        // gets either returnToFill or ensureClose; all other keys go to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Optional; with no listener set, both buttons only dismiss.
     */
    private OnCloseListener onCloseListener;

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * returnToFill answers the return button and ensureClose answers the give-up button.
     */
    public interface OnCloseListener {
        void returnToFill();

        void ensureClose();
    }

}
