/*
 * Adapts the BiliPlayer SDK controller to the IPlayVideo player interface. init registers the SDK
 * with the app key and secret from SlugConfig, builds a centered container and creates the
 * controller inside it. play then loads an item by its BV id, and setPlayListener translates
 * controller state and buffering events into OnPlayListener calls. Quality labels are translated
 * in both directions through a small map. Most methods do nothing when the controller is null, so
 * init must run before play or setPlayListener, and release leaves the object inert.
 */
package com.tencent.slugsdk.model;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bilibili.biliplayersdk.BiliPlayerController;
import com.bilibili.biliplayersdk.BiliPlayerError;
import com.bilibili.biliplayersdk.BiliPlayerItem;
import com.bilibili.biliplayersdk.BiliPlayerOptions;
import com.bilibili.biliplayersdk.BiliPlayerQuality;
import com.bilibili.biliplayersdk.BiliPlayerSDK;
import com.bilibili.biliplayersdk.BiliPlayerState;
import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.util.SlugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BliPlayVideo implements IPlayVideo {
    private static final String TAG = "BliPlayVideo";
    /**
     * Null before init and after release; most methods check it first.
     */
    private BiliPlayerController biliPlayerController;
    /**
     * Id of the last item passed to play, kept for log messages.
     */
    private String vid;
    /**
     * Maps caller-facing quality labels to SDK qualities. Each label has a distinct value, so the
     * reverse lookup finds at most one key.
     */
    private Map<String, BiliPlayerQuality> qualityMap;
    private FrameLayout frameLayout;
    private OnPlayListener listener;
    /**
     * Set by seekTo and cleared at the next buffering end, which then reports seek completion
     * instead of playing.
     */
    private boolean isSeek;

    @Override
    public void createPlayVideo(Context context) {

    }

    /**
     * Must be called before the other methods: it fills the quality map used by play and
     * switchDefinition and creates the controller that the rest check for.
     */
    @Override
    public void init(Context activity, int playMode, String title, String desc) {
        qualityMap = new HashMap<>();
        qualityMap.put("流畅", BiliPlayerQuality.QUALITY_360P);
        qualityMap.put("清晰", BiliPlayerQuality.QUALITY_480P);
        qualityMap.put("高清", BiliPlayerQuality.QUALITY_720P);

        BiliPlayerSDK.register(SlugConfig.getInstance().getBliAppKey(), SlugConfig.getInstance().getBliAppSecret());

        // The container spans the parent's width, takes its height from its content and is
        // centered.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(layoutParams);

        biliPlayerController = BiliPlayerController.create(activity, frameLayout);

    }

    @Override
    public View getView() {
        return frameLayout;
    }

    @Override
    public void start() {
        SlugLog.d(TAG, "start vid : " + vid);
        if (biliPlayerController != null) {
            biliPlayerController.play();
        }
    }

    @Override
    public void pause() {
        SlugLog.d(TAG, "pause vid : " + vid);
        if (biliPlayerController != null) {
            biliPlayerController.pause();
        }
    }

    @Override
    public void setMode(int mode) {

    }

    @Override
    public void reset() {

    }

    /**
     * Shuts down the controller and empties the container. Both are set to null, so later calls do
     * nothing and getView returns null. Errors are only logged.
     */
    @Override
    public void release() {
        try {
            if (biliPlayerController != null) {
                biliPlayerController.shutDown();
                biliPlayerController = null;
            }
            if (frameLayout != null) {
                frameLayout.removeAllViews();
                frameLayout = null;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, "destroy error :" + e);
        }
    }

    /**
     * Marks a pending seek so that the next buffering end is reported as seek completion.
     */
    @Override
    public void seekTo(int position) {
        if (biliPlayerController != null) {
            biliPlayerController.seekTo(position);
            isSeek = true;
        }
    }

    @Override
    public void seekTo(int position, int mSec) {
        if (biliPlayerController != null) {
            biliPlayerController.seekTo(position);
            isSeek = true;
        }
    }

    /**
     * Returns 0 when no controller exists.
     */
    @Override
    public long getDurationMs() {
        if (biliPlayerController == null) {
            return 0;
        }
        return biliPlayerController.getTotalDuration();
    }

    @Override
    public long getCurrentPositionMs() {
        if (biliPlayerController == null) {
            return 0;
        }
        return biliPlayerController.getCurrentPosition();
    }

    /**
     * Loads the item without starting it, so playback begins only when start is called. The label
     * in videoDefine selects the quality, with 720P for unknown labels. Playback loops from
     * position 0 at normal speed, unmuted, without the SDK's default audio focus handling.
     */
    @Override
    public void play(Context mContext, VideoParam param) {
        SlugLog.d(TAG, "play : " + param.vid);
        if (biliPlayerController == null) {
            return;
        }
        vid = param.vid;
        BiliPlayerOptions options = new BiliPlayerOptions.Builder()
                .setQuality(getBliQuality(param.videoDefine))
                .setAutoStart(false)
                .setStartPosition(0)
                .setPlayRate(1.0f)
                .setAutoLoop(true)
                .setMute(false)
                .useDefaultAudioFocusProcessor(false)
                .build();
        BiliPlayerItem item = new BiliPlayerItem.Builder().setBvId(param.vid).build();
        biliPlayerController.playWithItem(item, options);
    }

    /**
     * The result of the quality change is only logged; the listener is not told.
     */
    @Override
    public void switchDefinition(String definition) {
        SlugLog.d(TAG, "switchDefinition : " + definition);
        if (biliPlayerController != null) {
            biliPlayerController.changeQuality(getBliQuality(definition), new BiliPlayerController.VideoQualityListener() {
                @Override
                public void onQualityChangedSuccess(BiliPlayerQuality oldQuality, BiliPlayerQuality newQuality) {
                    SlugLog.d(TAG, "onQualityChangedSuccess : " + oldQuality.name() + "   " + newQuality.name());
                }

                @Override
                public void onQualityChangedFailed() {
                    SlugLog.d(TAG, "onQualityChangedFailed");
                }
            });
        }
    }

    /**
     * The listener is stored only if the controller exists, so a call before init drops it. Once
     * the item is prepared, the listener receives the supported quality labels and the current
     * one, then onPrepare. Playing sends 1, buffering start sends 3, completion calls
     * onCompletion, and any SDK error is reported as code 0.
     */
    @Override
    public void setPlayListener(OnPlayListener listener) {
        if (biliPlayerController == null) {
            return;
        }
        this.listener = listener;
        biliPlayerController.setPlayerStateListener(new BiliPlayerController.PlayerStateListener() {
            @Override
            public void onStateUpdate(BiliPlayerState playerState) {
                SlugLog.d(TAG, "onStateUpdate : " + playerState.name() + "    vid: " + vid);
                switch (playerState) {
                    case STATE_PREPARED:
                        // Qualities missing from the map come back as the default label, so the
                        // list can hold the same label more than once.
                        List<BiliPlayerQuality> biliPlayerQualitys = biliPlayerController.getSupportQualities();
                        List<String> definations = new ArrayList<>();
                        SlugLog.d(TAG, "BiliPlayerQuality size: " + biliPlayerQualitys.size() + "  current：" + biliPlayerController.getCurrentQuality());
                        for (BiliPlayerQuality quality : biliPlayerQualitys) {
                            SlugLog.d(TAG, "BiliPlayerQuality name: " + quality.name());
                            definations.add(getVideoDefine(quality));
                        }
                        listener.onNetInfoUpdate(definations, getVideoDefine(biliPlayerController.getCurrentQuality()));
                        listener.onPrepare();
                        break;
                    case STATE_PLAYING:
                        listener.onPlayInfoUpdate(1);
                        break;
                    case STATE_COMPLETED:
                        listener.onCompletion();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(BiliPlayerError biliPlayerError) {
                SlugLog.d(TAG, "onBufferingStart : " + biliPlayerError.name());
                listener.onError(0);
            }
        });

        biliPlayerController.setBufferingStateListener(new BiliPlayerController.BufferingStateListener() {
            @Override
            public void onBufferingStart() {
                SlugLog.d(TAG, "onBufferingStart");
                listener.onPlayInfoUpdate(3);
            }

            @Override
            public void onBufferingEnd() {
                SlugLog.d(TAG, "onBufferingEnd");
                // Example: seekTo sets the flag and buffering start sends 3. This end then sends
                // onSeekComplete and clears the flag, and the next buffering end sends 1 again.
                if (isSeek) {
                    listener.onSeekComplete();
                    isSeek = false;
                } else {
                    listener.onPlayInfoUpdate(1);
                }

            }
        });
    }

    /**
     * Example: 清晰 returns QUALITY_480P, while a null or unknown label falls back to QUALITY_720P.
     */
    private BiliPlayerQuality getBliQuality(String videoDefine) {
        BiliPlayerQuality quality = qualityMap.get(videoDefine);
        if (quality != null) {
            return quality;
        }
        return BiliPlayerQuality.QUALITY_720P;
    }

    /**
     * Reverse lookup that compares enum names over the map entries. A quality with no label yields
     * the 720P label, matching the fallback in getBliQuality.
     */
    private String getVideoDefine(BiliPlayerQuality quality) {
        Set<Map.Entry<String, BiliPlayerQuality>> entries = qualityMap.entrySet();
        for (Map.Entry<String, BiliPlayerQuality> item : entries) {
            if (item.getValue() != null && item.getValue().name().equals(quality.name())) {
                return item.getKey();
            }
        }
        return "高清";
    }

    /**
     * True only while a controller exists and reports STATE_PLAYING.
     */
    @Override
    public boolean isPlaying() {
        return biliPlayerController != null && biliPlayerController.getPlayerState() == BiliPlayerState.STATE_PLAYING;
    }
}
