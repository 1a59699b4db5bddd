/*
 * Builds a vertically paged short-video feed inside a RelativeLayout. The constructor starts an
 * adult check, and a passing result requests recommendations; the response is posted to the
 * handler, which creates the first player, builds the pager and starts a one-second progress
 * timer. The pager adapter builds a VerticalViewItem for each page and attaches a ShortVideoPlayer
 * from one of two pools chosen by VideoInfo.mode, each capped at three players that are then
 * reused in rotation. setPrimaryItem switches the current player, pauses the previous one and
 * reports watch time, while page selection and upward swipes near the end request more items under
 * the allowLoadMoreData gate. A failed adult check pauses playback and overlays a clickable image,
 * and itemVideoDestroy tears down players, the timer and pending messages.
 */
package com.tencent.slugsdk.shortvideo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.slugsdk.R;
import com.tencent.slugsdk.shortvideo.bean.VideoInfo;
import com.tencent.slugsdk.shortvideo.http.ShortVideoRequest;
import com.tencent.slugsdk.shortvideo.http.bean.VideoResponseBean;
import com.tencent.slugsdk.shortvideo.view.ShortVideoToast;
import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class ShortVideoTabView extends RelativeLayout {

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * this view. Request callbacks send their results here, which keeps pager and list changes off
     * the response thread.
     */
    private Handler handler;
    private static final String TAG = "ShortVideoTabView";

    private Context context;
    /**
     * Page the pager opens on after the first load; initViews resets it to 0 when it is not
     * smaller than the list size.
     */
    private int defaultListPlayPosition = 0;
    /**
     * Updated only in onPageSelected; the touch listener reads it to decide between the
     * first-video toast, load-more and the last-video toast.
     */
    public int selectedPosition = 0;
    /**
     * Backs the adapter count; each VideoInfo also carries the player currently assigned to it.
     * destroy clears the list and sets it to null, so no adapter or callback may touch it
     * afterwards.
     */
    public List<VideoInfo> videoInfoArr = new LinkedList<VideoInfo>();
    private PagerAdapter pageAdpater;
    /**
     * Prefetch margin for onPageSelected, which asks for more items once at most this many follow
     * the selected one.
     */
    private int remainSize = 5;
    /**
     * Gate that keeps one load-more request in flight: it is cleared before each load-more, and
     * set true again on a non-empty response or any failure. An empty load-more response leaves it
     * false, which ends further loading.
     */
    private boolean allowLoadMoreData = true;

    private AdultCertify adultCertify;
    private ImageView adultImageView;

    /**
     * Message codes: the init code builds the player and pager for the first time; the other only
     * appends and notifies.
     */
    private final int GET_VIDEO_LIST_INIT_SUCCESS = 1;
    private final int GET_VIDEO_LIST_SUCCESS = 3;

    private ShortVideoView clickCallback;
    private MessageTips messageTips;
    private ShortVideoToast shortVideoToast;
    /**
     * Despite the names, both values come from the first ACTION_MOVE of a gesture, because the
     * touch listener handles only MOVE and UP.
     */
    private float touchDownX = 0; //按下点X坐标
    private float touchDownY = 0;//按下点y坐标
    /**
     * Set once the start point of a gesture is recorded and reset on ACTION_UP, so later MOVE
     * events in the same gesture don't overwrite it.
     */
    private boolean triggeredTouchMove = false;
    /**
     * True when the finger ended at or above its start point (disY <= 0), which the listener
     * treats as a swipe toward the next page.
     */
    private boolean touchMoveUp = false;

    /**
     * Set when adult verification fails with a current player; setPrimaryItem then returns early
     * and never restarts playback.
     */
    public boolean isStop = false;

    /**
     * Player pools keyed on mode: mode 1 uses the first list, any other mode the second. Each
     * grows to three entries, after which instantiateItem reuses entries in rotation instead of
     * creating players.
     */
    private List <ShortVideoPlayer> tgaShortVideoPlayerList = new LinkedList<>();
    private List <ShortVideoPlayer> bliShortVideoPlayerList = new LinkedList<>();

    /**
     * 上一次滑动的Player
     */
    private ShortVideoPlayer lastShortPlayVideo;
    /**
     * 当前的Player
     */
    public ShortVideoPlayer curShortPlayVideo;

    /**
     * Uptime in milliseconds when the current player was last started fresh; the next player
     * switch turns it into whole seconds watched.
     */
    private long lastPlayerStayTime;

    /**
     * Serializes instantiateItem and destroyItem, which change the pools, the per-item player
     * references and the page views.
     */
    private Object lock = new Object();
    /**
     * Rotating counters for each pool; each reuse takes the value modulo 3 as the slot and then
     * increments it.
     */
    private int indexTga;
    private int indexBli;


    private final int ONE_SECOND = 1000;
    /**
     * Drives the repeating seek-progress update; it is separate from handler, so removing handler
     * messages in destroy does not stop it.
     */
    private Handler playTimeHandler = new Handler();
    private Runnable playTimeRunnable = null;

    /**
     * Public flag set true when adult verification fails or the exit callback fires.
     */
    public boolean needExit = false;

    public ShortVideoTabView(Context context, ShortVideoView clickCallback,int defaultListPlayPosition) {
        super(context);
        try {
            SlugLog.i(TAG, "start ShortVideoTabView");
            this.context = context;
            this.defaultListPlayPosition=defaultListPlayPosition;
            this.clickCallback = clickCallback;
            // The handler is assigned before the adult check starts, since the check result leads
            // to requests whose callbacks send messages to it.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    try {
                        SlugLog.i(TAG, "start handleMessage");

                        switch (msg.what) {
                            case GET_VIDEO_LIST_INIT_SUCCESS:
                                SlugLog.i(TAG, "GET_VIDEO_LIST_INIT_SUCCESS");
                                // The order matters: initPlayVideo gives item 0 a pooled player
                                // before initViews sets the adapter, so instantiating page 0 finds
                                // a player and reloads it instead of creating a second one. The
                                // timer starts last, once a current player can exist.
                                messageTips.updatePlayStatus(1, "");
                                initPlayVideo();
                                initViews();
                                startPlayTimeHandler();
                                break;
                            case GET_VIDEO_LIST_SUCCESS:
                                SlugLog.i(TAG, "GET_VIDEO_LIST_SUCCESS");
                                // Load-more items arrive in msg.obj and are appended on this
                                // thread just before notifyDataSetChanged, so the adapter never
                                // sees the count change without being told.
                                if (msg.obj != null)
                                    videoInfoArr.addAll((List<VideoInfo>) msg.obj);
                                pageAdpater.notifyDataSetChanged();
                                break;
                            default:
                        }
                        setBackgroundResource(R.drawable.slugsdk_svideo_bg_error);
                    } catch (Exception ex) {
                        SlugLog.e(TAG, ex);
                    }
                }
            };

            adultCertify = new AdultCertify();
            // A pass starts the initial fetch; a failure or the exit callback both lead to
            // adultVerifyFail.
            adultCertify.checkAdultCer(context, new AdultCertify.OnCheckAdult() {
                @Override
                public void onResult(boolean pass) {
                    if (pass)
                        fetchVideoListData(true);
                    else
                        adultVerifyFail();
                }

                @Override
                public void onVideoExit() {
                    adultVerifyFail();
                }
            });


            messageTips = new MessageTips(context, this);
            // The tip's OK button retries the initial fetch after switching the tip to status 3.
            messageTips.setButtonCallback(new MessageTips.TipsButtonCallback() {
                @Override
                public void okCallback() {
                    SlugLog.i(TAG, "messageTips okCallback");
                    messageTips.updatePlayStatus(3, "");
                    fetchVideoListData(true);
                }
            });
            // A single shared toast instance is bound to this view and released in destroy.
            shortVideoToast = ShortVideoToast.getInstance();
            shortVideoToast.init(this);
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }


    /**
     * Pauses the current player and sets isStop first, so a later setPrimaryItem can't restart it.
     * The overlay is built through handler.post, which keeps the view work on the handler's thread
     * even when the adult-check callback calls this from elsewhere.
     */
    private void adultVerifyFail() {
        if (curShortPlayVideo != null) {
            isStop = true;
            curShortPlayVideo.pause();
        }
        needExit = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adultImageView = new ImageView(context);
                adultImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                RelativeLayout.LayoutParams imageParams = SlugUtil.getRelativeWrapLayoutParams();
                imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // The overlay size is a fixed pixel size, not scaled by screen density.
                imageParams.width = 3250;
                imageParams.height = 1500;

                adultImageView.setLayoutParams(imageParams);

                // Clicking the overlay asks the owning ShortVideoView to destroy itself; nothing
                // happens when no callback was passed.
                adultImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SlugLog.i(TAG, "adult window clicked");
                        if (clickCallback != null) {

                            clickCallback.destroy();

                            adultImageView = null;
                        }
                    }
                });

                // The image is filled before the overlay is added, so it never shows empty.
                refreshAdultView();

                addView(adultImageView);
            }
        });
    }

    /**
     * Uses the landscape picture URL from adultCertify when it is non-empty, otherwise the bundled
     * drawable. Does nothing until the overlay image view exists.
     */
    private void refreshAdultView() {
        if (adultImageView != null && adultCertify != null) {
            String horizontalScreenPic = adultCertify.getHorizontalScreenPic();
            if (!TextUtils.isEmpty(horizontalScreenPic))
                ImageLoaderUitl.loadimage(horizontalScreenPic, adultImageView);
            else
                adultImageView.setImageDrawable(getResources().getDrawable(R.drawable.slugsdk_svideo_adult_ban_landscape));
        }
    }

    /**
     * Thin wrapper that logs and delegates to realInit; any exception is logged rather than
     * thrown, so a failed request setup leaves allowLoadMoreData as the caller set it.
     */
    private void fetchVideoListData(final boolean isInit) {
        try {
            SlugLog.i(TAG, "start fetchVideoListData");
            try {
                SlugLog.i(TAG, "start fetchVideoListData runable，isInit：" + isInit);
                realInit(isInit);
            } catch (Exception ie) {
                SlugLog.e(TAG, ie);
            }
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    /**
     * Requests recommended videos. isInit decides whether an empty or failed result shows the
     * error view and which message code the handler receives.
     */
    private void realInit(final boolean isInit) {
        ShortVideoRequest.videoRecommendGet(new ShortVideoRequest.RequestCallback() {
            @Override
            public void successCallback(JSONObject responseBean) {
                try {
                    SlugLog.i(TAG, "start requestGet responseCallback :" + responseBean.toString());
                    VideoResponseBean videoResponseBean = new VideoResponseBean(responseBean);
                    // An empty list counts as an error only on the initial request. After a
                    // load-more it marks the end of the feed, and allowLoadMoreData stays false.
                    if (videoResponseBean.videoInfoList.size() == 0) {
                        if (isInit)
                            showErrorView();
                    } else {
                        // Initial items are appended on the callback thread before the pager
                        // exists; load-more items are appended on the handler thread together
                        // with notifyDataSetChanged. The message decides whether to build the
                        // views for the first time or just to append and notify.
                        allowLoadMoreData = true;

                        if (isInit) {
                            videoInfoArr.addAll(videoResponseBean.videoInfoList);
                            Message message = Message.obtain();
                            message.what = GET_VIDEO_LIST_INIT_SUCCESS;
                            handler.sendMessage(message);
                        } else {
                            Message message = Message.obtain();
                            message.what = GET_VIDEO_LIST_SUCCESS;
                            message.obj = videoResponseBean.videoInfoList;
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception ex) {
                    SlugLog.e(TAG, ex);
                }
            }

            @Override
            public void failedCallback(String failInfo) {
                try {
                    SlugLog.i(TAG, "start failedCallback");
                    if (isInit)
                        showErrorView();
                    allowLoadMoreData = true;
                    SlugLog.e(TAG, "failedCallback:" + failInfo);
                } catch (Exception ex) {
                    SlugLog.e(TAG, ex);
                }
            }
        });
    }

    /**
     * Posted to the handler so the background and tip change on the view's thread; the tip's OK
     * button then retries the initial fetch.
     */
    private void showErrorView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    SlugLog.i(TAG, "failedCallback  messageTips show");

                    setBackgroundResource(R.drawable.slugsdk_svideo_bg_error);
                    // Status 2 shows the retry tip with the given message.
                    messageTips.updatePlayStatus(2, "服务器开小差啦，请重试");
                } catch (Exception ex) {
                    SlugLog.e(TAG, ex);
                }
            }
        });
    }

    /**
     * Appends ten fixed VideoInfo entries, five of them with mode 1, then sends the same message
     * code realInit would. No list is attached to the non-init message, so in that case the
     * handler only calls notifyDataSetChanged.
     */
    private void test(boolean isInit) {
        VideoInfo info = new VideoInfo();
        info.vid = "BV1S54y1G7zj";
        info.title = "111";
        videoInfoArr.add(info);

        VideoInfo info1 = new VideoInfo();
        info1.vid = "BV1Bh411Z7F1";
        info1.title = "222";
        videoInfoArr.add(info1);

        VideoInfo info2 = new VideoInfo();
        info2.title = "333";
        info2.vid = "BV17p4y167Nc";
        videoInfoArr.add(info2);

        VideoInfo info3 = new VideoInfo();
        info3.title = "444";
        info3.mode = 1;
        info3.vid = "o3012hhp8jg";
        videoInfoArr.add(info3);

        VideoInfo info4 = new VideoInfo();
        info4.title = "555";
        info4.mode = 1;
        info4.vid = "i0551ce0ahn";
        videoInfoArr.add(info4);

        VideoInfo info5 = new VideoInfo();
        info5.title = "666";
        info5.mode = 1;
        info5.vid = "p14297e8jnf";
        videoInfoArr.add(info5);


        VideoInfo info6 = new VideoInfo();
        info6.title = "777";
        info6.mode = 1;
        info6.vid = "w07587czemr";
        videoInfoArr.add(info6);

        VideoInfo info7 = new VideoInfo();
        info7.title = "888";
        info7.mode = 1;
        info7.vid = "v3010qx16w3";
        videoInfoArr.add(info7);

        VideoInfo info8 = new VideoInfo();
        info8.title = "888";
        info8.vid = "BV1ky4y1v7zk";
        videoInfoArr.add(info8);
        VideoInfo info9 = new VideoInfo();
        info9.title = "999";
        info9.vid = "BV1354y1x7oz";
        videoInfoArr.add(info9);

        allowLoadMoreData = true;

        Message message = Message.obtain();
        if (isInit) {
            message.what = GET_VIDEO_LIST_INIT_SUCCESS;
        } else {
            message.what = GET_VIDEO_LIST_SUCCESS;
        }

        handler.sendMessage(message);
    }

    /**
     * Creates a player for the first item only, whatever defaultListPlayPosition is, and puts it
     * in its mode's pool so it counts toward the cap of three. Callers reach this only after a
     * non-empty response, so get(0) has an element.
     */
    private void initPlayVideo() {
        VideoInfo videoInfo = videoInfoArr.get(0);
        if (videoInfo == null)
            return;

        videoInfo.shortVideoPlayer = addPlayerView(videoInfo, false);

        if (videoInfo.mode == 1)
            tgaShortVideoPlayerList.add(videoInfo.shortVideoPlayer);
        else
            bliShortVideoPlayerList.add(videoInfo.shortVideoPlayer);

        // The controller is shown on this first player before any page exists.
        videoInfo.shortVideoPlayer.showController();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        try {

            SlugLog.i(TAG, "start initViews");
            // The pager is added before its adapter is set; the adapter reads videoInfoArr live,
            // so appends become visible after notifyDataSetChanged.
            VerticalViewPager verticalViewPager = new VerticalViewPager(context);
            addView(verticalViewPager);
            pageAdpater = new PagerAdapter() {
                @Override
                public int getCount() {
                    return videoInfoArr.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    return view == o;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    //onPageScrolled->instantiateItem->setPrimaryItem
                    VerticalViewItem verticalViewItem = new VerticalViewItem(context, position);
                    synchronized (lock) {
                        SlugLog.i(TAG, "initViews instantiateItemObject,position:" + position);
                        VideoInfo videoInfo = videoInfoArr.get(position);
                        if (videoInfo.shortVideoPlayer == null) {
                            List<ShortVideoPlayer> shortVideoPlayerList = null;
                            if (videoInfo.mode == 1)
                                shortVideoPlayerList = tgaShortVideoPlayerList;
                            else
                                shortVideoPlayerList = bliShortVideoPlayerList;
                            if (shortVideoPlayerList.size() < 3) {
                                videoInfo.shortVideoPlayer = addPlayerView(videoInfo, false);
                                shortVideoPlayerList.add(videoInfo.shortVideoPlayer);
                            }
                            //池满3个后按顺序轮流复用
                            else {
                                int curIndex;
                                if (videoInfo.mode == 1)
                                    curIndex = indexTga++;
                                else
                                    curIndex = indexBli++;
                                SlugLog.i(TAG, "initViews instantiateItemObject,reload position:" + position + "，index：" + curIndex);
                                videoInfo.shortVideoPlayer = shortVideoPlayerList.get(curIndex % 3);
                                videoInfo.shortVideoPlayer.reload(videoInfo);
                            }
                        } else
                            videoInfo.shortVideoPlayer.reload(videoInfo);

                        // Marked unprepared so the first setPrimaryItem for this page treats it as
                        // fresh and calls start(true).
                        videoInfo.shortVideoPlayer.mediaPrepared = false;
                        // Moves the player from whatever page held it into this page's wrapper.
                        verticalViewItem.initVideoView();
                        container.addView(verticalViewItem);
                        return verticalViewItem;
                    }
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    synchronized (lock) {
                        try {
                            SlugLog.i(TAG, "initViews destroyItem position :" + position);
                            container.removeView((View) object);
                        } catch (Exception ex) {
                            SlugLog.e(TAG, ex);
                        }
                    }
                }

                @Override
                public void setPrimaryItem(ViewGroup container, final int position, Object object) {
                    try {
                        VideoInfo videoInfo = videoInfoArr.get(position);
                        if (videoInfo.shortVideoPlayer == null)
                            return;
                        if (isStop)
                            return;
                        if (videoInfo.shortVideoPlayer != curShortPlayVideo) {
                            if (curShortPlayVideo != null) {
                                lastShortPlayVideo = curShortPlayVideo;
                                int useTime = (int) (SystemClock.uptimeMillis() - lastPlayerStayTime) / 1000;
                                if (useTime > 1) {
                                    ShortVideoRequest.userReportGet("play", "", lastShortPlayVideo.videoInfo.videoId, "", Integer.toString(useTime), null);
                                }
                            }
                            curShortPlayVideo = videoInfo.shortVideoPlayer;
                        }

                        // Already started once as primary: pause the previous player, resume this
                        // one only if it was click-playing, and return so the view report and stay
                        // time are not repeated on every call.
                        if (videoInfo.shortVideoPlayer.mediaPrepared) {
                            if (lastShortPlayVideo != null) {
                                lastShortPlayVideo.setClickPlaying();
                                if (lastShortPlayVideo.isPlaying()) {
                                    lastShortPlayVideo.pause();
                                }
                            }

                            if (!videoInfo.shortVideoPlayer.isPlaying() && videoInfo.shortVideoPlayer.isClickPlaying())
                                videoInfo.shortVideoPlayer.start(false);
                            return;
                        }

                        SlugLog.i(TAG, "setPrimaryItem, position:" + position);
                        // First call for a fresh player: start it, and mark the previous player
                        // unprepared so returning to it goes through this path again. Then report
                        // the view and restart the stay timer.
                        videoInfo.shortVideoPlayer.mediaPrepared = true;
                        videoInfo.shortVideoPlayer.start(true); //viewPage会预加载下一页
                        if (lastShortPlayVideo != null) {
                            lastShortPlayVideo.mediaPrepared = false;
                        }

                        ShortVideoRequest.videoReportGet(videoInfo.videoId, null);
                        lastPlayerStayTime = SystemClock.uptimeMillis();

                        SlugLog.i(TAG, "setPrimaryItem end");
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            };

            verticalViewPager.setAdapter(pageAdpater);
            // Clamps an out-of-range start page to the first page, e.g. a default of 12 with 10
            // items opens page 0.
            if (defaultListPlayPosition>=videoInfoArr.size()) {
                defaultListPlayPosition=0;
                SlugLog.e(TAG, "defaultListPlayPosition is too big than videoInfoArr size");
            }
            verticalViewPager.setCurrentItem(defaultListPlayPosition, false);


            verticalViewPager.setOnTouchListener(new OnTouchListener() {
                // Returns false so the pager still receives every event and scrolls normally; this
                // listener only watches gestures for edge toasts and load-more.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_MOVE:
                                // 跟踪移动
                                if (!triggeredTouchMove) {
                                    touchDownX = event.getRawX();
                                    touchDownY = event.getRawY();
                                    triggeredTouchMove = true;
                                    SlugLog.i(TAG, "VPageViewScroll,X0:" + touchDownX + ";Y0:" + touchDownY);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                float endX = event.getRawX(); // 抬起时的横坐标
                                float endY = event.getRawY(); // 抬起时的纵坐标
                                float disX = endX - touchDownX;
                                float disY = endY - touchDownY;
                                triggeredTouchMove = false;
                                // Example: a start Y of 800 and an end Y of 300 give disY = -500,
                                // so the swipe counts as upward, toward the next page.
                                touchMoveUp = disY > 0 ? false : true;
                                // 上下滑动
                                if (!touchMoveUp && selectedPosition == 0) {
                                    if (shortVideoToast != null) {
                                        shortVideoToast.show("已经是第一个视频啦");
                                    } else
                                        SlugLog.e(TAG, "messageTips is null");
                                }
                                else if (touchMoveUp) {
                                    //上中的倒数1
                                    if (allowLoadMoreData && selectedPosition >= (videoInfoArr.size() - 2)) {
                                        allowLoadMoreData = false;
                                        fetchVideoListData(false);
                                    }
                                    //上中的倒数最后一个
                                    else if (selectedPosition >= (videoInfoArr.size() - 1)) {
                                        if (shortVideoToast != null)
                                            shortVideoToast.show("已经是最后一个视频啦");
                                        else
                                            SlugLog.e(TAG, "messageTips is null");
                                    }
                                }

                                SlugLog.i(TAG, "VPageViewScroll,X2:" + disX + ";Y2:" + disY);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ex) {
                        SlugLog.e(TAG, ex);
                    }
                    return false;
                }
            });


            verticalViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                int scrollingPosition = 0;
                boolean isUpMove = false;
                boolean isDownMove = false;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    scrollingPosition = position;
                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        SlugLog.i(TAG, "start onPageSelected:" + position);
                        selectedPosition = position;
                        SlugLog.i(TAG, "videoInfoArr：" + videoInfoArr.size());
                        int sourceSize=videoInfoArr.size();
                        if ((remainSize + selectedPosition + 1) >= sourceSize && allowLoadMoreData) {
                            allowLoadMoreData = false;
                            fetchVideoListData(false);
                        }
                    } catch (Exception ex) {
                        SlugLog.e(TAG, ex);
                    }
                }


                @Override
                public void onPageScrollStateChanged(int state) {
                    try {
                        SlugLog.i(TAG, "VPageViewScroll，onPageScrollStateChanged，getCurrentItem:" + verticalViewPager.getCurrentItem());
                        int nowPosition = verticalViewPager.getCurrentItem();
                        if (nowPosition > selectedPosition) {
                            isUpMove = true;
                            isDownMove = false;
                        } else if (nowPosition < selectedPosition) {
                            isUpMove = false;
                            isDownMove = true;
                        } else if (nowPosition == selectedPosition) {
                            nowPosition = scrollingPosition;
                        }
                    } catch (Exception ex) {
                        SlugLog.e(TAG, ex);
                    }
                }
            });
            //effect
            verticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                }
            });
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    /**
     * Creates a player bound to the item and initializes it for the item's mode. Returns null if
     * construction or init throws.
     */
    public ShortVideoPlayer addPlayerView(VideoInfo videoInfo, boolean fullScreenState) {
        try {
            SlugLog.i(TAG, "start addPlayerView curTime:"+System.currentTimeMillis());
            ShortVideoPlayer curShortVideoPlayer = new ShortVideoPlayer(context, videoInfo);
            curShortVideoPlayer.init(videoInfo.mode);

            SlugLog.i(TAG, "start videoAdded curTime:"+System.currentTimeMillis());
            return curShortVideoPlayer;
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
        return null;
    }

    /**
     * One pager page: a full-size wrapper that receives the pooled player, with a title bar,
     * uploader name and avatar drawn above it.
     */
    public class VerticalViewItem extends RelativeLayout {

        private Context context;//上下文
        private int position;

        public TextView videoTitle;
        public RelativeLayout mediaPlayerWrap;

        public VerticalViewItem(Context context, int position) {
            super(context);
            this.context = context;
            this.position = position;
            getViews();

        }

        @TargetApi(17)
        private void getViews() {
            try {
                SlugLog.i(TAG, "start getViews：" + selectedPosition);
                VideoInfo videoInfo = videoInfoArr.get(position);
                if (videoInfo == null)
                    return;

                mediaPlayerWrap = new RelativeLayout(context);
                RelativeLayout.LayoutParams imageParams = SlugUtil.getRelativeMatchLayoutParams();
                addView(mediaPlayerWrap, imageParams);

                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setBackgroundResource(R.drawable.slugsdk_sview_title_bg);

                RelativeLayout.LayoutParams ddddParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                ddddParams.height = SlugUtil.densityPx(context, 130);
                addView(frameLayout, ddddParams);

                //标题
                videoTitle = new TextView(context);
                String videoTitleStr = videoInfo.title;
                videoTitle.setText(videoTitleStr);
                videoTitle.setTextColor(SlugUtil.HextoColor("#ffffffff"));
                videoTitle.setTextSize(15);
                videoTitle.setMaxLines(1);
                videoTitle.setEllipsize(TextUtils.TruncateAt.END);
                RelativeLayout.LayoutParams videoTitleParams = SlugUtil.getRelativeWrapLayoutParams();
                // The width is half the screen minus the same left margin, so the title always
                // ends at the horizontal center and ellipsizes beyond that.
                videoTitleParams.width = getResources().getDisplayMetrics().widthPixels / 2 - SlugUtil.dpToPx(context, 62);
                videoTitleParams.leftMargin = SlugUtil.dpToPx(context, 62);
                videoTitleParams.topMargin = SlugUtil.dpToPx(context, 12);
                addView(videoTitle, videoTitleParams);

                TextView userName = new TextView(context);
                userName.setId(generateViewId());
                String userNameStr = videoInfo.userName;
                // Names longer than 16 characters are cut; a 20-character name shows its first 16
                // followed by "...".
                if (userNameStr.length() > 16)
                    userNameStr = userNameStr.substring(0, 16) + "...";
                userName.setText(userNameStr);
                userName.setTextColor(SlugUtil.HextoColor("#ffffffff"));
                userName.setTextSize(11);
                RelativeLayout.LayoutParams userNameParams = SlugUtil.getRelativeWrapLayoutParams();
                userNameParams.addRule(ALIGN_PARENT_RIGHT);
                userNameParams.topMargin = SlugUtil.dpToPx(context, 16);
                userNameParams.rightMargin = SlugUtil.dpToPx(context, 92);
                addView(userName, userNameParams);

                // Mode 2 adds an attribution line below the user name and aligned to its start,
                // which is why the name gets a generated id.
                if (videoInfo.mode == 2) {
                    //投稿
                    TextView bliLogo = new TextView(context);
                    bliLogo.setText("来自哔哩哔哩UP主的投稿");
                    bliLogo.setTextColor(SlugUtil.HextoColor("#FF91959A"));
                    bliLogo.setTextSize(7);
                    RelativeLayout.LayoutParams bliLogoParams = SlugUtil.getRelativeWrapLayoutParams();
                    bliLogoParams.addRule(ALIGN_START, userName.getId());
                    bliLogoParams.addRule(BELOW, userName.getId());
                    addView(bliLogo, bliLogoParams);
                }


                //头像
                ImageView userAvatar = new ImageView(context);
                userAvatar.setId(generateViewId());
                String userAvatarUrl = videoInfo.userAvatar;
                // An empty avatar URL falls back to the bundled icon; otherwise a round image is
                // loaded from the URL.
                if (TextUtils.isEmpty(userAvatarUrl))
                    userAvatar.setImageResource(R.drawable.slugsdk_title_user_icon);
                else
                    ImageLoaderUitl.loadRoundImageForImageView(userAvatarUrl, userAvatar);
                RelativeLayout.LayoutParams userAvatarParams = SlugUtil.getRelativeWrapLayoutParams();
                // Placed before the name in layout direction, so the avatar sits just ahead of it.
                userAvatarParams.addRule(START_OF, userName.getId());
                userAvatarParams.topMargin = SlugUtil.dpToPx(context, 11);
                userAvatarParams.rightMargin = SlugUtil.dpToPx(context, 3);
                userAvatarParams.width = SlugUtil.dpToPx(context, 24);
                userAvatarParams.height = SlugUtil.dpToPx(context, 24);
                addView(userAvatar, userAvatarParams);

            } catch (Exception ex) {
                SlugLog.e(TAG, ex);
            }
        }

        /**
         * A pooled player may still be attached to the wrapper of an earlier page. It is detached
         * first because a view can have only one parent, then added full-size to this page.
         */
        private void initVideoView() {
            try {
                VideoInfo videoInfo = videoInfoArr.get(position);
                if (videoInfo == null)
                    return;

                ShortVideoPlayer shortVideoPlayer = videoInfo.shortVideoPlayer;
                if (shortVideoPlayer != null && shortVideoPlayer.getParent() != null)
                    ((ViewGroup) shortVideoPlayer.getParent()).removeView(shortVideoPlayer);

                RelativeLayout.LayoutParams shortVideoPlayerParams = SlugUtil.getRelativeMatchLayoutParams();
                shortVideoPlayer.setBackgroundColor(SlugUtil.HextoColor("#ff000000"));
                mediaPlayerWrap.addView(shortVideoPlayer, shortVideoPlayerParams);
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }
        }
    }

    /**
     * Reschedules itself every second for as long as it lives, including when no current player
     * exists yet or updateSeekProcess throws, so only releasePlayTimeHandler stops it.
     */
    private void startPlayTimeHandler() {
        try {
            playTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (curShortPlayVideo == null) {
                            playTimeHandler.postDelayed(this, ONE_SECOND);
                            return;
                        }

                        curShortPlayVideo.updateSeekProcess();
                    } catch (Exception ex) {
                        SlugLog.e(TAG, ex);
                    }
                    playTimeHandler.postDelayed(this, ONE_SECOND);
                }
            };
            playTimeHandler.postDelayed(playTimeRunnable, ONE_SECOND);
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    /**
     * Removes the pending runnable and drops it, so a second call finds nothing to remove.
     */
    private void releasePlayTimeHandler() {
        try {
            SlugLog.i(TAG, "start releasePlayTimeHandler");
            if (playTimeHandler != null && playTimeRunnable != null) {
                try {
                    playTimeHandler.removeCallbacks(playTimeRunnable);
                    playTimeRunnable = null;
                } catch (Exception ex) {
                    SlugLog.e(TAG, ex);
                }
            }
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    /**
     * Stops the players and handler messages, then the progress timer, then the adult check.
     * destroy alone leaves the timer running.
     */
    public void itemVideoDestroy() {
        try {
            SlugLog.i(TAG, "start itemVideoDestroy");
            destroy();
            releasePlayTimeHandler();
            if (adultCertify != null)
                adultCertify.destroy();
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    /**
     * Drops each item's player reference, then destroys and detaches every pooled player, and
     * nulls the list and both pools. Pending handler messages and posts are removed last, so a
     * late list response can't rebuild views on the cleared state.
     */
    public void destroy() {
        try {
            if (shortVideoToast != null)
                shortVideoToast.destroy();

            lastShortPlayVideo = null;
            for (VideoInfo videoInfo : videoInfoArr) {
                if (videoInfo.shortVideoPlayer != null) {
                    videoInfo.shortVideoPlayer = null;
                }
            }
            videoInfoArr.clear();
            videoInfoArr = null;

            for (ShortVideoPlayer shortVideoPlayer : tgaShortVideoPlayerList) {
                shortVideoPlayer.destroy();

                if (shortVideoPlayer.getParent() != null)
                    ((ViewGroup) shortVideoPlayer.getParent()).removeView(shortVideoPlayer);
            }

            for (ShortVideoPlayer shortVideoPlayer : bliShortVideoPlayerList) {
                shortVideoPlayer.destroy();

                if (shortVideoPlayer.getParent() != null)
                    ((ViewGroup) shortVideoPlayer.getParent()).removeView(shortVideoPlayer);
            }

            tgaShortVideoPlayerList = null;
            bliShortVideoPlayerList = null;

            // The current player is detached from its page as well, in case it is not in either
            // pool.
            if (curShortPlayVideo != null) {
                if (curShortPlayVideo.getParent() != null)
                    ((ViewGroup) curShortPlayVideo.getParent()).removeView(curShortPlayVideo);
                curShortPlayVideo = null;
            }

            if (handler != null)
                handler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {
            SlugLog.e(TAG, ex);
        }
    }

    private void initRegister() {

    }
}
