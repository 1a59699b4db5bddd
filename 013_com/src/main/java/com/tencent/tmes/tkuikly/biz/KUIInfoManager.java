/*
 * Keeps one shared snapshot of the live room's native layout and panel states and pushes the whole
 * snapshot as a JSON global notification whenever a tracked value changes. initUIInfo turns the
 * real screen size, the left inset and dimension resources into two sets of pixel rects, one for
 * preview and one for fullscreen, and only then marks the manager initialized. Before that, the
 * setters still record their values, but getUIInfo returns an empty object and
 * notifyUIInfoEventToJalderel sends nothing. Changes to multi-room mode, the gift switch or the
 * seek bar rebuild the rects through initUIInfo but send no event of their own. registerEvent
 * links a live-config refresh topic to updateRoomConfig and should be paired with unRegisterEvent.
 */
package com.tencent.tmes.tkuikly.biz;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.tga.liveplugin.base.notify.NotifyEvent;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.TopicSubscriber;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tmes.tkuikly.host.TMESNotifyService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//通过TMESNotifyService.sendGlobalNotify将native的UI布局和面板状态数据发送给kuikly
public class KUIInfoManager {
    private static final String TAG = "KUIInfoManager";
    /**
     * Pixels per dp for the live activity, read once in reset; after reset it is never zero,
     * because every pixel value sent out is divided by it.
     */
    private float density;

    //safeAreaInset结构
    /*
        {
            "top":0
            "bottom":0
            "left":insetLeft
            "right":insetLeft
        }
    */
    private static final String SAFE_AREA_INSET = "safeAreaInset";
    private static final String INSET_BOTTOM = "bottom";
    private static final String INSET_RIGHT = "right";

    //各种元素的Frame结果
    private static final String NATIVE_VIEW_FRAME_INFO = "nativeViewFrameInfo";
    private static final String TV_FRAME = "tvFrame";		//视频区域
    private static final String CHAT_FRAME = "chatFrame";	//聊天区域
    private static final String ROOT_FRAME = "rootFrame";	//房间界面整个frame
    private static final String TV_TOP_BAR_FRAME = "tvTopBarFrame";		//视频区域上面的bar
    private static final String TV_BOTTOM_BAR_FRAME = "tvBottomBarFrame";	//视频区域底部的bar

    //screenStatus结构
    private static final String SCREEN_STATUS = "screenStatus";
    private static final String IS_FULL_SCREEN = "isFullScreen";		//是否是全屏


    //bizPanelStatus结构。如果数组中已经有同一bizPanel的值，则只更新showed字段
    private static final String LIVE_PANEL_STATUS = "livePanelStatus";
    /**
     * reset seeds bizPanels with these five ids in this order, all hidden, so they always lead the
     * livePanelStatus array.
     */
    public static final int LIVE_BIZ_PANEL_QUALITY = 1;	//清晰度
    public static final int LIVE_BIZ_PANEL_DANMU = 2;		//弹幕
    public static final int LIVE_BIZ_PANEL_HOT_WORD = 3;	//快捷话术
    public static final int LIVE_BIZ_PANEL_PLAYER_CONCTROL = 4;		//播放控制器
    public static final int LIVE_BIZ_PANEL_BADGE = 5;		//装扮面板

    private static final String BIZ_PANEL = "bizPanel";
    private static final String BIZ_PANEL_SHOW = "showed";		//该panel是否是展示


    //主tab状态
    public static final String MAIN_TAB_STATUS = "mainTabStatus";
    //聊天的tab
    public static final String CHAT_TAB_STATUS = "chatTabStatus";
    public static final String CHAT_TAB_ID = "tabId";

    //hotWordPanelStatus结构，独立
    private static final String HOT_PANEL_STATUS = "hotWordPanelStatus";
    //showed	//快捷话术是否显示


    //badgePanelStatus结构，独立
    private static final String BADGE_PANEL_STATUS = "badgePanelStatus";
    //showed	//装扮面板是否显示


