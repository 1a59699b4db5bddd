/*
 * Shows a panel of four share targets docked to the right edge, stacked top to bottom; tapping the
 * overlay around the panel hides it. The constructor builds the panel and calls addShareItem once
 * per target, and each item chains below the one before it through the addedShareItem field. A tap
 * on an item checks that the needed app is installed and notifies the listener. It then builds a
 * share JSON whose link carries the current videoInfo, asks ShortVideoRequest.shareSTAGGet for a
 * stag to append, and hands the JSON to shareToQQWX, which sets a scene and sends it. A share
 * action report goes out on each tap that passes the install check.
 */
package com.tencent.slugsdk.shortvideo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.slugsdk.R;
import com.tencent.slugsdk.SlugWebActivity;
import com.tencent.slugsdk.gameAdapter.GameAdapterManager;
import com.tencent.slugsdk.shortvideo.bean.VideoInfo;
import com.tencent.slugsdk.shortvideo.http.ShortVideoRequest;
import com.tencent.slugsdk.shortvideo.view.ShortVideoToast;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNotchScreen;
import com.tencent.slugsdk.util.SlugShare;
import com.tencent.slugsdk.util.SlugUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ShareFnView extends RelativeLayout {
    private static final String TAG = "ShareFnView";
    private RelativeLayout shareViewWrap;
    private RelativeLayout shareInerWrap;
    private Activity act;
    private Context context;
    private VideoInfo videoInfo;
    /**
     * Last item added; addShareItem places each new item BELOW this one, so the calls must be made
     * in display order.
     */
    private RelativeLayout addedShareItem;
    /**
     * Base link and icon are read from the current game adapter once, when the view is created,
     * and every share from this view uses those values.
     */
    private final String shareUrl = GameAdapterManager.getInstance().getAdapter().getShareUrl();
    private final String shareIconUrl = GameAdapterManager.getInstance().getAdapter().getShareIconUrl();
    /**
     * May be null; it is called only when set.
     */
    private OnShareListener listener;

    interface OnShareListener {
        void onSuccess();
    }

    /**
     * API 17 is the level where View.generateViewId first exists, and addShareItem uses it for
     * item ids.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public ShareFnView(Context context, Activity act, VideoInfo videoInfo, ViewGroup sceenView, OnShareListener listener) {
        super(context);
        // All steps share one try, so an exception skips the rest of setup, is logged, and leaves
        // the view partly built.
        try {
            SlugLog.i(TAG, "start ShareFnView");
            this.context = context;
            this.act = act;
            this.videoInfo = videoInfo;
            this.listener = listener;
            bindOverLayEvent();

            shareViewWrap = new RelativeLayout(context);
            // Right padding grows by the notch height when the activity held by
            // SlugWebActivity.weakReference has a notch, which keeps items clear of it. For
            // example, a 12 dp base of 36 px plus an 80 px notch gives 116 px.
            int deffrent = SlugUtil.dpToPx(context, 12);
            if (SlugWebActivity.weakReference.get() != null &&
                    SlugNotchScreen.isNotchScreen(SlugWebActivity.weakReference.get())) {
                deffrent += SlugNotchScreen.getNotchHeight(context);
            }
            shareViewWrap.setPadding(SlugUtil.dpToPx(context, 12), 0, deffrent, 0);

            LayoutParams layoutParams = SlugUtil.getRelativeWrapLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            shareViewWrap.setBackgroundColor(SlugUtil.HextoColor("#FF000000"));

            addView(shareViewWrap, layoutParams);

            // Consumes taps on the panel so they do not reach this view's own listener, which
            // would hide the panel.
            shareViewWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlugLog.i(TAG, "start shareViewWrap click ");
                }
            });
            shareInerWrap = new RelativeLayout(context);
            LayoutParams linParamsM = SlugUtil.getRelativeWrapLayoutParams();
            // Fixed height centred vertically in the panel; the stacked items are laid out from
            // its top.
            linParamsM.height = SlugUtil.densityPx(context, 588);
            linParamsM.addRule(RelativeLayout.CENTER_VERTICAL);
            shareViewWrap.addView(shareInerWrap, linParamsM);

            // The order of these calls sets the top-to-bottom order. The last argument is the item
            // type that the click handler, shareToQQWX and getReportItemType all switch on.
            ShareItemInfo wechat = new ShareItemInfo("微信", R.drawable.slugsdk_svideo_share_wechat, "", "wx");
            addShareItem(wechat);
            ShareItemInfo friendsqq = new ShareItemInfo("朋友圈", R.drawable.slugsdk_svideo_share_friends, "", "wxFriend");
            addShareItem(friendsqq);


            ShareItemInfo qq = new ShareItemInfo("QQ", R.drawable.slugsdk_svideo_share_qq, "", "qq");
            addShareItem(qq);
            ShareItemInfo qzone = new ShareItemInfo("QQ空间", R.drawable.slugsdk_svideo_share_qzone, "", "qzone");
            addShareItem(qzone);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Holds one target's label, drawable id and item type.
     */
    private class ShareItemInfo {
        public String title;
        public int res;
        public String shareUrl;
        public String itemType;

        public ShareItemInfo(String title, int res, String shareUrl, String itemType) {
            this.title = title;
            this.res = res;
            this.shareUrl = shareUrl;
            this.itemType = itemType;
        }
    }

    /**
     * Adds scene to the passed json, then sends it: 'wx' and 'qq' get scene 2, while 'wxFriend'
     * and 'qzone' get scene 1. Any other type matches no case and nothing is sent. Failures are
     * only logged.
     */
    private void shareToQQWX(JSONObject json, String itemType) {
        try {
            SlugLog.i(TAG, "start shareToQQWX，json：" + json.toString());
            switch (itemType) {
                case "wx":
                    json.put("scene", 2);
                    SlugShare.sendToWeixin(json, act);
                    break;
                case "wxFriend":
                    json.put("scene", 1);
                    SlugShare.sendToWeixin(json, act);
                    break;
                case "qq":
                    json.put("scene", 2);
                    SlugShare.sendToQQ(json, act);
                    break;
                case "qzone":
                    json.put("scene", 1);
                    SlugShare.sendToQQ(json, act);
                    break;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void addShareItem(ShareItemInfo itemInfo) {
        try {
            SlugLog.i(TAG, "start addShareItem");
            // A final copy lets the anonymous click listener capture this item.
            final ShareItemInfo shareItemInfo = itemInfo;
            RelativeLayout view = new RelativeLayout(context);
            LayoutParams wrap = SlugUtil.getRelativeWrapLayoutParams();
            wrap.width = SlugUtil.densityPx(context, 130);
            wrap.height = SlugUtil.densityPx(context, 130 + 6);
            wrap.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Only items after the first get the BELOW rule. The margin of 20 is in raw pixels,
            // unlike the densityPx sizes.
            if (addedShareItem != null) {
                wrap.addRule(RelativeLayout.BELOW, addedShareItem.getId());
                wrap.topMargin = 20;
            }
            // This is set before setId, which works because the next addShareItem call reads getId
            // only after this id has been assigned.
            addedShareItem = view;
            view.setId(generateViewId());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Taps read the videoInfo field, so they use whatever video show set last.
                        SlugLog.i(TAG, "start share icon click， count:" + videoInfo.shareCount);
                        String wxPackageName = "com.tencent.mm";
                        String qqPackageName = "com.tencent.mobileqq";
                        // Each type needs its host app installed. A missing app shows a toast and
                        // ends the tap with no listener call, request or report.
                        if (("wxFriend".equals(shareItemInfo.itemType) || "wx".equals(shareItemInfo.itemType)) &&
                                !SlugUtil.appInstalled(context, wxPackageName)) {
                            ShortVideoToast.getInstance().show("未安装微信，请安装最新版微信");
                            return;
                        }
                        if (("qq".equals(shareItemInfo.itemType) || "qzone".equals(shareItemInfo.itemType)) &&
                                !SlugUtil.appInstalled(context, qqPackageName)) {
                            ShortVideoToast.getInstance().show("未安装QQ，请安装最新版QQ");
                            return;
                        }
                        // The listener fires before the link is built or sent, so it runs even if
                        // sending fails later.
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        final JSONObject json = new JSONObject();

                        // type is 1 for mode 1 and 11 for any other mode.
                        int type = 1;
                        if (videoInfo.mode != 1) {
                            type = 11;
                        }

                        // Text fields are URL-encoded and ids are appended raw. For example,
                        // videoId 42 with mode 2 gives
                        // shareUrl?content_id=42&vid=...&type=11&title=....
                        final String targetUrl = shareUrl +
                                "?content_id=" + videoInfo.videoId +
                                "&vid=" + videoInfo.vid +
                                "&type=" + type +
                                "&title=" + URLEncoder.encode(videoInfo.title) +
                                "&cover=" + URLEncoder.encode(videoInfo.coverUrl) +
                                "&author=" + URLEncoder.encode(videoInfo.userName);
                        // url is replaced inside the callbacks when a stag arrives, so this value
                        // is used only on failure.
                        json.put("title", videoInfo.title);
                        json.put("desc", "");
                        json.put("url", targetUrl);
                        json.put("imgUrl", shareIconUrl);

                        SlugLog.i(TAG, shareItemInfo.title +
                                ", shareCount:" + videoInfo.shareCount +
                                " videoid:" + videoInfo.videoId);
                        ShortVideoRequest.shareSTAGGet(videoInfo.videoId, new ShortVideoRequest.RequestCallback() {
                            @Override
                            public void successCallback(JSONObject data) {
                                try {
                                    SlugLog.i(TAG, "report share success，data:" + data);
                                    // With data, the url becomes targetUrl plus &stag=<stag>
                                    // before sending; null data sends nothing.
                                    if (data != null) {
                                        String stag = data.getString("stag");
                                        json.put("url", targetUrl + "&stag=" + stag);

                                        shareToQQWX(json, shareItemInfo.itemType);
                                    }
                                } catch (Exception e) {
                                    SlugLog.e(TAG, e);
                                }
                            }

                            // On failure the share still goes out, with the url that has no stag.
                            @Override
                            public void failedCallback(String msg) {
                                try {
                                    SlugLog.e(TAG, "report share failed");
                                    shareToQQWX(json, shareItemInfo.itemType);
                                } catch (Exception e) {
                                    SlugLog.e(TAG, e);
                                }
                            }
                        });
                        // Sent right away for each tap that passes the checks, without waiting on
                        // the stag request; the item type is coded by getReportItemType.
                        ShortVideoRequest.userReportGet(ShortVideoConstants.REPORT_ACTION_SHARE,
                                getReportItemType(shareItemInfo.itemType), videoInfo.videoId, "", "", null);
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });
            // Each item box is 130 wide and 136 high, which leaves room under the 76 icon for the
            // label.
            shareInerWrap.addView(view, wrap);

            ImageView icon = new ImageView(context);
            LayoutParams iconParams = SlugUtil.getRelativeWrapLayoutParams();
            iconParams.width = SlugUtil.densityPx(context, 76);
            iconParams.height = SlugUtil.densityPx(context, 76);
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            icon.setImageResource(itemInfo.res);
            icon.setId(generateViewId());
            view.addView(icon, iconParams);

            TextView text = new TextView(context);
            LayoutParams textParams = SlugUtil.getRelativeWrapLayoutParams();
            textParams.width = LayoutParams.MATCH_PARENT;
            textParams.topMargin = 8;
            // The label sits under the icon, centred across the full item width.
            textParams.addRule(RelativeLayout.BELOW, icon.getId());
            text.setText(itemInfo.title);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(12);
            text.setTextColor(SlugUtil.HextoColor("#FF8C9094"));
            view.addView(text, textParams);
        } catch (Exception e) {
            SlugLog.i(TAG, "addShareItem error" + e.getMessage());
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Maps item types to report codes 1 to 4 in panel order; any other type gives "-1".
     */
    private String getReportItemType(String itemType) {
        switch (itemType) {
            case "wx":
                return "1";
            case "wxFriend":
                return "2";
            case "qq":
                return "3";
            case "qzone":
                return "4";
        }
        return "-1";
    }

    /**
     * Swaps in the video that later taps will read and reveals the overlay.
     */
    public void show(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        this.setVisibility(VISIBLE);
    }

    public void hide() {
        try {
            SlugLog.i(TAG, "start SlugSVideoShare hide ");
            // INVISIBLE rather than GONE, so the view keeps its place in the parent's layout.
            this.setVisibility(INVISIBLE);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Taps on the overlay area outside the panel reach this listener and hide the view.
     */
    private void bindOverLayEvent() {
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }


}
