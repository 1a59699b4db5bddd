/*
 * A dialog for the live room that shows a promotion image and acts on a tap according to the
 * overlay type. requestData runs at most once per instance. It fetches the overlay configuration
 * from a thread-pool task and stores the type-specific fields. When the response has a background
 * image, it shows the dialog and loads that image. A tap on the button area reports a click, then
 * opens an H5 page, subscribes to a match, starts the video player, or does nothing. showDialog is
 * gated by the game position and by LiveShareUitl's record of earlier showings.
 */
package com.tencent.tga.liveplugin.live.common.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.LiveConfig;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.common.bean.PromotionBean;
import com.tencent.tga.liveplugin.live.common.bean.VideoInfoBean;
import com.tencent.tga.liveplugin.live.common.util.LiveShareUitl;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tga.liveplugin.video.VideoPlayActivity;
import com.tencent.tga.liveplugin.view.BaseDialog;
import com.tencent.tga.liveplugin.webview.WebPanelManager;
import com.tencent.tga.livesdk.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.thread.ThreadPoolManager;

import java.util.ArrayList;

/**
 * Describe:直播间中弹出的推广小窗口，点击后按类型打开H5界面、订阅比赛或播放视频
 */

public class PromotionPanel extends BaseDialog{
    private static final String TAG = "PromotionPanel";
    private ImageView mPromotionImage;
    private ImageView mClose;
    private ImageView mButtonClickArea;
    private String mImageUrl;
    private String mPromotionUrl;
    private String mMatchId;
    /**
     * Starts empty. It is replaced by the overlay id from the response and sent with both show and
     * click reports.
     */
    private String overlayid = "";
    /**
     * Passed to the video player as the "nums" extra.
     */
    private ArrayList<Integer> commentNums = new ArrayList<>();
    private Handler handler;
    private VideoInfoBean videoInfoBean;
    private static final int OVERLAY_TYPE_NORMAL = 0; //无跳转操作
    private static final int OVERLAY_TYPE_MATCH_SUB = 1; //订阅
    private static final int OVERLAY_TYPE_GOTO_H5 = 2; //打开H5界面
    private static final int OVERLAY_TYPE_OPEN_VIDEO = 3; //打开视频
    /**
     * Defaults to 0, which equals OVERLAY_TYPE_NORMAL. A tap before data arrives therefore only
     * reports the click.
     */
    private int mPromotionType;
    /**
     * Set before the position check in requestData, so even an early return counts as the single
     * allowed request.
     */
    private boolean hasInit = false;

    public PromotionPanel() {
        // The live activity from LivePlayerEvent is the owner of the dialog. Window features can
        // only be requested before content is set, so this comes first.
        super(LivePlayerEvent.Companion.getLiveActivity(), R.style.Dialog);
        if(LiveConfig.mIsOnline){
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        setLayout(R.layout.tga_view_promotion_panel, null);
        // A transparent window background lets only the layout's own views show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
    }

    public void initViews() {
        mPromotionImage = (ImageView) findViewById(R.id.promotion_image);
        mClose = (ImageView) findViewById(R.id.promotion_close);
        mButtonClickArea = (ImageView) findViewById(R.id.buttonClickArea);

        mButtonClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false flag marks a click, and showDialog sends true for a show.
                ReportManager.getInstance().report_PromotionShowOrClick(overlayid,mPromotionType+"",false);
                // H5 closes at once. A subscription closes only when the network is available, so
                // offline the panel stays open. NORMAL leaves the panel open. The video branch
                // reads videoInfoBean, which is assigned only when the response type was 3.
                if (OVERLAY_TYPE_GOTO_H5 == mPromotionType) {
                    jumpToPromotionPage();
                    finish();
                } else if (OVERLAY_TYPE_MATCH_SUB == mPromotionType) {
                    subscribeMatch(mMatchId);
                    if (NetUtils.isNetworkAvailable(getContext())) {
                        finish();
                    }
                } else if (OVERLAY_TYPE_NORMAL == mPromotionType) {

                } else if (OVERLAY_TYPE_OPEN_VIDEO == mPromotionType) {
                    // The whole vid and title lists are passed with index 0 and source "1".
                    launchSinglePlayView(v.getContext(),videoInfoBean.getVid(),videoInfoBean.getTitle(),0,commentNums,"1");
                    finish();
                }
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void launchSinglePlayView(Context context,ArrayList<String> vids,ArrayList<String> titles, int index, ArrayList<Integer> reportNum, String source) {
        // A second rapid call is dropped, so a double tap starts only one player.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("vids", vids);
        intent.putExtra("titles", titles);
        intent.putExtra("index", index);
        intent.putExtra("nums", reportNum);
        intent.putExtra("source", source);
        // FLAG_ACTIVITY_NEW_TASK allows startActivity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void showDialog(){
        // Position 10001 suppresses the panel entirely, and requestData applies the same check.
        if ((Globals.getGameBean()).getPosition() == 10001){
            return;
        }
        // LiveShareUitl decides, per match id, whether the panel may appear. savePromotionPanel
        // then records that it was shown.
        if (LiveShareUitl.isShowPromotionPanel(getContext(), mMatchId)) {
            this.show();
            LiveShareUitl.savePromotionPanel(LivePlayerEvent.Companion.getLiveActivity());
            ReportManager.getInstance().report_PromotionShowOrClick(overlayid,mPromotionType+"",true);
        }
    }


    public void finish() {
        // The image is cleared before dismissing so the view no longer holds the loaded bitmap.
        mPromotionImage.setImageResource(0);
        this.dismiss();
    }


    private void jumpToPromotionPage() {
        // A null or empty URL does nothing. Any Throwable from the web panel is logged and
        // swallowed, so the click handler still reaches finish.
        if (!TextUtils.isEmpty(mPromotionUrl)) {
            try {
                WebPanelManager.getInstance(context).showPanel(mPromotionUrl);
            } catch (Throwable throwable) {
                TMELog.e(TAG, "call msdk webview");
            }
        }
    }

    private void subscribeMatch(String matchId) {
        // Posts the match id with operation_type 1. On success it toasts, stores the subscription
        // locally and reports it. On failure it toasts and logs the result code.
        HttpRepos.doCodmSubscribeMatch()
            .addJsonParam("matchid", matchId)
            .addJsonParam("operation_type", 1)
            .success(response -> {
                TMELog.d(TAG, "reqMatchSubscribe 成功 ");
                ToastUtil.showLong(context, "订阅成功，比赛前您会收到开赛通知");
                LiveShareUitl.saveUserSubscribtion(context, matchId, true);
                ReportManager.getInstance().commonReportFun("SubscribeWarn", true, new String[]{"2", matchId});
            })
            .failed((ResultCode, msg) -> {
                ToastUtil.show(context, "订阅失败");
                TMELog.d(TAG, "reqMatchSubscribe 失败 " + ResultCode);
            })
            .post();
        // This runs as soon as the request is issued, before either callback.
        TMELog.e(TAG, "subscrible match " + matchId);
    }

    private void loadImage(String imageUrl){
        // Only onLoadingComplete acts. A failed or cancelled load leaves the image view empty
        // while the dialog may already be showing.
        ImageLoaderUitl.loadLargeimage(imageUrl, mPromotionImage, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // A null bitmap is ignored and the previous image is kept.
                if(null == bitmap) {
                    return;
                }
                if (mPromotionImage != null) {
                    mPromotionImage.setImageBitmap(bitmap);
                }
                TMELog.e(TAG, "wide height :  " + bitmap.getWidth() + "  " + bitmap.getHeight());

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }


        });
    }

