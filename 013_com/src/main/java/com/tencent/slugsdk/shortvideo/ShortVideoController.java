/*
 * Overlay controls for a short-video player: newInstance inflates the layout and runs initView,
 * which looks up the child views, widens margins on notch screens, creates MessageTips and wires
 * the listeners before setData pads the seek row. User drags, taps and definition picks update the
 * widgets and are forwarded to the OnStatusListener, while the player pushes state back through
 * setSeekTotalTime, setSeekCurrentTime, updatePlayStatus and initDefine. One Handler runnable
 * hides the control bar delayDismissTime ms after it is shown, and it is removed while dragging,
 * when the definition panel opens and when the bar slides out.
 */
package com.tencent.slugsdk.shortvideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.slugsdk.R;
import com.tencent.slugsdk.SlugWebActivity;
import com.tencent.slugsdk.shortvideo.adapter.DefinitionItemAdapter;
import com.tencent.slugsdk.shortvideo.bean.VideoInfo;
import com.tencent.tga.liveplugin.live.common.util.AnimationUtil;
import com.tencent.tga.liveplugin.base.util.NoDoubleClickUtils;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNotchScreen;
import com.tencent.slugsdk.util.SlugUtil;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoController extends RelativeLayout {
    private static final String TAG = "ShortVideoController";
    /**
     * Minutes are not capped at 59, so 125 seconds prints "02:05" and 3725 seconds prints "62:05".
     */
    private final String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";
    /**
     * Milliseconds the control bar stays visible before delayRunnable hides it.
     */
    private final int delayDismissTime = 3000;
    public TextView totalTime, currentPlayTime, definition;
    public SeekBar progressBar;
    public List<String> defnInfos = new ArrayList<>();
    private RelativeLayout controllerLayout, videoLayout;
    private FrameLayout playerDefinition;
    private ListView definitionList;
    private DefinitionItemAdapter definitionItemAdapter = null;
    private ImageView bottomPauseImg;
    private boolean isPause;
    /**
     * Index of the active definition in defnInfos; indexOf makes it -1 when initDefine's current
     * name is not in the list.
     */
    private int selectedPostion = 0;
    /**
     * Last position the user dragged to, in seconds, sent to listener.seekTo when the drag ends.
     */
    private int currentPostion = 0;
    private OnStatusListener listener;
    private Handler handler;
    private Runnable delayRunnable;
    /**
     * While true, setSeekCurrentTime ignores player updates so they do not move the thumb under
     * the user's finger.
     */
    private boolean isSeeking = false;

    private MessageTips messageTips;
    /**
     * Set only by updatePlayStatus(2); while set, taps on the video area do nothing.
     */
    private boolean isError = false;

    public ShortVideoController(Context context) {
        super(context);
    }

    public ShortVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Use this factory rather than the constructors: only it runs initView, so otherwise every
     * view field stays null; the layout's root must be a ShortVideoController for the cast to
     * hold.
     */
    public static ShortVideoController newInstance(Context context, VideoInfo info) {
        ShortVideoController view = (ShortVideoController) LayoutInflater.from(context).inflate(R.layout.slugsdk_svideo_player_controller, null);
        view.initView(info);
        return view;
    }

    private void initView(VideoInfo info) {
        totalTime = (TextView) findViewById(R.id.sVideoTotalTime);
        currentPlayTime = (TextView) findViewById(R.id.sVideoCurrentPlayTime);
        definition = (TextView) findViewById(R.id.sVideoDefinition);
        progressBar = (SeekBar) findViewById(R.id.sVideoProgressBar);
        progressBar.setThumb(getResources().getDrawable(R.drawable.slugsdk_svideo_player_seekbar_thumb));
        definitionList = (ListView) findViewById(R.id.sVideoDefinitionList);
        playerDefinition = (FrameLayout) findViewById(R.id.sVideoDefinitionLayout);
        controllerLayout = (RelativeLayout) findViewById(R.id.sVideoControllerLayout);
        bottomPauseImg = (ImageView) findViewById(R.id.sVideoStartPauseBtn);
        videoLayout = (RelativeLayout) findViewById(R.id.sVideoLayout);

        // The notch height is added once to the video's right margin and twice to the definition
        // panel's width, and only when the activity reference is still alive and reports a notch.
        int notchHeight = 0;
        if(null != SlugWebActivity.weakReference.get() && SlugNotchScreen.isNotchScreen(SlugWebActivity.weakReference.get())){
            notchHeight = SlugNotchScreen.getNotchHeight(getContext());
        }

        RelativeLayout.LayoutParams params = (LayoutParams) videoLayout.getLayoutParams();
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.slugsdk_main_right_width) + notchHeight;
        videoLayout.setLayoutParams(params);

        params = (LayoutParams) playerDefinition.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.slugsdk_svideo_define_width) + notchHeight * 2;
        playerDefinition.setLayoutParams(params);

        // MessageTips must exist before setData, which immediately sends it the loading status.
        initMediaPlayerPauseView();
        initListener();

        setData(info);

        // The listeners only touch handler when an event fires, so creating it after initListener
        // is enough; it posts to the looper of the thread that builds the view.
        handler = new Handler();
        delayRunnable = new Runnable() {
            @Override
            public void run() {
                controllerLayout.setVisibility(View.INVISIBLE);
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initMediaPlayerPauseView() {
        try {
            SlugLog.i(TAG, "start initMediaPlayerPauseView");
            // Pressing the tips' OK button resumes playback through showPlayView.
            messageTips = new MessageTips(getContext(), this);

            messageTips.setButtonCallback(new MessageTips.TipsButtonCallback() {
                @Override
                public void okCallback() {
                    showPlayView();
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Pads the seek row so it lines up with the letterboxed video width, assuming a landscape
     * screen; the ratio defaults to 16:9 when the size is unknown.
     */
    public void setData(VideoInfo info) {
        float videoRatio = 1.7777778f;
        if (info.width > 0 && info.height > 0)
            videoRatio = (float) info.width / (float) info.height;

        int padding = SlugUtil.dpToPx(getContext(), 26);
        // Example: a 2340x1080 screen with a 16:9 video gives 1080*1.777 = 1920 px of video, so
        // adding = (2340-1920)/2 = 210 px, added to the 26dp base.
        int adding = (getResources().getDisplayMetrics().widthPixels -
                (int) ((float) getResources().getDisplayMetrics().heightPixels * videoRatio)) / 2;
        // A video wider than the screen makes adding negative, so it is clamped to keep just the
        // base padding.
        if (adding < 0)
            adding = 0;
        padding += adding;

        ((LinearLayout) findViewById(R.id.sVideoControllerSeek)).setPadding(padding, 0, padding, 0);
        // 1: loading
        messageTips.updatePlayStatus(1, "");
    }

    /**
     * Any type other than 2 clears the error flag, so a later loading or playing status re-enables
     * taps on the video.
     */
    public void updatePlayStatus(int type) {
        String msg = "";
        // 2: playback error
        if (type == 2) {
            isError = true;
            msg = "播放失败，请重试";
        } else {
            isError = false;
        }
        messageTips.updatePlayStatus(type, msg);
    }

    private void initListener() {
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Progress is in seconds, because setSeekTotalTime sets the max in seconds;
                    // only user drags are recorded, so the player's own setProgress calls do not
                    // change currentPostion.
                    if (fromUser) {
                        currentPostion = progress;
                        currentPlayTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, progress / 60, progress % 60));
                    }
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                SlugLog.d(TAG, "onStartTrackingTouch");
                isSeeking = true;
                // Cancels auto-hide so the bar cannot disappear mid-drag.
                handler.removeCallbacks(delayRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SlugLog.d(TAG, "onStopTrackingTouch");
                try {
                    // Status 3 is shown and the seek sent first; then the pause icon is restored,
                    // auto-hide is rescheduled and isSeeking is cleared last so player time
                    // updates resume.
                    updatePlayStatus(3);
                    listener.seekTo(currentPostion);
                    bottomPauseImg.setImageDrawable(getResources().getDrawable(R.drawable.slugsdk_svideo_controller_btn_pause));
                    handler.postDelayed(delayRunnable, delayDismissTime);
                    isPause = false;
                    isSeeking = false;
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
            }
        });

        definition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the panel refreshes the adapter with the current selection, hides the
                // control bar and cancels auto-hide so nothing reopens over the list.
                if (playerDefinition != null && definitionList != null) {
                    SlugLog.i(TAG, "addPlayerDefinition notifyDataSetChanged" + defnInfos.toString() + ";selectedPostion:" + selectedPostion);
                    if (definitionItemAdapter != null) {
                        definitionItemAdapter.notifyDataSetChanged();
                        definitionItemAdapter.setSelectedItem(selectedPostion);
                    }
                    setDefineView(View.VISIBLE);
                    controllerLayout.setVisibility(View.INVISIBLE);
                    handler.removeCallbacks(delayRunnable);
                }
            }
        });

        videoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isError) {
                    return;
                }
                // Priority: a double click pauses, otherwise a single tap first closes an open
                // definition panel, and only then toggles the control bar.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    showPauseView();
                } else if (playerDefinition.getVisibility() == View.VISIBLE) {
                    setDefineView(View.INVISIBLE);
                } else
                    setVisibilityAnim(controllerLayout.getVisibility());
            }
        });

        bottomPauseImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPause) {
                    showPlayView();
                } else {
                    showPauseView();
                }
            }
        });
    }

    /**
     * Sets status 0 on the tips, tells the listener, closes the definition panel and switches the
     * button to the play icon; the auto-hide timer is left as it is.
     */
    private void showPauseView() {
        // 0: paused
        messageTips.updatePlayStatus(0, "");

        if (listener != null)
            listener.pauseClick();
        isPause = true;
        setDefineView(View.INVISIBLE);
        bottomPauseImg.setImageDrawable(getResources().getDrawable(R.drawable.slugsdk_svideo_controller_btn_play));
    }

    /**
     * Mirrors showPauseView but leaves the tips alone and restarts auto-hide, since playback is
     * resuming.
     */
    private void showPlayView() {
        if (listener != null)
            listener.playClick();
        handler.postDelayed(delayRunnable, delayDismissTime);
        isPause = false;
        bottomPauseImg.setImageDrawable(getResources().getDrawable(R.drawable.slugsdk_svideo_controller_btn_pause));
    }

    /**
     * visibility is the bar's current state: a hidden bar slides in and auto-hide is scheduled, a
     * shown bar slides out and auto-hide is cancelled. The visibility flag changes only at the
     * animation's end, so a second tap during the animation still sees the old state.
     */
    private void setVisibilityAnim(int visibility) {
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            controllerLayout.startAnimation(AnimationUtil.bottomIn(getContext(), new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    controllerLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }));
            handler.postDelayed(delayRunnable, delayDismissTime);
        } else {
            controllerLayout.startAnimation(AnimationUtil.bottomOut(getContext(), new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    controllerLayout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }));
            handler.removeCallbacks(delayRunnable);
        }
    }

    public void setOnStatusListener(OnStatusListener listener) {
        this.listener = listener;
    }

    public void setSeekTotalTime(long minTime) {
        // The max is in seconds, cast to int; for example 95 sets max 95 and shows "01:35".
        progressBar.setMax((int) minTime);
        totalTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, minTime / 60, minTime % 60));
    }

    public void setSeekCurrentTime(long minTime) {
        if (isSeeking) {
            return;
        }
        currentPlayTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, minTime / 60, minTime % 60));
        progressBar.setProgress((int) minTime);

    }

    /**
     * Replaces the list, shows defn as the label and rebuilds the adapter; only a list-item click
     * notifies the listener, while the adapter's onSelect just updates the label.
     */
    public void initDefine(List<String> defnInfos, String defn) {
        SlugLog.i(TAG, "addPlayerDefinition defnInfos" + this.defnInfos.toString());
        this.defnInfos = defnInfos;
        definition.setText(defn);

        selectedPostion = defnInfos.indexOf(defn);
        definitionItemAdapter = new DefinitionItemAdapter(getContext(), selectedPostion, this.defnInfos);

        definitionList.setAdapter(definitionItemAdapter);
        definitionItemAdapter.setSelectedItem(selectedPostion);
        definitionItemAdapter.setListener(new DefinitionItemAdapter.OnSelectListener() {
            @Override
            public void onSelect(@NonNull String getDefName) {
                definition.setText(getDefName);
            }
        });

        definitionList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // If switchDefinition throws, the catch skips the label, selection and panel
                    // updates, so the old definition stays shown.
                    String getDefName = ShortVideoController.this.defnInfos.get(position);
                    SlugLog.i(TAG, "getDefName:" + getDefName + ";position:" + position);
                    listener.switchDefinition(getDefName);
                    definition.setText(getDefName);
                    selectedPostion = position;
                    definitionItemAdapter.setSelectedItem(selectedPostion);

                    setDefineView(View.INVISIBLE);
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }
            }
        });
    }

    public void show() {
        // The check stops a repeat call from posting a second hide timer while the bar is already
        // showing.
        if (controllerLayout.getVisibility() != View.VISIBLE) {
            controllerLayout.setVisibility(View.VISIBLE);
            handler.postDelayed(delayRunnable, delayDismissTime);
        }
    }

    /**
     * Returns to the playing look with the pause icon and hides both panels; a pending hide timer
     * is not cancelled.
     */
    public void resetStatus() {
        isPause = false;
        setDefineView(View.INVISIBLE);
        controllerLayout.setVisibility(View.INVISIBLE);
        bottomPauseImg.setImageDrawable(getResources().getDrawable(R.drawable.slugsdk_svideo_controller_btn_pause));
    }

    public void destroy() {
        try {
            // messageTips is nulled after release, so a second destroy does nothing.
            if (messageTips != null) {
                messageTips.destroy();
                messageTips = null;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * All panel visibility changes pass through here so the listener always hears onDefineChange.
     */
    private void setDefineView(int visibility) {
        playerDefinition.setVisibility(visibility);
        if (listener != null)
            listener.onDefineChange(visibility);
    }

    /**
     * Callbacks to the player host; addDanmu and setDanmuSwitch are never called from this class.
     */
    interface OnStatusListener {
        void pauseClick();

        void playClick();

        void seekTo(int totalTime);

        void switchDefinition(String defName);

        void addDanmu(String text);

        void setDanmuSwitch(boolean isChecked);

        void onDefineChange(int visibility);
    }

}