    private static final String SCREEN_STATUS_CHANGED = "screenStatusChanged";
    private static final String CHAT_TAB_STATUS_CHANGED = "chatTabStatusChanged";
    private static final String BADGE_PANEL_STATUS_CHANGED = "badgePanelStatusChanged";
    private static final String HOT_WORD_PANEL_STATUS_CHANGED = "hotWordPanelStatusChanged";
    private static final String LIVE_PANEL_STATUS_CHANGED = "livePanelStatusChanged";
    private static final String MAIN_TAB_STATUS_CHANGED = "mainTabStatusChanged";

    /**
     * Shared key for both the mainTabStatus and chatTabStatus payloads; it has the same value as
     * CHAT_TAB_ID.
     */
    public static final String TAB_ID = "tabId";	//tab的id
    private static final String RECT_TOP = "top";
    private static final String RECT_LEFT = "left";
    private static final String RECT_WIDTH = "width";
    private static final String RECT_HEIGHT = "height";
    /**
     * These two keys share the value "showed" with BIZ_PANEL_SHOW, which causes no clash because
     * each sits in its own JSON object.
     */
    private static final String HOT_WORD_SHOW = "showed";
    private static final String BADGE_PANEL_SHOW = "showed";

    /**
     * Built when the class loads, so the constructor's reset, including its density read, runs at
     * that moment.
     */
    private static final KUIInfoManager instance = new KUIInfoManager();

    //是否是大小屏
    private boolean isMultiRoom = false;
    //native是否初始化完成UI，未初始化完成不同步给kuikly
    private boolean isInitialized = false;
    //礼物栏开关
    private boolean giftSwitch = false;
    //是否显示调节条
    private boolean showSeekBar = false;
    /**
     * Both are null until initUIInfo succeeds; getUIInfo only dereferences them once isInitialized
     * is true.
     */
    private UIRect fullscreenUIRect;
    private UIRect previewUIRect;
    private int insetLeft;
    private boolean fullScreen;
    private boolean hotWordPanelShow;
    /**
     * Holds one entry per panel id: setBizPanelShow updates a matching entry in place and appends
     * only ids not yet present.
     */
    private final List<KUIInfoBizPanel> bizPanels = new ArrayList<>();
    /**
     * The main tab defaults to 1 and the chat tab to 0; reset restores both.
     */
    private int tabId = 1;

    private boolean badgePanelShow = false;

    private int chatTabId = 0;


    public static KUIInfoManager getInstance() {
        return instance;
    }

    public KUIInfoManager() {
        reset();
    }

    /**
     * Five rects in screen pixels; the fullscreen set reuses the preview set's rootRect and
     * chatRect objects.
     */
    static class UIRect {
        private Rect tvRect;
        private Rect chatRect;
        private Rect rootRect;
        private Rect tvTopBarRect;
        private Rect tvBottomBarRect;
    }

    /**
     * A mutable id/visibility pair that setBizPanelShow changes in place.
     */
    private static class KUIInfoBizPanel {
        private int bizPanel;
        private boolean bizPanelShow;
    }

    /**
     * Restores every field to its default and reseeds the five panels as hidden; it also clears
     * isInitialized, so no event goes out until initUIInfo runs again, and it sends nothing
     * itself.
     */
    public void reset() {
        bizPanels.clear();
        KUIInfoBizPanel bizPanel = new KUIInfoBizPanel();
        bizPanel.bizPanel = LIVE_BIZ_PANEL_QUALITY;
        bizPanel.bizPanelShow = false;
        bizPanels.add(bizPanel);
        bizPanel = new KUIInfoBizPanel();
        bizPanel.bizPanel = LIVE_BIZ_PANEL_DANMU;
        bizPanel.bizPanelShow = false;
        bizPanels.add(bizPanel);
        bizPanel = new KUIInfoBizPanel();
        bizPanel.bizPanel = LIVE_BIZ_PANEL_HOT_WORD;
        bizPanel.bizPanelShow = false;
        bizPanels.add(bizPanel);
        bizPanel = new KUIInfoBizPanel();
        bizPanel.bizPanel = LIVE_BIZ_PANEL_PLAYER_CONCTROL;
        bizPanel.bizPanelShow = false;
        bizPanels.add(bizPanel);
        bizPanel = new KUIInfoBizPanel();
        bizPanel.bizPanel = LIVE_BIZ_PANEL_BADGE;
        bizPanel.bizPanelShow = false;
        bizPanels.add(bizPanel);

        insetLeft = 0;
        fullScreen = false;
        hotWordPanelShow = false;
        tabId = 1;
        // Density divides every pixel value sent to Jalderel; a zero result is replaced by 1 so
        // createRectJSONObject never divides by zero.
        density = DeviceUtils.getScreenDensity(LivePlayerEvent.Companion.getLiveActivity());
        if (density == 0) {
            density = 1;
        }

        previewUIRect = null;
        fullscreenUIRect = null;
        isMultiRoom = false;
        isInitialized = false;
        badgePanelShow = false;
        chatTabId = 0;
        giftSwitch = false;
        showSeekBar = false;
    }

