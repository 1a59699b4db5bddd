/*
 * Popup that lists the prizes of a finished lottery, one row per prize, each with the nicknames of
 * its winners. setData flattens the server response into ResultListBean entries and binds them to
 * a ListView through a CommonAdapter whose rows are LotteryResultItem views. The close icon
 * dismisses the popup.
 */
package com.tencent.tga.liveplugin.live.lottery.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.tga.liveplugin.base.util.commonadapter.CommonAdapter;
import com.tencent.tga.liveplugin.base.util.commonadapter.ViewHolder;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryBean;
import com.tencent.tga.liveplugin.live.lottery.bean.LotteryResultBean;
import com.tencent.tga.liveplugin.live.lottery.bean.ResultListBean;
import com.tencent.tga.liveplugin.view.BasePopWindow;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;

import java.util.ArrayList;

public class LotteryResultListPopWindow extends BasePopWindow {


    private static String TAG = "LotteryResultListPopWindow";
    private ViewGroup mParent;
    private ListView mLvLotteryResultList;
    private CommonAdapter mCommonAdapter;
    private ArrayList<ResultListBean> lotteryResultList = new ArrayList<>();
    private ImageView mIvLotteryResultListClose;

    public LotteryResultListPopWindow(ViewGroup parent) {
        super(parent, true, null);
        this.mParent = parent;
        // The layout must be set before initView, because initView looks up the list and close
        // views on root.
        setLayout(R.layout.tga_lottery_result_list_view);
        initView();
    }

    private void initView() {
        mIvLotteryResultListClose = root.findViewById(R.id.mIvLotteryResultListClose);
        mLvLotteryResultList = root.findViewById(R.id.mLvLotteryResultList);
        mIvLotteryResultListClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Each response entry is reduced to its gift URL, gift name and a comma-joined string of the
     * non-empty nicknames of its users. An entry whose users all lack a nickname produces no row.
     * For example, nicknames "A", "" and "B" build "A,B," and then "A,B". If any step throws, the
     * error is logged and the list keeps whatever rows were added before the failure.
     */
    public void setData(LotteryBean lotteryBean, LotteryResultBean lotteryResultRsp) {
        try {
            // Cleared first so that calling setData again replaces the rows rather than adding to
            // the old ones.
            lotteryResultList.clear();
            for (int index = 0;index < lotteryResultRsp.getLottery_result().size();index++){
                LotteryResultBean.LotteryUserInfoBean userInfoBean = lotteryResultRsp.getLottery_result().get(index);
                String prize_name = userInfoBean.getGift_name();
                String prize_url = userInfoBean.getGift_url();
                userInfoBean.getGift_type();
                String nicks = "";
                for (int j = 0;j < userInfoBean.getUser_list().size();j++){
                    String nick = userInfoBean.getUser_list().get(j).getNick();
                    TMELog.e(TAG,"nick is : " + nick);
                    if (!TextUtils.isEmpty(nick)){
                        nicks = nicks + nick + ",";
                    }else {
                        TMELog.e(TAG,"lotteryResultRsp nick is null : ");
                    }
                }
                // The string is non-empty only when at least one nickname was added. In that case
                // it always ends with a comma, so dropping the last character removes exactly that
                // separator.
                if(!TextUtils.isEmpty(nicks)){
                    nicks = nicks.substring(0,nicks.length() -1);
                    ResultListBean resultListBean = new ResultListBean(prize_url,prize_name,nicks);
                    lotteryResultList.add(resultListBean);
                }
            }

            // A new adapter is built on every call and bound to the shared list. Each row is taken
            // from its item layout as a LotteryResultItem, gets the bean's data, and has its open
            // flag set to false.
            mCommonAdapter = new CommonAdapter<ResultListBean>(mContext, lotteryResultList, R.layout.tga_lottery_item_list) {
                @Override
                public void convert(ViewHolder helper, ResultListBean item) {
                    LotteryResultItem mLotteryResultItem = helper.getView(R.id.mLotteryResultItem);
                    mLotteryResultItem.setData(item);
                   mLotteryResultItem.setOpenLottery(false);
                }
            };
            mLvLotteryResultList.setAdapter(mCommonAdapter);
            mCommonAdapter.notifyDataSetChanged();
        }catch (Exception e){
            TMELog.e(TAG, "setData error : " + e.getMessage());
        }
    }
}
