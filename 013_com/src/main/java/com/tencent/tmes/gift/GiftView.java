/*
 * Shows one gift as an icon with an owned-count badge and, when tapped, opens a quick-send popup
 * for that gift. updateUI stores the bean and refreshes the badge and icon, and the click handler
 * reads that same stored bean, copies the reference into quickSendGiftBean and shows a
 * QuickSendPanel anchored to this view. When the panel reports a send, showMultiClickSend builds a
 * MultiClickProgressView from that copied bean and attaches it to the activity's decor view. The
 * current quick-send gift id in LiveViewEvent is set when the panel opens and again on a
 * successful attach, and it is cleared to null when the popup is dismissed.
 */
package com.tencent.tmes.gift;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tga.common.widget.AsyncImageView;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tga.liveplugin.view.SafeClickListener;
import com.tencent.tga.livesdk.R;
import com.tencent.tga.livesdk.util.NumberUtils;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.gift.model.GiftBean;
import com.tencent.tmes.gift.model.TeamBean;

/**
 *
 * 显示单个礼物
 *
 */
public class GiftView extends FrameLayout {
    private static final String TAG = "alex|GiftView";
    private AsyncImageView giftImage;
    private TextView giftStork;
    /**
     * Last bean passed to updateUI. It may be null, and then clicks only log and return.
     */
    private GiftBean giftBean;
    /**
     * Bean captured at click time, so the send callback uses the gift the panel was opened for
     * even if updateUI runs again before the user sends.
     */
    private GiftBean quickSendGiftBean;

    public GiftView(@NonNull Context context) {
        super(context);
        init();
    }

    public GiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The badge shows only when the bean is non-null, its stock is positive and enableSendEffect
     * is true. Otherwise it is made INVISIBLE, which keeps its layout space. Example: a stock of
     * 1500 is above 999, so the text is set to 6dp instead of 7dp to fit the longer formatted
     * number.
     */
    public void updateUI(GiftBean giftBean, boolean enableSendEffect) {
        this.giftBean = giftBean;
        if (giftBean != null && giftBean.giftStoreAmount > 0 && enableSendEffect) {
            giftStork.setVisibility(View.VISIBLE);
            String number = NumberUtils.formatMoney(giftBean.giftStoreAmount);
            giftStork.setText("拥有" + number);

            if (giftBean.giftStoreAmount > 999) {
                giftStork.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
            } else {
                giftStork.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
            }
        } else {
            giftStork.setVisibility(INVISIBLE);
        }

        // A null bean falls back to the default icon. For a URL load the same drawable is passed
        // as both the placeholder and the error image.
        if (giftBean == null) {
            giftImage.setImageResource(R.drawable.tmes_gift_icon_default);
        } else {
            giftImage.displayImage(giftBean.getIconUrl(), R.drawable.tmes_gift_icon_default,
                    R.drawable.tmes_gift_icon_default);
        }
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout as children of this view, so gift_img
        // and gift_stork can be found right after.
        LayoutInflater.from(getContext()).inflate(R.layout.tmes_gift_quick_gift_group, this, true);
        giftImage = findViewById(R.id.gift_img);
        giftStork = findViewById(R.id.gift_stork);

        setOnClickListener(new SafeClickListener() {
            @Override
            public void onClicked(View view) {
                // Both the bean and its teamBean are required, because showMultiClickSend later
                // reads teamBean.isHost.
                if (giftBean == null || giftBean.teamBean == null) {
                    TMELog.d(TAG, "onClick, giftBean is null");
                    return;
                }

                MultiClickProgressView.dismissAndConfirmIfAttached();

                TMELog.d(TAG, "onClick:" + giftBean);

                quickSendGiftBean = giftBean;
                QuickSendPanel quickSendPanel = new QuickSendPanel(getContext());
                quickSendPanel.setOnSendClickListener(new QuickSendPanel.OnSendClickListener() {
                    @Override
                    public void onSendClicked(int count) {
                        showMultiClickSend(count);
                    }
                });
                quickSendPanel.showQuickPanel(giftBean, GiftView.this, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        LiveViewEvent.Companion.setCurrentQuickSendGift(null);
                    }
                });

                // Set after the popup is shown. The dismiss listener passed above resets it to
                // null when the popup closes.
                LiveViewEvent.Companion.setCurrentQuickSendGift(giftBean.giftItemId);

                GiftSendPanelExpand.giftItemClickReport("1", giftBean, "1");
            }
        });
    }

    /**
     * count is the selectedIndex passed up from QuickSendPanel, not a literal number of gifts.
     */
    private void showMultiClickSend(int count) {
        GiftBean giftBean = quickSendGiftBean;
        TeamBean teamBean = giftBean.teamBean;
        MultiClickProgressView multiClickProgressView = MultiClickProgressView.newInstance(getContext(),
                teamBean.isHost, true);
        multiClickProgressView.iPlayType = "1";
        multiClickProgressView.clickSource = "1";
        multiClickProgressView.setGiftBean(giftBean);
        multiClickProgressView.initMyUserInfo(count);
        // The context is cast to Activity to reach the window's decor view. The gift id is set
        // again only if the attach reports success.
        if (multiClickProgressView.attachToWindow(
                (ViewGroup) ((Activity) getContext()).getWindow().getDecorView(), GiftView.this)) {
            LiveViewEvent.Companion.setCurrentQuickSendGift(giftBean.giftItemId);
        }
    }
}