    /**
     * The flag decides which rect set getUIInfo serializes, so the event carries a different set
     * of frames.
     */
    public void setFullScreen(boolean fullScreen) {
        if (this.fullScreen == fullScreen) {
            return;
        }
        this.fullScreen = fullScreen;
        notifyUIInfoEventToJalderel(SCREEN_STATUS_CHANGED);
    }

    /**
     * Finds the entry by id with a linear scan. An unknown id is appended and announced even when
     * show is false. For example, after reset, setBizPanelShow(2, true) flips the danmu entry to
     * shown and sends livePanelStatusChanged, and repeating the same call returns silently.
     */
    public void setBizPanelShow(int biz, boolean show) {
        KUIInfoBizPanel changePanel = null;
        for (KUIInfoBizPanel bizPanel : bizPanels) {
            if (bizPanel.bizPanel == biz) {
                changePanel = bizPanel;
                break;
            }
        }
        if (changePanel == null) {
            KUIInfoBizPanel bizPanel = new KUIInfoBizPanel();
            bizPanel.bizPanel = biz;
            bizPanel.bizPanelShow = show;
            bizPanels.add(bizPanel);
            notifyUIInfoEventToJalderel(LIVE_PANEL_STATUS_CHANGED);
        } else {
            // The entry was found by its id, so only the show flag can differ here.
            if (changePanel.bizPanel == biz && changePanel.bizPanelShow == show) {
                return;
            }
            changePanel.bizPanel = biz;
            changePanel.bizPanelShow = show;
            notifyUIInfoEventToJalderel(LIVE_PANEL_STATUS_CHANGED);
        }
    }

    public void setHotWordPanelShow(boolean show) {
        if (hotWordPanelShow == show) {
            return;
        }
        hotWordPanelShow = show;
        notifyUIInfoEventToJalderel(HOT_WORD_PANEL_STATUS_CHANGED);
    }

    /**
     * Same pattern as the other setters: no event when the value is unchanged.
     */
    public void setTabId(int tabId) {
        if (this.tabId == tabId) {
            return;
        }
        this.tabId = tabId;
        notifyUIInfoEventToJalderel(MAIN_TAB_STATUS_CHANGED);
    }

    public void setBadgePanelShow(boolean badgePanelShow) {
        if (this.badgePanelShow == badgePanelShow) {
            return;
        }
        this.badgePanelShow = badgePanelShow;
        notifyUIInfoEventToJalderel(BADGE_PANEL_STATUS_CHANGED);
    }

    /**
     * Uses the same key as the main tab but a separate field and event name.
     */
    public void setChatTabId(int tabId) {
        if (this.chatTabId == tabId) {
            return;
        }
        this.chatTabId = tabId;
        notifyUIInfoEventToJalderel(CHAT_TAB_STATUS_CHANGED);
    }

