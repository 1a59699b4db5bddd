/*
 * One prize tile in the participate pop-up. It inflates the prize layout on construction, and
 * setData then loads the gift image and labels the tile either "必得" for must-send gifts or with
 * the gift count. All three constructors go through initView, so the child views exist before
 * setData is called.
 */
package com.tencent.tga.liveplugin.live.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryBean;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;

public class LotteryPrizeView extends RelativeLayout {

    private static String TAG = LotteryPrizeView.class.getSimpleName();

    private Context mContext;

    private ImageView mIvLotteryPrize;
    private RelativeLayout mRlyLotteryPrizeBg;
    private TextView mTvGiftCount;

    public LotteryPrizeView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LotteryPrizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LotteryPrizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.tga_lottery_prize_view, this);
        mIvLotteryPrize = (ImageView) findViewById(R.id.mIvLotteryPrize);
        mRlyLotteryPrizeBg = (RelativeLayout) findViewById(R.id.mRlyLotteryPrizeBg);
        mTvGiftCount = (TextView) findViewById(R.id.mTvGiftCount);
    }

    public void setData(LotteryBean.LotteryGiftBean giftBean) {
        try {
            TMELog.d(TAG, "setData : " + giftBean.toString());
            ImageLoaderUitl.loadimage(giftBean.getGift_url(), mIvLotteryPrize);

            // Example: a gift whose must_send differs from TYPE_MUST_SEND and whose gift_count is
            // 3 shows "共3份".
            if (giftBean.getMust_send() == LotteryBean.LotteryGiftBean.TYPE_MUST_SEND) {
                mTvGiftCount.setText("必得");
            } else {
                mTvGiftCount.setText(String.format("共%d份", giftBean.getGift_count()));
            }
        } catch (Throwable e) {
            TMELog.e(TAG, "setData error : " + e.getMessage());
        }
    }

}