    public void requestData() {
        try {
            if(hasInit) {
                return;
            }
            hasInit = true;
            TMELog.d(TAG, "reqPromotionData begin");
            if ((Globals.getGameBean()).getPosition() == 10001){
                return;
            }
            // The request is handed to a thread-pool task, and its outcome arrives through the
            // success callback.
            handler = new Handler();
            ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
                @Override
                public void run() {
                    // The request carries no parameters, and only a success callback is attached.
                    // A response that PromotionBean cannot parse into a bean is ignored.
                    HttpRepos.getCodmOverlay()
                        .success(response -> {
                            PromotionBean bean = PromotionBean.fromJson(response);
                            if (bean != null) {
                                mPromotionType =bean.getOverlay_type();
                                TMELog.d(TAG, "promotion overlay_type is " + mPromotionType);
                                // Each type keeps only its own target. H5 clears the match id, a
                                // subscription clears the URL, and video stores videoInfoBean.
                                // Other values leave these fields untouched.
                                if (OVERLAY_TYPE_GOTO_H5 == mPromotionType) {
                                    mPromotionUrl = bean.getH5_url();
                                    TMELog.d(TAG, "promotion url is " + mPromotionUrl);
                                    mMatchId = "";
                                } else if (OVERLAY_TYPE_MATCH_SUB == mPromotionType) {
                                    mMatchId = bean.getMatch_id();
                                    TMELog.d(TAG, "promotion mMatchId is " + mMatchId);
                                    mPromotionUrl = "";
                                } else if (OVERLAY_TYPE_NORMAL == mPromotionType) {
                                    // 无跳转操作
                                } else if(OVERLAY_TYPE_OPEN_VIDEO == mPromotionType) {
                                    videoInfoBean = bean.getVideo_info();
                                }
                                // The overlay id and background image are read for every type,
                                // including NORMAL.
                                overlayid = bean.getOverlay_id();
                                mImageUrl = bean.getOverlay_bg_image();
                                TMELog.d(TAG, "promotion image url is " + mImageUrl);

                                try {
                                    // The dialog is shown only when an image URL exists. Showing
                                    // comes before loading, so the image fills in after the dialog
                                    // appears. Exceptions from either step are logged and dropped.
                                    if (mImageUrl != null && mImageUrl.length() > 0) {
                                        //显示自己
                                        showDialog();
                                        //加载图片
                                        loadImage(mImageUrl);

                                    }
                                } catch (Exception e) {
                                    TMELog.e(TAG, e.getLocalizedMessage());
                                }
                            }
                        }).post();
                }
            });
        } catch (Exception e) {
            // This catch covers only the setup of the task, because failures inside the callbacks
            // have their own handling.
            TMELog.e(TAG, "reqPromotioneUrl exception " + e.getMessage());
        }
    }
}