    /**
     * Converts a pixel rect to dp floats, with width and height derived from the edges. For
     * example, with density 3, Rect(30, 60, 330, 240) gives top 20, left 10, width 100 and height
     * 60.
     */
    private JSONObject createRectJSONObject(Rect rect) {
        JSONObject rectJSON = new JSONObject();
        try {
            rectJSON.put(RECT_TOP, rect.top / density);
            rectJSON.put(RECT_LEFT, rect.left / density);
            rectJSON.put(RECT_WIDTH, (rect.right - rect.left) / density);
            rectJSON.put(RECT_HEIGHT, (rect.bottom - rect.top) / density);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rectJSON;
    }

    /**
     * The left and right insets both equal insetLeft in dp, and top and bottom are fixed at 0;
     * insetLeft 90 at density 3 gives 30 on each side.
     */
    private JSONObject createInsetJSONObject(int insetLeft) {
        JSONObject insetJSON = new JSONObject();
        try {
            insetJSON.put("top", 0);
            insetJSON.put("left", insetLeft / density);
            insetJSON.put("bottom", 0);
            insetJSON.put("right", insetLeft / density);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insetJSON;
    }

    /**
     * With no live activity, both rect sets are cleared and the method returns before storing
     * insetLeft or touching isInitialized.
     */
    public void initUIInfo(int insetLeft) {
        try {
            Context context = LivePlayerEvent.Companion.getLiveActivity();
            if (context == null) {
                previewUIRect = null;
                fullscreenUIRect = null;
                return;
            }
            previewUIRect = new UIRect();
            fullscreenUIRect = new UIRect();
            final int[] realScreenSize = getScreenRealSize(context);
            // The larger side is always treated as the width and the smaller as the height, so the
            // layout is computed as landscape whatever the current orientation.
            final int screenWidth = Math.max(realScreenSize[0], realScreenSize[1]);
            final int screenHeight = Math.min(realScreenSize[0], realScreenSize[1]);
            final Resources resources = context.getResources();
            final int liveBannerHeight = resources.getDimensionPixelSize(R.dimen.tga_live_banner_height);
            final int rightContainerWidth = resources.getDimensionPixelSize(R.dimen.tga_live_right_container_width);
            final int rightContainerMarginLeft = DeviceUtils.dip2px(context, 5);
            // The extra left margin applies only in multi-room mode.
            final int roomContentFullScreenMarginLeft = isMultiRoom ? (resources.getDimensionPixelSize(R.dimen.tmes_live_player_content_half_screen_margin_left)) : 0;
            final int chatContentHeaderHeight = resources.getDimensionPixelSize(R.dimen.tga_video_scrollow_view_margin_top);
            final int commonPadding = resources.getDimensionPixelSize(R.dimen.tga_video_scrollow_view_margin);
            final int liveContentMarginTop = DeviceUtils.dip2px(context, 5);
            // Subtracts the inset on both sides, a 3px border on both sides, the right column and
            // its margin, the multi-room margin and the padding on both sides. For example, screen
            // 2400, inset 100, column 600, margin 15, padding 30 and no multi-room margin give
            // 2400-200-6-600-15-0-60 = 1519.
            final int playerContentWidth = screenWidth - insetLeft * 2 - 3 * 2 - rightContainerWidth - rightContainerMarginLeft - roomContentFullScreenMarginLeft - commonPadding * 2;
            final int tvFrameBorder = 3;
            final int tvMarginTop = resources.getDimensionPixelSize(R.dimen.tga_video_scrollow_view_margin_top);
            //giftSwitch打开且成年时会展示礼物栏
            final int tvMarginBottom = (giftSwitch && Globals.getGameBean().isAdult() ? resources.getDimensionPixelSize(R.dimen.tmes_gift_bar_height_with_top_margin) : 0) + DeviceUtils.dip2px(context, 5);
            final int topBarHeight = resources.getDimensionPixelSize(R.dimen.tga_video_top_height);
            final int bottomBarHeight = resources.getDimensionPixelSize(R.dimen.tga_video_bottom_height) + (showSeekBar ? resources.getDimensionPixelSize(R.dimen.tga_video_seekbar_height) : 0);

            //视频区域
            final int tvLeft = insetLeft + tvFrameBorder + commonPadding + roomContentFullScreenMarginLeft;
            // With the numbers above, tvLeft = 100+3+30 = 133 and tvRight = 100+30+1519+3 = 1652,
            // so chatLeft becomes 1652+15 = 1667 and chatRight becomes 2400-100-30 = 2270.
            final int tvRight = insetLeft + commonPadding + roomContentFullScreenMarginLeft + playerContentWidth + tvFrameBorder;
            // The video and the chat column share the same top edge.
            final int tvTop = liveContentMarginTop + tvMarginTop + 0;
            // The video's bottom edge moves up by the gift bar only when the gift switch is on and
            // the user is an adult.
            final int tvBottom = screenHeight - tvMarginBottom - tvFrameBorder;
            //聊天区域
            final int chatLeft = tvRight + rightContainerMarginLeft;
            final int chatRight = screenWidth - insetLeft - commonPadding;
            final int chatTop = tvTop;
            // The chat column always ends 5dp above the screen bottom, whatever the gift bar does.
            final int chatBottom = screenHeight - DeviceUtils.dip2px(context, 5);

            previewUIRect.rootRect = new Rect(0, 0, screenWidth, screenHeight);
            previewUIRect.chatRect = new Rect(chatLeft, chatTop, chatRight, chatBottom);

            previewUIRect.tvRect = new Rect(tvLeft, tvTop, tvRight, tvBottom);
            // Both bars are strips inside tvRect that span its width; the bottom strip grows by
            // the seek bar height when showSeekBar is set.
            previewUIRect.tvTopBarRect = new Rect(previewUIRect.tvRect.left, previewUIRect.tvRect.top, previewUIRect.tvRect.right, previewUIRect.tvRect.top + topBarHeight);
            previewUIRect.tvBottomBarRect = new Rect(previewUIRect.tvRect.left, previewUIRect.tvRect.bottom - bottomBarHeight, previewUIRect.tvRect.right, previewUIRect.tvRect.bottom);

            // In fullscreen, the video covers the whole screen and both bars span its full width,
            // while the root and chat frames are shared with preview.
            fullscreenUIRect.rootRect = previewUIRect.rootRect;
            fullscreenUIRect.chatRect = previewUIRect.chatRect;
            fullscreenUIRect.tvTopBarRect = new Rect(0, 0, screenWidth, topBarHeight );
            fullscreenUIRect.tvRect = new Rect(0, 0, screenWidth, screenHeight);
            fullscreenUIRect.tvBottomBarRect = new Rect(0, screenHeight - bottomBarHeight, screenWidth, screenHeight);

            // Stored only after all geometry is computed; updateMultipleRoom, updateRoomConfig and
            // updateShowSeekBar pass this stored value back in.
            this.insetLeft = insetLeft;

            // Set last, so an exception caught below keeps the flag from turning true on a first
            // run.
            isInitialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls updateRoomConfig through getInstance; the subscriber object belongs to this instance,
     * so add and remove must use the same instance.
     */
    private final TopicSubscriber<Object> mLiveConfigRefreshHandler = new TopicSubscriber<Object>() {
        @Override
        public void onEvent(String topic, Object event) {
            KUIInfoManager.getInstance().updateRoomConfig();
        }
    };

    public void registerEvent() {
        NotifyEvent.add("enterLiveConfigRefresh", mLiveConfigRefreshHandler);
    }

    public void unRegisterEvent() {
        NotifyEvent.remove("enterLiveConfigRefresh", mLiveConfigRefreshHandler);
    }

    /**
     * Rebuilds the rects without sending an event, so receivers see the new frames only with the
     * next change event.
     */
    public void updateMultipleRoom(boolean isMultiRoom) {
        if (this.isMultiRoom == isMultiRoom) {
            return;
        }
        this.isMultiRoom = isMultiRoom;
        initUIInfo(insetLeft);
    }

    //直播配置刷新时，重新读取配置
    public void updateRoomConfig() {
        // Reads the switch on every refresh but rebuilds the rects only when it actually changes.
        boolean giftSwitch = GlobalConfig.getBoolean("gift_switch");

        if (this.giftSwitch != giftSwitch) {
            this.giftSwitch = giftSwitch;
            initUIInfo(insetLeft);
        }
    }

    //是否显示调节条
    public void updateShowSeekBar(boolean showSeekBar) {
        // The seek bar height feeds bottomBarHeight, so a change needs a rebuild; no event is sent
        // here.
        if (this.showSeekBar != showSeekBar) {
            this.showSeekBar = showSeekBar;
            initUIInfo(insetLeft);
        }
    }

    /**
     * 返回真实分辨率
     * */
    public static int[] getScreenRealSize(Context context) {
        // Real metrics include the system bar areas and report width and height in the current
        // orientation; initUIInfo reorders them.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }

    /**
     * Builds the full snapshot sent with every event. Returns an empty object before
     * initialization, which notifyUIInfoEventToJalderel treats as "send nothing".
     */
    public JSONObject getUIInfo() {
        JSONObject pageDataJSON = new JSONObject();

        // The empty result is what makes notifyUIInfoEventToJalderel skip sending.
        if(!isInitialized) {
            return pageDataJSON;
        }

        UIRect uiRect;
        if (fullScreen) {
            uiRect = fullscreenUIRect;
        } else {
            uiRect = previewUIRect;
        }

        try {
            final JSONObject tvRectJSON = createRectJSONObject(uiRect.tvRect);
            final JSONObject chatRectJSON = createRectJSONObject(uiRect.chatRect);
            final JSONObject tvTopBarRectJSON = createRectJSONObject(uiRect.tvTopBarRect);
            final JSONObject tvBottomBarRectJSON = createRectJSONObject(uiRect.tvBottomBarRect);
            final JSONObject rootRectJSON = createRectJSONObject(uiRect.rootRect);
            final JSONObject insetJSON = createInsetJSONObject(insetLeft);

            final JSONObject nativeViewFrameJSON = new JSONObject();
            nativeViewFrameJSON.put(TV_FRAME, tvRectJSON);
            nativeViewFrameJSON.put(CHAT_FRAME, chatRectJSON);
            nativeViewFrameJSON.put(TV_TOP_BAR_FRAME, tvTopBarRectJSON);
            nativeViewFrameJSON.put(TV_BOTTOM_BAR_FRAME, tvBottomBarRectJSON);
            nativeViewFrameJSON.put(ROOT_FRAME, rootRectJSON);
            nativeViewFrameJSON.put(SAFE_AREA_INSET, insetJSON);

            final JSONObject screenStatusJSON = new JSONObject();
            // Every boolean in the payload is sent as 1 or 0 rather than true or false.
            screenStatusJSON.put(IS_FULL_SCREEN, fullScreen ? 1 : 0);
            pageDataJSON.put(SCREEN_STATUS, screenStatusJSON);

            final JSONArray bizPanelStatusJSONArray = new JSONArray();
            JSONObject bizPanelJSON;
            // The array follows list order: the five seeded ids first, then any appended ids in
            // the order they were added.
            for (KUIInfoBizPanel bizPanel : bizPanels) {
                bizPanelJSON = new JSONObject();
                bizPanelJSON.put(BIZ_PANEL, bizPanel.bizPanel);
                bizPanelJSON.put(BIZ_PANEL_SHOW, bizPanel.bizPanelShow ? 1 : 0);
                bizPanelStatusJSONArray.put(bizPanelJSON);
            }

            final JSONObject hotWordPanelDataJSON = new JSONObject();
            hotWordPanelDataJSON.put(HOT_WORD_SHOW, hotWordPanelShow ? 1 : 0);
            final JSONObject mainTabStatusJSON = new JSONObject();
            mainTabStatusJSON.put(TAB_ID, tabId);
            final JSONObject chatTabStatusJSON = new JSONObject();
            chatTabStatusJSON.put(TAB_ID, chatTabId);

            final JSONObject badgePanelStatusJSON = new JSONObject();
            badgePanelStatusJSON.put(BADGE_PANEL_SHOW, badgePanelShow ? 1 : 0);


            pageDataJSON.put(NATIVE_VIEW_FRAME_INFO, nativeViewFrameJSON);
            pageDataJSON.put(SCREEN_STATUS, screenStatusJSON);
            pageDataJSON.put(LIVE_PANEL_STATUS, bizPanelStatusJSONArray);
            pageDataJSON.put(HOT_PANEL_STATUS, hotWordPanelDataJSON);
            pageDataJSON.put(MAIN_TAB_STATUS, mainTabStatusJSON);
            pageDataJSON.put(CHAT_TAB_STATUS, chatTabStatusJSON);
            pageDataJSON.put(BADGE_PANEL_STATUS, badgePanelStatusJSON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pageDataJSON;
    }

    /**
     * Every event carries the full snapshot, not just the part that changed; the event name tells
     * the receiver which part changed. The log line is written only after a send.
     */
    private void notifyUIInfoEventToJalderel(String event) {
        final JSONObject pageDataJSON = getUIInfo();
        if(pageDataJSON.length() <= 0) {
            return;
        }

        TMESNotifyService.sendGlobalNotify(event, pageDataJSON);
        TMELog.i(TAG, "notifyUIInfoEventToJalderel:" + event + " pageDataJSON:" + pageDataJSON);
    }
}
