/*
 * Shows one lottery result row: a prize image and a text line of winner names inside a
 * RelativeLayout inflated from its own layout. The attribute-set constructor inflates the layout
 * and looks up the child views; setData then fills them from a ResultListBean. Callers can also
 * store an open-lottery flag through the setter, which only holds the value.
 */
package com.tencent.tga.liveplugin.live.lottery.view;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.tencent.tga.liveplugin.base.util.commonadapter.CommonAdapter;
import com.tencent.tga.liveplugin.live.lottery.bean.ResultListBean;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;

public class LotteryResultItem extends RelativeLayout {

    private static String TAG = "LotteryResultItem";
    private CommonAdapter mCommonAdapter;
    private ImageView mIvLotteryItemPrizeIcon;
    private TextView mTvLotteryItemWinnerName;
    private Context mContext;
    private ForegroundColorSpan span;

    public boolean isOpenLottery() {
        return isOpenLottery;
    }

    public void setOpenLottery(boolean openLottery) {
        isOpenLottery = openLottery;
    }

    /**
     * Stored only through setOpenLottery and read back through isOpenLottery; nothing in this
     * class changes its own display based on it.
     */
    private boolean isOpenLottery;

    public LotteryResultItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public LotteryResultItem(Context context) {
        super(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this view, which
     * is why findViewById on this view can find the icon and name views right after.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.tga_lottery_result_item, this);
        mIvLotteryItemPrizeIcon = findViewById(R.id.mIvLotteryItemPrizeIcon);
        mTvLotteryItemWinnerName = findViewById(R.id.mTvLotteryItemWinnerName);
        span = new ForegroundColorSpan(0xff24b9ea);
    }


    /**
     * Loads the prize image from its URL into the icon and shows the winner text. Any exception,
     * such as a null bean or views that were never looked up, is caught and logged, so a bad row
     * leaves the previous content in place instead of crashing the list.
     */
    public void setData(ResultListBean bean) {
        try {
            ImageLoaderUitl.loadimage(bean.getPrize_url(),mIvLotteryItemPrizeIcon);
            mTvLotteryItemWinnerName.setVisibility(VISIBLE);
            mTvLotteryItemWinnerName.setText(bean.getPrize_winner());
        }catch (Exception e){
            TMELog.e(TAG, "setData error : " + e.getMessage());
        }
    }


}
