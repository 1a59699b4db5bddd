/*
 * Overlay for a video player that adds a centre button, a message line below it and a Loading
 * spinner to the given RelativeLayout. Right after construction only the spinner shows.
 * updatePlayStatus then picks what is visible for paused, playing, error and loading. Button taps
 * go to TipsButtonCallback. destroy removes every added view and clears the references, so no
 * other method may be called after it.
 */
package com.tencent.slugsdk.shortvideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.slugsdk.R;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

public class MessageTips {

    private final String TAG = "MessageTips";

    private Context context;

    private RelativeLayout parentView;

    private ImageView tipsButton;

    private TextView messageView;

    private TextView toast;

    private Loading playerLoading;

    private TipsButtonCallback callback;

    public interface TipsButtonCallback {
        void okCallback();
    }

    public MessageTips(Context ctx, RelativeLayout parent) {
        try {
            SlugLog.i(TAG, "start MessageTips");
            context = ctx;
            parentView = parent;

            initMessageView();
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * View.generateViewId needs API level 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initMessageView() {
        try {
            SlugLog.i(TAG, "start initMessageView");
            tipsButton = new ImageView(context);
            tipsButton.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams params = SlugUtil.getRelativeWrapLayoutParams();
            params.width = SlugUtil.densityPx(context, 152);
            params.height = SlugUtil.densityPx(context, 152);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            tipsButton.setImageResource(R.drawable.slugsdk_svideo_btn_pause);
            // The button needs an id so the message can be placed BELOW it.
            tipsButton.setId(View.generateViewId());
            tipsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.okCallback();
                    }
                }
            });
            parentView.addView(tipsButton, params);

            messageView = new TextView(context);
            messageView.setVisibility(View.INVISIBLE);
            messageView.setText("当前非WiFi网络，继续观看将产生流量费用");
            messageView.setTextColor(SlugUtil.HextoColor("#ffffffff"));
            messageView.setTextSize(16);
            RelativeLayout.LayoutParams mParams = SlugUtil.getRelativeWrapLayoutParams();
            mParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mParams.addRule(RelativeLayout.BELOW, tipsButton.getId());
            // This margin is in raw pixels, not passed through densityPx like the button size.
            mParams.topMargin = 10;
            parentView.addView(messageView, mParams);

            playerLoading = addLoading(parentView);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    // status: 0 paused, 1 playing, 2 error, 3 loading
    public void updatePlayStatus(int status, String drawable) {
        switch (status) {
            case 0:
                tipsButton.setVisibility(View.VISIBLE);
                // The paused state shows the pause image with a fixed prompt and hides the
                // spinner.
                tipsButton.setImageResource(R.drawable.slugsdk_svideo_btn_pause);
                messageView.setVisibility(View.VISIBLE);
                String message = "视频已暂停，点击开始";
                messageView.setText(message);
                playerLoading.hide();
                break;

            case 2:
                tipsButton.setVisibility(View.VISIBLE);
                tipsButton.setImageResource(R.drawable.slugsdk_svideo_error_retry);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(drawable);
                playerLoading.hide();
                break;

            case 3:
                // Loading shows only the spinner, with the button and message hidden.
                tipsButton.setVisibility(View.INVISIBLE);
                messageView.setVisibility(View.INVISIBLE);
                playerLoading.show();
                break;

            case 1:
                tipsButton.setVisibility(View.INVISIBLE);
                messageView.setVisibility(View.INVISIBLE);
                playerLoading.hide();
                break;

            default:
                break;
        }
    }


    public void setButtonCallback(TipsButtonCallback callback) {
        try {
            SlugLog.i(TAG, "start setCallback");
            this.callback = callback;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

    }

    /**
     * Returns null if building the spinner throws. Otherwise the spinner starts visible and
     * turning.
     */
    private Loading addLoading(RelativeLayout rl) {
        try {
            SlugLog.i(TAG, "start addLoading");
            Loading mLoading = new Loading(context, rl);
            mLoading.show();
            return mLoading;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return null;
    }

    /**
     * The spinner goes first, through its own destroy, which removes its image from the same
     * parent.
     */
    public void destroy() {
        if (playerLoading != null) {
            playerLoading.destroy();
            playerLoading = null;
        }
        if (parentView != null) {
            if (toast != null) {
                parentView.removeView(toast);
                toast = null;
            }
            if (messageView != null) {
                parentView.removeView(messageView);
                messageView = null;
            }
            if (tipsButton != null) {
                tipsButton.setImageDrawable(null);
                parentView.removeView(tipsButton);
                tipsButton = null;
            }
            parentView = null;
        }
    }
}
