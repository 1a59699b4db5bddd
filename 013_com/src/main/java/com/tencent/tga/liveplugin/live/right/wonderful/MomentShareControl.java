/*
 * Runs a download-then-share overlay for a wonderful-moment video clip. It inflates its layout
 * into the given root and switches between a loading panel (animated spinner plus progress text)
 * and a final share panel, sized for one of three display modes. A share request picks a channel
 * from whether the game is QQ or WeChat, checks storage permission, and asks MomentPlayer for a
 * downloaded path. It then either shows the loading panel or hands the path to share. A request
 * blocked by a missing permission is kept in lastShareInfo and replayed from permissionCallback
 * when the grant arrives. showFinalShareLayout reads the channel stored by the last shareToFriend
 * or shareToFeed call, so those calls must come first.
 */
package com.tencent.tga.liveplugin.live.right.wonderful;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tga.liveplugin.base.util.TGAMediaScanner;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.LiveConfig;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.util.PermissionUtils;
import com.tencent.tga.liveplugin.util.SPUtils;
import com.tencent.tga.liveplugin.webview.ShareUtils;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;

import java.io.File;

public class MomentShareControl {

    /**
     * Channel codes are stored in mCurrentShareChannel and sent in reports and to
     * ShareUtils.shareVideo. CHANNEL_LOCAL is only used for the click report in shareToLocal.
     */
    public static final int CHANNEL_WECHAT = 1;
    public static final int CHANNEL_CIRCLE = 2;
    public static final int CHANNEL_QQ = 3;
    public static final int CHANNEL_QZONE = 4;
    public static final int CHANNEL_LOCAL = 6;
    private static final String TAG = "MomentShareControl";
    /**
     * Request code passed to PermissionUtils.requestPermission and matched in permissionCallback.
     * It is unrelated to the channel codes.
     */
    private static final int WRITE_EXTERNAL_STORAGE = 10;
    private final View mRoot;
    private final ImageView mLoadingBg;
    private final LinearLayout mLoadingLayout;
    private final ImageView mLoadingProgress;
    private final TextView mLoadingTips;
    private final TextView mLoadingPercent;
    private final LinearLayout mFinalShareLayout;
    private final TextView mFinalShareContent;
    private final TextView mFinalShareBtn;
    private final ImageView mFinalShareClosedBtn;
    private final ImageView mCommonClosedBtn;
    /**
     * Fixed at construction. When true, getPanelType reports 1 and the show/hide methods leave the
     * bottom background and common close button as the mode setter left them.
     */
    private final boolean isMomentFullScreen;
    /**
     * Stays 0 until shareToFriend or shareToFeed runs. With 0, share takes its default branch and
     * showFinalShareLayout uses the shorter saved-video tips.
     */
    private int mCurrentShareChannel = 0;
    private String mSharedesc;
    private String mShareCoverUrl;
    private String mTaskId;
    /**
     * pushTime of the last permitted shareWithLoad call, reused by the jump report in share.
     */
    private int mPushTime = 0;
    private ShareCallback mShareCallback;
    /**
     * Replays the pending request after the storage dialog. It acts only on this request code with
     * at least one result. A grant reruns shareToLocal or shareWithLoad with the saved fields
     * under the current channel. A denial shows a toast saying the video must be saved to the
     * album, and an empty result array does nothing.
     */
    private final PermissionUtils.Callback permissionCallback = (requestCode, permissions, grantResults) -> {
        if (requestCode == WRITE_EXTERNAL_STORAGE) {
            if (grantResults.length > 0) {
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // A grant with nothing pending is ignored.
                    if(this.lastShareInfo == null) return;
                    if(this.lastShareInfo.isLocal){
                        shareToLocal(this.lastShareInfo.taskId, this.lastShareInfo.pushTime);
                    }else {
                        shareWithLoad(this.lastShareInfo.desc, this.lastShareInfo.coverUrl, this.lastShareInfo.taskId, this.lastShareInfo.pushTime);
                    }
                }else {
                    ToastUtil.show(LiveConfig.mLiveContext, "需授权下载视频至手机相册后完成分享");
                }
            }
        }
    };
    /**
     * Written only when hasPermission returns false and never cleared here, so a later grant
     * replays the most recent blocked request.
     */
    private ShareInfo lastShareInfo;

    /**
     * inflate attaches the layout straight to rootView, so every view is then found through the
     * inflated root, which starts hidden.
     */
    public MomentShareControl(ViewGroup rootView, boolean isMomentFullScreen) {
        //加入布局视图
        LayoutInflater.from(rootView.getContext()).inflate(R.layout.tga_wonderful_download_share,rootView);
        mRoot = rootView.findViewById(R.id.download_share_root);
        mLoadingBg = mRoot.findViewById(R.id.img_bottom_bg);
        mLoadingLayout = mRoot.findViewById(R.id.layout_loading);
        mLoadingProgress = mRoot.findViewById(R.id.img_loading);
        mLoadingTips = mRoot.findViewById(R.id.txt_loading_tips);
        mLoadingPercent = mRoot.findViewById(R.id.txt_progress);
        mFinalShareLayout = mRoot.findViewById(R.id.layout_final_share);
        mFinalShareContent = mRoot.findViewById(R.id.txt_final_share_tips);
        mFinalShareBtn = mRoot.findViewById(R.id.txt_final_share_btn);
        mFinalShareClosedBtn = mRoot.findViewById(R.id.img_final_share_closed);
        mCommonClosedBtn = mRoot.findViewById(R.id.img_common_closed);

        // The tag holds the path stored by showFinalShareLayout. A click without a tag only closes
        // the overlay.
        mFinalShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object url = v.getTag();
                if(url != null){
                    share(url.toString());
                }
                // Runs after share, so the overlay closes whether or not an app was opened.
                dismiss();
            }
        });
        mFinalShareClosedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFinalShareLayout();
            }
        });
        mCommonClosedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRoot.setVisibility(View.GONE);
        this.isMomentFullScreen = isMomentFullScreen;
        // The callback is held only while the root is attached, so a detached panel does not
        // replay shares.
        mRoot.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                PermissionUtils.addCallback(permissionCallback);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                PermissionUtils.removeCallback(permissionCallback);
            }
        });
        // Also registered at once, because this listener is added after inflation; if rootView was
        // already attached, that attach event has passed and onViewAttachedToWindow would not
        // fire.
        PermissionUtils.addCallback(permissionCallback);
    }

    private void setChannel(int channel) {
        mCurrentShareChannel = channel;
    }

    /**
     * Player full-screen styling: 9sp text, a 20x20 spinner and a 77x25 button via
     * DeviceUtils.changeLayout, and a solid colour bottom image. The common close button replaces
     * the share panel's own one.
     */
    public void setPlayerFullScreenMode() {
        mLoadingBg.setImageResource(R.color.tga_wonderful_final_share_bg);
        mLoadingBg.setVisibility(View.VISIBLE);
        DeviceUtils.changeLayout(mLoadingProgress, 20, 20, 0, null);
        mLoadingPercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mLoadingTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mFinalShareContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mFinalShareBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        DeviceUtils.changeLayout(mFinalShareBtn, 77, 25, 0, null);
        mFinalShareClosedBtn.setVisibility(View.GONE);
        mCommonClosedBtn.setVisibility(View.VISIBLE);
        mLoadingLayout.setBackground(null);
        mFinalShareLayout.setBackground(null);
    }

    /**
     * Same arrangement as setPlayerFullScreenMode at a smaller scale (7sp text, 15x15 spinner,
     * 57.5x19 button) over a drawable background.
     */
    public void setPlayerPartScreenMode() {
        mLoadingBg.setImageResource(R.drawable.tga_wonderful_share_small_bg);
        mLoadingBg.setVisibility(View.VISIBLE);
        DeviceUtils.changeLayout(mLoadingProgress, 15, 15, 0, null);
        mLoadingPercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
        mLoadingTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
        mFinalShareContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
        mFinalShareBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
        DeviceUtils.changeLayout(mFinalShareBtn, 57.5f, 19, 0, null);
        mFinalShareClosedBtn.setVisibility(View.GONE);
        mCommonClosedBtn.setVisibility(View.VISIBLE);
        mLoadingLayout.setBackground(null);
        mFinalShareLayout.setBackground(null);
    }

    /**
     * Moment full-screen styling: each panel gets its own background drawable and a fixed size
     * (67x67 loading, 177x82 share). The bottom image is hidden, and the share panel's close
     * button replaces the common one.
     */
    public void setMomentFullScreenMode(){
        DeviceUtils.changeLayout(mLoadingLayout, 67, 67, 0, null);
        DeviceUtils.changeLayout(mFinalShareLayout, 177, 82, 0, null);
        mFinalShareContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mFinalShareBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        DeviceUtils.changeLayout(mFinalShareBtn, 77, 25, 0, new float[]{0, 11, 0, 11.5f});
        mFinalShareClosedBtn.setVisibility(View.VISIBLE);
        mCommonClosedBtn.setVisibility(View.GONE);
        mLoadingBg.setVisibility(View.GONE);
        mLoadingLayout.setBackgroundResource(R.drawable.tga_wonderful_small_loading_bg);
        mFinalShareLayout.setBackgroundResource(R.drawable.tga_wonderful_small_loading_bg);
    }

    /**
     * Shown exactly as given; stopLoading resets it to "0%".
     */
    public void setDownloadProgress(String progress) {
        mLoadingPercent.setText(progress);
    }

    /**
     * Shows the root and loading panel and hides the share panel. Outside moment full screen it
     * also brings back the background and close button that stopLoading or dismissFinalShareLayout
     * hid.
     */
    public void startLoading() {
        mRoot.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mFinalShareLayout.setVisibility(View.GONE);
        if(!isMomentFullScreen){
            mLoadingBg.setVisibility(View.VISIBLE);
            mCommonClosedBtn.setVisibility(View.VISIBLE);
        }
        ((AnimationDrawable) mLoadingProgress.getBackground()).start();
    }

    public void stopLoading() {
        // Asks MomentPlayer to stop its download before hiding, so closing during loading also
        // halts the download.
        MomentPlayer.getInstance().stopDownload();
        mLoadingLayout.setVisibility(View.GONE);
        mLoadingBg.setVisibility(View.GONE);
        if(!isMomentFullScreen){
            mCommonClosedBtn.setVisibility(View.GONE);
        }
        ((AnimationDrawable) mLoadingProgress.getBackground()).stop();
        mLoadingPercent.setText("0%");
    }

    /**
     * Friend channels (WeChat, Moments, QQ) get the saved-to-album, go-upload wording; QZone and
     * unset channels get the shorter saved, go-share wording. Outside moment full screen the text
     * is split over two lines with \n. The %s and the button label come from the game type, not
     * the channel.
     */
    public void showFinalShareLayout(String url) {
        mFinalShareLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        if(!isMomentFullScreen){
            mCommonClosedBtn.setVisibility(View.VISIBLE);
            mLoadingBg.setVisibility(View.VISIBLE);
        }
        String tips = "";
        switch (mCurrentShareChannel){
            case CHANNEL_CIRCLE:
            case CHANNEL_WECHAT:
            case CHANNEL_QQ:
                if(isMomentFullScreen){
                    tips = "视频已保存至相册,请前往%s上传分享";
                }else {
                    tips = "视频已保存至相册\n请前往%s上传分享";
                }
                break;
            default:
                if(isMomentFullScreen){
                    tips = "已帮你保存好视频,请前往%s分享";
                }else {
                    tips = "已帮你保存好视频\n请前往%s分享";
                }
        }
        mFinalShareContent.setText(String.format(tips, Globals.getGameBean().isQQ() ? "QQ" : "微信"));
        mFinalShareBtn.setText(Globals.getGameBean().isQQ() ? "打开QQ" : "打开微信");
        // The share button's click handler passes this tag to share.
        mFinalShareBtn.setTag(url);
    }

    public void dismissFinalShareLayout() {
        mFinalShareLayout.setVisibility(View.GONE);
        mLoadingBg.setVisibility(View.GONE);
        if (!isMomentFullScreen) {
            mCommonClosedBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Full teardown: stops loading and the download, hides the share panel, then hides the root.
     * The next startLoading shows it again.
     */
    public void dismiss() {
        stopLoading();
        dismissFinalShareLayout();
        mRoot.setVisibility(View.GONE);
    }

    /**
     * Registers a saved video with the system gallery. On Android Q and later the file URI goes to
     * VideoSaver.saveVideoToPublicDirectory; earlier versions run TGAMediaScanner on the file. A
     * missing file is skipped silently, and any Throwable is logged rather than passed to the
     * caller.
     */
    public void scannerMedia(Context context, String path) {
        if(!TextUtils.isEmpty(path)){
            try {
                File file = new File(path);
                if(file.exists()){
                    if(Configs.getSDKInt() >= Build.VERSION_CODES.Q){
                        VideoSaver.saveVideoToPublicDirectory(context,
                                Uri.fromFile(file), file.getName(), "video/*");
                    }else {
                        new TGAMediaScanner(context, file);
                    }
                }
            } catch (Throwable e) {
                TMELog.e(TAG, e.getLocalizedMessage());
            }
        }else {
            TMELog.e(TAG, "scannerMedia path is null");
        }
    }

    /**
     * Saves the clip to the device only. Without permission the request is stored as a local
     * ShareInfo for permissionCallback to replay. Otherwise the download result decides the
     * outcome: null shows an invalid-link toast, an empty string shows the loading panel, and any
     * other path ends in finishLocalShare.
     */
    public void shareToLocal(String taskId, int pushTime){
        if(!hasPermission()) {
            lastShareInfo = new ShareInfo(taskId, pushTime);
            return;
        }
        MomentReport.reportMomentShareClick(mRoot.getContext(), getPanelType(),
                CHANNEL_LOCAL, pushTime, taskId);
        String path = MomentPlayer.getInstance().download();
        if(path == null){
            ToastUtil.show(mRoot.getContext(), "下载链接无效!");
        }else {
            if(path.isEmpty()){
                startLoading();
            }else {
                finishLocalShare(path);
            }
        }
    }

    /**
     * 1 for moment full screen, 0 otherwise; sent as the panel type in both reports.
     */
    private int getPanelType() {
        return isMomentFullScreen ? 1 : 0;
    }

    /**
     * Shows the saved-to-local toast; shareToLocal calls it when download already returns a path.
     */
    public void finishLocalShare(String path){
        ToastUtil.show(mRoot.getContext(), "已帮您把视频保存到本地", true);
    }

    /**
     * Picks the friend channel from the game type, e.g. a QQ game sets CHANNEL_QQ (3), otherwise
     * CHANNEL_WECHAT (1).
     */
    public void shareToFriend(String desc, String coverUrl, String taskId, int pushTime) {
        int channel = Globals.getGameBean().isQQ() ? CHANNEL_QQ : CHANNEL_WECHAT;
        setChannel(channel);
        shareWithLoad(desc, coverUrl, taskId, pushTime);
    }

    /**
     * Feed share maps to CHANNEL_QZONE (4) on a QQ game and CHANNEL_CIRCLE (2) otherwise;
     * transInfo is passed on as the description.
     */
    public void shareToFeed(String transInfo, String coverUrl, String taskId, int pushTime) {
        TMELog.d(TAG, "shareToFeed");
        int channel = Globals.getGameBean().isQQ() ? CHANNEL_QZONE : CHANNEL_CIRCLE;
        setChannel(channel);
        shareWithLoad(transInfo, coverUrl, taskId, pushTime);
    }

    /**
     * Same permission, report and download flow as shareToLocal, but also stores desc, cover and
     * task id for share and reportMomentTask. mPushTime is set before the click report so share's
     * jump report uses the same value. Those fields change only when download returns non-null, so
     * a null result keeps the previous share's values.
     */
    private void shareWithLoad(String desc, String coverUrl, String taskId, int pushTime) {
        if(!hasPermission()) {
            lastShareInfo = new ShareInfo(taskId, pushTime, coverUrl, desc);
            TMELog.d(TAG, "shareWithLoad " + " !hasPermission");
            return;
        }
        mPushTime = pushTime;
        MomentReport.reportMomentShareClick(mRoot.getContext(), getPanelType(), mCurrentShareChannel, mPushTime, taskId);
        String path = MomentPlayer.getInstance().download();
        if(path == null){
            TMELog.d(TAG, "shareWithLoad " + " link no ava");
            ToastUtil.show(mRoot.getContext(), "下载链接无效!");
        }else {
            mSharedesc = desc;
            mShareCoverUrl = coverUrl;
            mTaskId = taskId;
            if(path.isEmpty()){
                TMELog.d(TAG, "shareWithLoad " + " loading");
                startLoading();
            }else {
                share(path);
            }
        }
    }

    /**
     * WeChat and Moments only launch WeChat, and QQ only launches QQ, relying on the video already
     * being saved. QZone and any other channel go through ShareUtils.shareVideo with the stored
     * description, cover and path. The task is reported only when that call returns true.
     */
    private void share(String videoPath) {
        TMELog.d(TAG, "share " + " videoPath == "+ videoPath);
        if(TextUtils.isEmpty(videoPath)){
            ToastUtil.show(mRoot.getContext(), "分享视频链接无效!");
            return;
        }
        MomentReport.reportMomentShareJump(mRoot.getContext(), getPanelType(), mCurrentShareChannel, mPushTime);
        switch (mCurrentShareChannel){
            case CHANNEL_WECHAT:
            case CHANNEL_CIRCLE:
                if(ShareUtils.callWeChat(mRoot.getContext())){
                    reportMomentTask();
                }
                break;
            case CHANNEL_QQ:
                if(ShareUtils.callQQ(mRoot.getContext())){
                    reportMomentTask();
                }
                break;
            default:
                if(ShareUtils.shareVideo(mRoot.getContext(), mCurrentShareChannel, mSharedesc, mShareCoverUrl, videoPath)){
                    reportMomentTask();
                }
        }
    }

    /**
     * Saves the task id in shared preferences under "wonderfulmoment_task" and posts it with type
     * "wonderful_moment". An empty id skips both, but the ShareCallback still fires.
     */
    private void reportMomentTask() {
        if(!TextUtils.isEmpty(mTaskId)){
            SPUtils.applyString(mRoot.getContext(), "wonderfulmoment_task", mTaskId);
            HttpRepos.shareTaskCallback().addJsonParam("task_id", mTaskId)
                    .addJsonParam("type", "wonderful_moment")
                    .post();
        }
        if(mShareCallback != null){
            mShareCallback.share();
        }
    }

    public void setShareCallback(ShareCallback callback){
        mShareCallback = callback;
    }

    public interface ShareCallback{
        void share();
    }

    /**
     * Pending request held while storage permission is asked. The two-argument constructor marks
     * it local, so the callback replays shareToLocal instead of shareWithLoad.
     */
    private static class ShareInfo{
        String taskId;
        String coverUrl;
        String desc;
        int pushTime;
        boolean isLocal = false;

        public ShareInfo(String taskId, int pushTime, String coverUrl, String desc) {
            this.taskId = taskId;
            this.pushTime = pushTime;
            this.coverUrl = coverUrl;
            this.desc = desc;
        }

        public ShareInfo(String taskId, int pushTime) {
            this.isLocal = true;
            this.taskId = taskId;
            this.pushTime = pushTime;
        }
    }

    /**
     * Storage permission is checked only from Android M up to before Q; Q and later, and versions
     * before M, return true. On the versions in between without the grant, it starts the system
     * request and returns false, so callers store the request and wait for permissionCallback.
     */
    private boolean hasPermission(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测是否有写的权限
            if (PermissionUtils.checkPermission(mRoot.getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return true;
            } else {
                // 没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
                PermissionUtils.requestPermission(mRoot.getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
            }
        }else {
            return true;
        }
        return false;
    }
}
