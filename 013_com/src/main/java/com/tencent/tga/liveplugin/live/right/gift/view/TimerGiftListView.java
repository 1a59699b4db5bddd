package com.tencent.tga.liveplugin.live.right.gift.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.live.right.gift.bean.BoxBean;
import com.tencent.tga.liveplugin.live.right.gift.bean.GiftItemBean;
import com.tencent.tga.liveplugin.live.right.gift.bean.QiandaoBean;
import com.tencent.tga.liveplugin.live.right.gift.bean.ReceiveItemBean;
import com.tencent.tga.liveplugin.live.right.gift.presenter.TimeRecorder;
import com.tencent.tga.liveplugin.live.right.gift.presenter.TimerGiftListPresenter;
import com.tencent.tga.liveplugin.view.BaseFrameLayoutView;
import com.tencent.tga.livesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch-time gift boxes and the check-in gifts of the room, from the treasure box info. A box
 * whose watch time is reached is claimed with a tap, as is a check-in gift that is due.
 */
public class TimerGiftListView extends BaseFrameLayoutView<TimerGiftListPresenter> {
    private final LinearLayout mBoxContainer;
    private final TextView mTips;
    private final QiandaoAdapter mQiandaoAdapter;
    private final List<GiftItemNew> mBoxViews = new ArrayList<>();
    private GiftItemBean mGiftItemBean;

    public TimerGiftListView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tga_timer_gift_list_view, this);
        mBoxContainer = findViewById(R.id.gift_box_container);
        mTips = findViewById(R.id.gift_tips);
        mQiandaoAdapter = new QiandaoAdapter(context);
        ListView qiandaoList = findViewById(R.id.qiandao_list);
        qiandaoList.setAdapter(mQiandaoAdapter);
        qiandaoList.setOnItemClickListener((parent, view, position, id) -> {
            QiandaoBean bean = (QiandaoBean) mQiandaoAdapter.getItem(position);
            if (bean != null && bean.getRecvStatus() == QiandaoAdapter.Companion.getSTATE_AVAILABLE_NOW()) {
                getPresenter().getModel().sendQiandaoRequest(bean.getSigninid(), serverTime());
            }
        });
    }

    @Override
    protected TimerGiftListPresenter getPresenter() {
        if (presenter == null) {
            presenter = new TimerGiftListPresenter();
        }
        return presenter;
    }

    /**
     * Loads the boxes and check-in gifts of the current room.
     */
    public void loadData() {
        HttpRepos.getCodmTreasureInfo().addJsonParam("roomid", LiveInfo.mRoomId).success(response -> {
            GiftItemBean bean = GiftItemBean.Companion.parse(response);
            if (bean != null) {
                setData(bean);
            }
        }).post();
    }

    private void setData(GiftItemBean bean) {
        mGiftItemBean = bean;
        mTips.setText(bean.getTip_content());
        mBoxContainer.removeAllViews();
        mBoxViews.clear();
        if (bean.getBox_list() != null) {
            for (final BoxBean box : bean.getBox_list()) {
                final GiftItemNew item = new GiftItemNew(getContext(), null);
                item.setData(box);
                item.setOnClickListener(v -> {
                    if (item.isReceiveable(watchSeconds())) {
                        getPresenter().getModel().reveive(box.getBoxid() == null ? 0 : box.getBoxid(), serverTime());
                    }
                });
                mBoxContainer.addView(item);
                mBoxViews.add(item);
            }
        }
        if (bean.getSigninGifts() != null) {
            mQiandaoAdapter.updateData(bean.getSigninGifts());
        }
        updateBoxes();
    }

    /**
     * Brings each box's countdown or state up to the current watch time.
     */
    public void updateBoxes() {
        int watch = watchSeconds();
        for (GiftItemNew item : mBoxViews) {
            item.updateGift(watch, LiveInfo.mCurMatch != null);
        }
    }

    /**
     * Seconds watched on the live tab.
     */
    private int watchSeconds() {
        return (int) (Math.max(0, TimeRecorder.getInstance().getTime11()) / 1000);
    }

    private int serverTime() {
        Integer time = mGiftItemBean == null ? null : mGiftItemBean.getServer_time();
        return time == null ? (int) (System.currentTimeMillis() / 1000) : time;
    }

    public void onReceiveBoxSuc(String boxId, ArrayList<ReceiveItemBean> items) {
        showReceived(items);
        loadData();
    }

    public void onReceiveQiandaoGiftSuc(String signinId, ArrayList<ReceiveItemBean> items) {
        showReceived(items);
        loadData();
    }

    private void showReceived(ArrayList<ReceiveItemBean> items) {
        StringBuilder text = new StringBuilder(getContext().getString(R.string.tga_gift_received));
        if (items != null) {
            for (ReceiveItemBean item : items) {
                text.append(' ').append(item.getTip());
            }
        }
        ToastUtil.show(getContext(), text.toString());
    }
}
