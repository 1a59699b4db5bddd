/*
 * Hosts a page named by a schema string from global config inside this view's page_container, and
 * shows it as a banner above the video. newInstance inflates the view and starts it hidden.
 * initBanner then opens the configured page, or closes and hides it. lastPageSchema records the
 * open page so that a repeat schema is skipped and the right page is closed on change or in
 * onDestroy. switchMode and the slide methods move and resize the banner between windowed and
 * fullscreen layouts.
 */
package com.tencent.tga.liveplugin.live.player.ui.video.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;
import com.tencent.tga.liveplugin.base.util.releaseLeak.AnnotationReleaseLeak;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.player.PlayView;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;

@AnnotationReleaseLeak
public class SubscribeTopBannerView extends FrameLayout {
    private static final String TAG = "SubscribeTopBannerView";

    private String lastPageSchema;


    public SubscribeTopBannerView(Context context) {
        super(context);
    }

    public SubscribeTopBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubscribeTopBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static SubscribeTopBannerView newInstance(Context context, PlayView playView) {
        // The cast needs the layout's root element to be this class, or it throws
        // ClassCastException.
        SubscribeTopBannerView instance = (SubscribeTopBannerView) LayoutInflater.from(context).inflate(R.layout.tga_view_subscribe_top_banner, null);
        instance.init(playView);
        return instance;
    }

    private void init(PlayView playView) {
        // Padding follows the fullscreen state at creation, and the view stays hidden until
        // initBanner finds a schema.
        setLayoutPadding(PlayView.isFullscreen());
        setVisibility(GONE);
    }

    public void initBanner() {
        String schema = getJalderelPageSchema();
        // An empty config value closes any page opened earlier and hides the banner.
        if (TextUtils.isEmpty(schema)) {
            closeJalderelPage();
            setVisibility(GONE);
            return;
        }
        // The same schema as last time returns here, so the page is not dispatched again.
        if (TextUtils.equals(lastPageSchema, schema)) {
            return;
        }
        // The previous page is closed before lastPageSchema is overwritten, because
        // closeJalderelPage derives the page name to close from lastPageSchema.
        closeJalderelPage();
        lastPageSchema = schema;
        setVisibility(VISIBLE);
        // The page is dispatched into the container view, found by its id.
        SchemaDispatcher.dispatcherSchema(getContext(), schema, findViewById(R.id.page_container).getId());
    }

    public void switchMode(boolean isFullscreen) {
        // While hidden, the banner's padding and layout are left unchanged.
        if (getVisibility() != VISIBLE) {
            return;
        }

        setLayoutPadding(isFullscreen);

        FrameLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // In fullscreen the banner sits at the top with the fullscreen height. Otherwise it is
        // pushed down by the top area's height and uses the normal height.
        layoutParams.topMargin = isFullscreen ? 0 : getResources().getDimensionPixelSize(R.dimen.tga_video_top_height);
        layoutParams.height = getResources().getDimensionPixelSize(
                isFullscreen ? R.dimen.tga_video_subscribe_top_banner_full_screen_height
                        : R.dimen.tga_video_subscribe_top_banner_height);
        setLayoutParams(layoutParams);

        // Leaving fullscreen resets any slide offset, so it does not add to the new top margin.
        if (!isFullscreen) {
            setTranslationY(0);
        }
    }

    public void onDestroy() {
        closeJalderelPage();
    }

    private void setLayoutPadding(boolean isFullscreen) {
        if (isFullscreen) {
            // On a notched screen in fullscreen, both sides get padding equal to the notch height.
            if (LiveInfo.notchInfo != null && LiveInfo.notchInfo.isNotch()) {
                setPadding(LiveInfo.notchInfo.getNotchHeight(), 0, LiveInfo.notchInfo.getNotchHeight(), 0);
                return;
            }
        }
        setPadding(0, 0, 0, 0);
    }

    private void closeJalderelPage() {
        String pageName = getJalderelPageName(lastPageSchema);
        // With no page name there is nothing to close, but lastPageSchema is still cleared.
        if (TextUtils.isEmpty(pageName)) {
            lastPageSchema = "";
            return;
        }
        LivePlayerProcessActivity activity = null;
        if (getContext() instanceof LivePlayerProcessActivity) {
            activity = (LivePlayerProcessActivity) getContext();
        }
        // Inside LivePlayerProcessActivity the close event goes through the activity. Otherwise it
        // is published on the default NotificationCenter.
        if (activity != null) {
            activity.sendEvent2JalderelManager(TMESPageEvent.obtainClosePageEvent(pageName));
        } else {
            NotificationCenter.defaultCenter().publish(TMESPageEvent.obtainClosePageEvent(pageName));
        }
        lastPageSchema = "";
    }


    private String getJalderelPageName(String pageUrl) {
        return SchemaDispatcher.getJalderelPageName(pageUrl);
    }

    /**
     * The method is static, so callers can check the schema before creating a banner.
     */
    public static String getJalderelPageSchema() {
        return GlobalConfig.getString("match_subscribe_push_schema");
    }

    public static boolean featureEnabled(){
        return GlobalConfig.getBoolean("match_push_switch");
    }

    public void slideDown() {
        // Slides the banner down by the top area's height over 200 ms, and slideUp animates it
        // back to 0.
        float targetY = getResources().getDimensionPixelSize(R.dimen.tga_video_top_height);
        ObjectAnimator animator = ObjectAnimator.ofFloat(SubscribeTopBannerView.this, "translationY", targetY);
        animator.setDuration(200);
        animator.start();
    }

    public void slideUp() {
        float height = getResources().getDimensionPixelSize(R.dimen.tga_video_top_height);
        float targetY = 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(SubscribeTopBannerView.this, "translationY", targetY);
        animator.setDuration(200);
        animator.start();
    }
}
