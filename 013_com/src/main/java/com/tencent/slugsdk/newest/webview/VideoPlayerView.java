/*
 * Builds a video player overlay in a FrameLayout around an IPlayVideo instance. The video surface
 * sits beneath a replay button, a notice text, a loading spinner, a bottom controller bar, a top
 * title bar and a right-hand definition list. The constructor copies the drawables cached by
 * VideoInfo.setResourceFn and sets up the player from SlugConfig. It then either starts playback
 * at once or, when not on Wi-Fi, waits for the replay button to be tapped. Player callbacks post
 * their UI work to playTimeHandler, which also runs the one-second progress ticker and the
 * five-second auto-hide. The flags isPlaying, prepared, enterBackground and isPlayingBeforePause
 * are read and written by the buttons, the player listener and the host's pause, start, reload and
 * release calls.
 */
package com.tencent.slugsdk.newest.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.model.IPlayVideo;
import com.tencent.slugsdk.model.PlayVideo;
import com.tencent.slugsdk.model.VideoParam;
import com.tencent.slugsdk.newest.webview.adapter.DefinitionItemAdapter;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNetWork;
import com.tencent.slugsdk.util.SlugUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The host creates one instance per video and adds it to the window's decor view. release() later
 * removes it from there, so the view must be a direct child of that decor view.
 */
public class VideoPlayerView extends FrameLayout {
	private static final String TAG = "VideoPlayerView";

	/**
	 * video info
	 */
	public static class VideoInfo {
		/**
		 * Process-wide cache of drawables and resource ids, looked up by name in the host package.
		 * setResourceFn must run before a VideoPlayerView is built, because the constructor copies
		 * these drawables and the layout inflation uses these ids.
		 */
		public static Drawable playDrawable;
		public static Drawable pauseDrawable;
		public static Drawable enterFullscreenDrawable;
		public static Drawable exitFullscreenDrawable;
		public static Drawable progressDrawable;
		public static Drawable loadingDrawable;
		public static Drawable replayDrawable;
		public static int layoutPlayerTitle;
		public static int layoutPlayerDefinition;
		public static int layoutPlayerController;
		public static int videoTitle;
		public static int backBtn;
		public static int definitionList;
		public static int startPauseBtn;
		public static int currentPlayTime;
		public static int totalTime;
		public static int progressBar;
		public static int definition;
		public static int fullScreenBtn;
		
		/**
		 * Each entry is looked up only while it is still null or 0, so repeat calls cost nothing
		 * once everything is cached. getIdentifier returns 0 for a missing name, and
		 * getDrawable(0) throws Resources.NotFoundException. That exception is caught and logged,
		 * and every lookup after the failing one is skipped for this call.
		 */
		public static void setResourceFn(Context context) {
			try {
				Resources resources = context.getResources();
				String packageName = context.getPackageName();
				
				if (playDrawable == null) {
					playDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_btn__play", "drawable", packageName));
				}
				
				if (pauseDrawable == null) {
					pauseDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_btn_pause", "drawable", packageName));
				}
				
				if (enterFullscreenDrawable == null) {
					enterFullscreenDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_btn_enter_fullscreen", "drawable", packageName));
				}
				
				if (exitFullscreenDrawable == null) {
					exitFullscreenDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_btn_exit_fullscreen", "drawable", packageName));
				}
				
				if (progressDrawable == null) {
					progressDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_player_seekbar_thumb", "drawable", packageName));
				}
				
				if (loadingDrawable == null) {
					loadingDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_loading_animation", "drawable", packageName));
				}
				
				if (replayDrawable == null) {
					replayDrawable = resources.getDrawable(resources.getIdentifier("slugsdk_video_btn_replay", "drawable", packageName));
				}
				
				if (layoutPlayerTitle == 0) {
					layoutPlayerTitle = resources.getIdentifier("slugsdk_video_player_title", "layout", packageName);
				}
				
				if (layoutPlayerDefinition == 0) {
					layoutPlayerDefinition = resources.getIdentifier("slugsdk_video_player_definition", "layout", packageName);
				}
				
				if (layoutPlayerController == 0) {
					layoutPlayerController = resources.getIdentifier("slugsdk_video_player_controller", "layout", packageName);
				}
				
				if (videoTitle == 0) {
					videoTitle = resources.getIdentifier("slugsdkVideoTitle", "id", packageName);
				}
				
				if (backBtn == 0) {
					backBtn = resources.getIdentifier("slugsdkVideoBackBtn", "id", packageName);
				}
				
				if (definitionList == 0) {
					definitionList = resources.getIdentifier("slugsdkVideoDefinitionList", "id", packageName);
				}
				
				if (startPauseBtn == 0) {
					startPauseBtn = resources.getIdentifier("slugsdkVideoStartPauseBtn", "id", packageName);
				}
				
				if (currentPlayTime == 0) {
					currentPlayTime = resources.getIdentifier("slugsdkVideoCurrentPlayTime", "id", packageName);
				}
				
				if (totalTime == 0) {
					totalTime = resources.getIdentifier("slugsdkVideoTotalTime", "id", packageName);
				}
				
				if (progressBar == 0) {
					progressBar = resources.getIdentifier("slugsdkVideoProgressBar", "id", packageName);
				}
				
				if (definition == 0) {
					definition = resources.getIdentifier("slugsdkVideoDefinition", "id", packageName);
				}
				
				if (fullScreenBtn == 0) {
					fullScreenBtn = resources.getIdentifier("slugsdkVideoFullScreenBtn", "id", packageName);
				}
			} catch (Exception e) {
				SlugLog.e(TAG, e);
			}
		}
	}

	/**
	 * position parameter
	 */
	private class PositionParameter {
		/**
		 * Margin and size holder that nothing in this class reads or writes.
		 */
		public int leftMargin = 0;
		public int topMargin = 0;
		public int width = 0;
		public int height = 0;
	}

	/**
	 * Minutes and seconds, each padded to two digits; hours are not split out. For 125000 ms: 125
	 * s, then 125 / 60 = 2 and 125 % 60 = 5, giving "02:05". At 6000 s the minutes field grows to
	 * "100:00".
	 */
	private final static String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";
	private final static int ONE_SECOND = 1000;
	private ImageView startPauseBtn = null;
	private SeekBar progressBar = null;
	private TextView currentPlayTime = null;
	private TextView totalTime = null;
	/**
	 * Created with no Looper argument, so it is bound to the looper of the thread that constructs
	 * the view. All UI updates requested from player callbacks, and both the ticker and the
	 * auto-hide runnables, run on that thread.
	 */
	private Handler playTimeHandler = new Handler();
	/**
	 * The repeating progress ticker; non-null only while it is scheduled. releasePlayTimeHandler
	 * removes it by reference.
	 */
	private Runnable playTimeRunnable = null;
	/**
	 * The pending auto-hide task, or null when none is scheduled. delayHideUi uses this null check
	 * so that only one hide is pending at a time.
	 */
	private Runnable hideUiRunnable = null;
	private boolean isPlaying = false;
	private Activity context = null;
	private LinearLayout playerController = null;
	private LinearLayout playerTitle = null;
	private boolean isPortraitFullscreen = false;
	private boolean fullscreen = false;
	/**
	 * Whether playback should resume. pause() sets it, and onPrepare checks it to choose between
	 * autoplay and a paused first frame with the replay button.
	 */
	private boolean isPlayingBeforePause = true;
	private ImageView fullScreenBtn = null;
	/**
	 * The mode the view was created in. When true, the back and fullscreen buttons close the whole
	 * player through release() instead of switching modes.
	 */
	private boolean isFullscreenBeforeSwitch = false;
	private ViewGroup decorView = null;
	private ProgressBar loading = null;
	/**
	 * Seek target in milliseconds, saved while the user drags the seek bar and applied in
	 * onStopTrackingTouch.
	 */
	private int currentPostion = 0;
	private FrameLayout playerDefinition = null;
	/**
	 * Index into defnInfos of the current definition; -1 means none is selected.
	 */
	private int selectedPostion = -1;
	private List<String> defnInfos = null;
	private ListView definitionList = null;
	private DefinitionItemAdapter definitionItemAdapter = null;
	/**
	 * True between pause() and start(). While it is set, onPrepare defers its work through
	 * prepareDeferred.
	 */
	private boolean enterBackground = false;
	private TextView definition = null;
	private ImageView replayBtn = null;
	/**
	 * Set once initCustomMediaPlayer has run. Until then the replay button and reload() go through
	 * the Wi-Fi gate instead of the play/pause toggle.
	 */
	private boolean initedMediaPlayer = false;
	/**
	 * Stops repeated onNetInfoUpdate calls from building the definition panel more than once.
	 */
	private boolean addedPlayerDefinition = false;
	/**
	 * Static, so once a user accepts playback off Wi-Fi, every later instance in the process skips
	 * the Wi-Fi notice.
	 */
	private static boolean allowAutoPlayInNoWifi = false;
	private TextView playerTipsText = null;
	private String currentVid = null;
	private String currentTitle = null;
	private boolean isPlayedFailed = false;
	/**
	 * Set by onPrepare when it runs in the foreground, and cleared before each new play() request.
	 */
	private boolean prepared = false;
	private boolean prepareDeferred = false;
	/**
	 * The listener is kept here so that start() can call onPrepare again for a preparation that
	 * arrived while the host was paused.
	 */
	private IPlayVideo.OnPlayListener playListener = null;
	
	private static Drawable playDrawable;
	private static Drawable pauseDrawable;
	private static Drawable enterFullscreenDrawable;
	private static Drawable exitFullscreenDrawable;
	private static Drawable progressDrawable;
	private static Drawable loadingDrawable;
	private static Drawable replayDrawable;
	
	private IPlayVideo playVideo;
	private String APP_KEY;
	private int PLAT_FORM;
	private String STDFROM;
	/**
	 * Definition name passed in every VideoParam sent to play().
	 */
	private final String VIDEO_DEFINE = "shd";
	private static boolean initedSupperPlayer = false;
	private VideoPlayerCallback callback;
	
	public static interface VideoPlayerCallback {
		public void onViewFinish();
		public void onSwitchMode(boolean bIsFullScreen);
	}

	/**
	 * Only a strong reference to the Activity taken from the weak reference is stored; release()
	 * nulls it. Any exception during setup is caught and logged, leaving the view partly built.
	 */
	public VideoPlayerView(WeakReference<Activity> contextWeakReference, final String vid, final String title, final boolean fullscreen,
			final VideoPlayerCallback callback) {
		super(contextWeakReference.get());
		
		try {
			SlugLog.i(TAG, "new VideoPlayerView, vid:" + vid + "; title:" + title);
			this.context = contextWeakReference.get();
			this.currentVid = vid;
			this.currentTitle = title;
			this.callback = callback;
			this.setBackgroundColor(Color.BLACK);
			
			/**
			 * set resource
			 */
			synchronized (VideoPlayerView.class) {
				playDrawable = VideoInfo.playDrawable;
				pauseDrawable = VideoInfo.pauseDrawable;
				enterFullscreenDrawable = VideoInfo.enterFullscreenDrawable;
				exitFullscreenDrawable = VideoInfo.exitFullscreenDrawable;
				progressDrawable = VideoInfo.progressDrawable;
				loadingDrawable = VideoInfo.loadingDrawable;
				replayDrawable = VideoInfo.replayDrawable;
			}
			
			decorView = (ViewGroup) context.getWindow().getDecorView();
			this.fullscreen = fullscreen;
			isFullscreenBeforeSwitch = fullscreen;
			
			/**
			 * init player
			 */
			initSupperPlayer(context);
			
			/**
			 * replay button
			 */
			replayBtn = new ImageView(context);
			replayBtn.setImageDrawable(replayDrawable);
			replayBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						replayBtn.setVisibility(View.INVISIBLE);
						
						if (isPlayedFailed) {
							reload(currentVid, currentTitle);
						} else {
							if (initedMediaPlayer) {
								startPauseBtn.performClick();
							} else {
								/**
								 * allow auto play in no wifi here
								 */
								allowAutoPlayInNoWifi = true;
								playerTipsText.setVisibility(View.GONE);
								removeView(playerTipsText);
								initCustomMediaPlayer(currentVid, currentTitle);
							}
						}
					} catch (Exception e) {
						SlugLog.e(TAG, e);
					}
				}
			});
			LayoutParams layoutParams = new LayoutParams(SlugUtil.dp2px(context, 80), SlugUtil.dp2px(context, 80));
			layoutParams.gravity = Gravity.CENTER;
			addView(replayBtn, layoutParams);
			replayBtn.setVisibility(View.INVISIBLE);
			SlugLog.i(TAG, "replayBtn position, leftMargin:" + layoutParams.leftMargin + ";topMargin:" + layoutParams.topMargin + "width:" + layoutParams.width + ";height:" + layoutParams.height
					+ ";getwidth:" + replayBtn.getWidth() + ";getHeight:" + replayBtn.getHeight());
			
			/**
			 * init player tips text view
			 */
			playerTipsText = new TextView(context);
			// Shared by the Wi-Fi notice and the failure message. Each use adds it as a child, and
			// each dismissal removes it again.
			playerTipsText.setTextColor(Color.rgb(230, 231, 232));
			
			/**
			 * start video view
			 */
			if (!isWifi(context) && !allowAutoPlayInNoWifi) {
				replayBtn.setVisibility(View.VISIBLE);
				playerTipsText.setVisibility(View.VISIBLE);
				playerTipsText.setText("当前非WIFI网络环境，继续观看需要消耗流量");
				playerTipsText.setTextSize(12);
				playerTipsText.setGravity(Gravity.CENTER);
				playerTipsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				LayoutParams tipsLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				tipsLayoutParams.gravity = Gravity.CENTER;
				tipsLayoutParams.topMargin = SlugUtil.dp2px(context, 70);
				addView(playerTipsText, tipsLayoutParams);
			} else {
				initCustomMediaPlayer(vid, title);
			}
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Compares the reported network type with the exact string "WIFI". A null type or any
	 * exception counts as not Wi-Fi.
	 */
	private boolean isWifi(Context context) {
		try {
			String networkType = SlugNetWork.getNetworkType(context);
			boolean wifi = networkType != null && networkType.equals("WIFI");
			return wifi;
		} catch (Exception e) {
			SlugLog.e(TAG, e);
			return false;
		}
	}
	
	/**
	 * Reads the key, platform and source from SlugConfig and creates and initialises a PlayVideo.
	 * An empty key or source returns early and leaves playVideo null.
	 */
	private void initSupperPlayer(Context context) {
		try {
			SlugLog.i(TAG, "start initSupperPlayer");
			if (!initedSupperPlayer) {
				APP_KEY = SlugConfig.getInstance().getVideoKey();
				PLAT_FORM = SlugConfig.getInstance().getVideoPlatForm();
				STDFROM = SlugConfig.getInstance().getVideoStdForm();
				SlugLog.i(TAG, "start initSupperPlayer，PLAT_FORM：" + PLAT_FORM);
				
				if (SlugUtil.strIsEmpty(APP_KEY) || SlugUtil.strIsEmpty(STDFROM)) {
					SlugLog.e(TAG, "video APP_KEY or STDFROM is empty");
					return;
				}
				
				playVideo = new PlayVideo();
				playVideo.setMode(1);

				playVideo.init(context, PLAT_FORM, STDFROM, APP_KEY);
			} else {
				SlugLog.i(TAG, "SupperPlayer is inited");
			}
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Builds a fresh loading spinner and the player and controller. A title bar is added only when
	 * starting in fullscreen. isPlayingBeforePause is set so that the coming onPrepare starts
	 * playback.
	 */
	private void initCustomMediaPlayer(final String vid, final String title) {
		try {
			SlugLog.i(TAG, "start initCustomMediaPlayer");
			loading = new ProgressBar(context);
			loading.setIndeterminateDrawable(loadingDrawable);
			addMediaPlayer(vid, title);
			if (fullscreen) {
				addPlayerTitle(title);
			}
			initedMediaPlayer = true;
			isPlayingBeforePause = true;
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Adds the controller along the bottom with a 20 px margin, then starts the five-second
	 * auto-hide.
	 */
	private void addPlayerUI(final String title, final boolean bIsWifi) {
		try {
			LayoutParams controllerLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			controllerLayoutParam.gravity = Gravity.BOTTOM;
			controllerLayoutParam.bottomMargin = 20;
			playerController = getPlayerUi(bIsWifi, title);
			addView(playerController, controllerLayoutParam);
			delayHideUi();
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * The back button closes the player if it was opened in fullscreen; otherwise it clicks the
	 * fullscreen button to return to inline mode. The title bar sits at the top with a 32 px
	 * margin.
	 */
	private void addPlayerTitle(final String title) {
		try {
			playerTitle = (LinearLayout) LayoutInflater.from(context).inflate(VideoInfo.layoutPlayerTitle, null);
			TextView titleTextView = (TextView) playerTitle.findViewById(VideoInfo.videoTitle);
			titleTextView.setText(title);
			
			View backBtn = playerTitle.findViewById(VideoInfo.backBtn);
			backBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						if (isFullscreenBeforeSwitch) {
							release();
						} else {
							fullScreenBtn.performClick();
						}
					} catch (Exception e) {
						SlugLog.e(TAG, e);
					}
				}
			});
			LayoutParams titleLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			titleLayoutParam.gravity = Gravity.TOP;
			titleLayoutParam.topMargin = 32;
			addView(playerTitle, titleLayoutParam);
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Uses INVISIBLE rather than GONE, so the title text keeps its space in the bar. Does nothing
	 * when no title bar is showing.
	 */
	public void setTitleVisible(boolean bVisible) {
		try {
			if (playerTitle != null) {
				TextView titleTextView = (TextView) playerTitle.findViewById(VideoInfo.videoTitle);
				int visible = bVisible ? View.VISIBLE : View.INVISIBLE;
				if (titleTextView != null) {
					titleTextView.setVisibility(visible);
				}
			}
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Acts only for a view that began inline and is now fullscreen. Any orientation value other
	 * than 0 clicks the fullscreen button and returns to inline mode; for example 90 exits, while
	 * 0 does nothing.
	 */
	public void orienChanged(int orien) {
		try {
			SlugLog.i(TAG, "orienChanged:" + orien);
			if (!isFullscreenBeforeSwitch) {
				if (fullscreen) {
					if (orien != 0) {
						fullScreenBtn.performClick();
					}
				}
			}
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Stops the ticker before releasing the player, then removes each overlay and resets the
	 * definition state. It then takes this view out of the decor view and notifies the callback.
	 */
	public void release() {
		try {
			releasePlayTimeHandler();
			if (playVideo != null) {
				playVideo.release();
			}
			if (playVideo != null && playVideo.getView() != null) {
				removeView(playVideo.getView());
			}
			if (playerController != null) {
				removeView(playerController);
				playerController = null;
			}
			removeView(loading);
			loading = null;
			if (playerTitle != null) {
				removeView(playerTitle);
				playerTitle = null;
			}
			definitionList = null;
			if (playerDefinition != null) {
				removeView(playerDefinition);
				playerDefinition = null;
			}
			defnInfos = null;
			definitionItemAdapter = null;
			selectedPostion = -1;
			
			decorView.removeView(VideoPlayerView.this);
			
			if (callback != null) {
				callback.onViewFinish();
			}
			
			if (context != null) {
				// The activity reference is dropped only after the callback, so onViewFinish still
				// runs with it set.
				context = null;
			}
			
			if (playTimeHandler != null) {
				// Clears everything still queued on the handler, including a pending auto-hide and
				// any posted UI runnables from player callbacks.
				playTimeHandler.removeCallbacksAndMessages(null);
			}
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Does nothing until onNetInfoUpdate has supplied defnInfos. On the first call it builds the
	 * panel hidden. Later calls refresh the adapter and show it. So when the definition label is
	 * tapped and no panel exists yet, the first tap only builds it and the next tap shows it.
	 */
	private void addPlayerDefinition() {
		try {
			SlugLog.i(TAG, "start addPlayerDefinition");
			if (defnInfos != null) {
				if (playerDefinition != null && definitionList != null) {
					SlugLog.i(TAG, "addPlayerDefinition notifyDataSetChanged" + defnInfos.toString() + ";selectedPostion:" + selectedPostion);
					if (definitionItemAdapter != null) {
						definitionItemAdapter.notifyDataSetChanged();
						definitionItemAdapter.setSelectedItem(selectedPostion);
					}
					playerDefinition.setVisibility(View.VISIBLE);
				} else {
					SlugLog.i(TAG, "addPlayerDefinition defnInfos" + defnInfos.toString());
					definitionItemAdapter = new DefinitionItemAdapter(context, selectedPostion, defnInfos);
					playerDefinition = (FrameLayout) LayoutInflater.from(context).inflate(VideoInfo.layoutPlayerDefinition, null);
					playerDefinition.setVisibility(View.INVISIBLE);
					definitionList = (ListView) playerDefinition.findViewById(VideoInfo.definitionList);
					definitionList.setAdapter(definitionItemAdapter);
					// The panel is 240dp wide in fullscreen and 160dp inline, fills the height and
					// sits on the right.
					LayoutParams definitionLayoutParam = new LayoutParams(fullscreen ? SlugUtil.dp2px(context, 240) : SlugUtil.dp2px(context, 160), LayoutParams.MATCH_PARENT);
					definitionLayoutParam.gravity = Gravity.RIGHT;
					addView(playerDefinition, definitionLayoutParam);
					definitionItemAdapter.setSelectedItem(selectedPostion);
					definitionItemAdapter.setListener(new DefinitionItemAdapter.OnSelectListener() {

						@Override
						public void onSelect(@NonNull String defName) {
							definition.setText(defName);
						}
						
					});
					definitionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
							try {
								// Position indexes straight into defnInfos, the same list the
								// adapter was given.
								String defName = defnInfos.get(position);
								SlugLog.i(TAG, "getDefName:" + defName + ";position:" + position);
								playVideo.switchDefinition(defName);
								definition.setText(defName);
								selectedPostion = position;
								definitionItemAdapter.setSelectedItem(position);
								playerDefinition.setVisibility(View.INVISIBLE);
								// Setting this lets a later onPrepare for the new definition start
								// playback.
								isPlayingBeforePause = true;
							} catch (Exception e) {
								SlugLog.e(TAG, e);
							}
						}
						
					});
				}
			}
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Leaves an already pending hide in place, so tapping again within five seconds does not push
	 * the deadline back. The runnable clears hideUiRunnable after it runs, so the next call can
	 * schedule again.
	 */
	private void delayHideUi() {
		try {
			if (hideUiRunnable == null) {
				hideUiRunnable = new Runnable() {

					@Override
					public void run() {
						try {
							if (playerController != null) {
								playerController.setVisibility(View.GONE);
							}
							if (playerTitle != null) {
								playerTitle.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							SlugLog.e(TAG, e);
						}
						hideUiRunnable = null;
					}
				};
				playTimeHandler.postDelayed(hideUiRunnable, 5 * ONE_SECOND);
			}
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Stores the vid and title, then clears any failure message. Before the media player exists,
	 * only a Wi-Fi connection lets it build the player; otherwise the view stays as it is. Once
	 * the player exists, it tears down the overlays, resets the player, plays the new vid and
	 * rebuilds the controller.
	 */
	public void reload(String pVid, String pTitle) {
		try {
			SlugLog.i(TAG, "reload, vid:" + pVid + "; title:" + pTitle);
			currentVid = pVid;
			currentTitle = pTitle;
			boolean bIsWifi = isWifi(context);
			if (isPlayedFailed) {
				playerTipsText.setVisibility(View.GONE);
				removeView(playerTipsText);
				isPlayedFailed = false;
			}
			if (!initedMediaPlayer) {
				if (bIsWifi) {
					replayBtn.setVisibility(View.INVISIBLE);
					playerTipsText.setVisibility(View.GONE);
					removeView(playerTipsText);
					initCustomMediaPlayer(pVid, pTitle);
				}
			} else {
				isPlayingBeforePause = true;
				// Goes back to the mode the view was created in, so the title bar is added again
				// only for a fullscreen-created view.
				fullscreen = isFullscreenBeforeSwitch;
				isPlaying = false;
				releasePlayTimeHandler();
				if (playerController != null) {
					removeView(playerController);
					playerController = null;
				}
				// The spinner is removed but kept, and startLoading re-adds the same instance.
				// addedPlayerDefinition is not cleared here, so onNetInfoUpdate will not build the
				// panel again; only the definition label's click path builds it.
				removeView(loading);
				if (playerTitle != null) {
					removeView(playerTitle);
					playerTitle = null;
				}
				definitionList = null;
				if (playerDefinition != null) {
					removeView(playerDefinition);
					playerDefinition = null;
				}
				defnInfos = null;
				definitionItemAdapter = null;
				selectedPostion = -1;
				replayBtn.setVisibility(View.INVISIBLE);
				if (playVideo != null) {
					playVideo.reset();
					// Cleared before play() so that state from the previous video cannot decide
					// whether the new one starts.
					prepared = false;
					prepareDeferred = false;
					VideoParam mVideoPara = new VideoParam();
					mVideoPara.vid=pVid;
					mVideoPara.platform=PLAT_FORM;
					mVideoPara.videoDefine=VIDEO_DEFINE;
					playVideo.play(context, mVideoPara);
				}
				addPlayerUI(pTitle, bIsWifi);
				if (fullscreen) {
					addPlayerTitle(pTitle);
				}
			}
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * pause() and start() pair up through enterBackground. Repeated pause calls do nothing, and
	 * start() resumes only if the video was playing when paused, or completes a preparation that
	 * arrived while paused. Both drive the same toggle as the on-screen button.
	 */
	public void pause() {
		try {
			// A second pause() before start() is ignored, so the saved play state is not
			// overwritten with false.
			if (!enterBackground) {
				// The play state is saved only after preparation. Before that,
				// isPlayingBeforePause keeps the true value set when loading began.
				if (prepared) {
					isPlayingBeforePause = isPlaying;
				}
				if (isPlaying) {
					startPauseBtn.performClick();
				}
				enterBackground = true;
			}
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	public void start() {
		try {
			if (enterBackground) {
				if (isPlayingBeforePause && prepared) {
					startPauseBtn.performClick();
				}
				enterBackground = false;
				// A preparation that arrived in the background is replayed here through the same
				// listener, which then starts or shows the paused frame.
				if (prepareDeferred && playListener != null) {
					prepareDeferred = false;
					playListener.onPrepare();
				}
			}
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Wires the player listener, requests the vid and puts the video surface under every overlay.
	 * It then adds the controller. Returns early when playVideo is null.
	 */
	public void addMediaPlayer(final String vid, final String title) {
		try {
			SlugLog.i(TAG, "start addMediaPlayer");
			boolean bIsWifi = isWifi(context);
			if (playVideo == null) {
				return;
			}
			playVideo.createPlayVideo(context);
			playVideo.setPlayListener(playListener = new IPlayVideo.OnPlayListener() {
				@Override
				public void onPrepare() {
					try {
						SlugLog.i(TAG, "start onVideoPrepared");
						// Prepared while in background: start() runs this preparation again once
						// the host resumes.
						if(enterBackground){
							// Nothing is started while the host is paused. start() calls onPrepare
							// again after it clears enterBackground.
							prepareDeferred = true;
							return;
						}
						prepared = true;
						// With no intent to play, or before initCustomMediaPlayer has marked the
						// player as built, preparation only shows the duration and hides the
						// controls. It leaves the replay button visible for the user to start
						// playback.
						if (!isPlayingBeforePause || !initedMediaPlayer) {
							playTimeHandler.post(new Runnable() {

								@Override
								public void run() {
									try {
										long duration = playVideo.getDurationMs();
										// The duration in milliseconds becomes the seek bar
										// maximum, so seek bar progress values are positions in
										// milliseconds.
										progressBar.setMax((int) duration);
										totalTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, duration / ONE_SECOND / 60, duration / ONE_SECOND % 60));
										removeView(loading);
										if (playerController != null) {
											playerController.setVisibility(View.GONE);
										}
										if (playerTitle != null) {
											playerTitle.setVisibility(View.GONE);
										}
										replayBtn.setVisibility(View.VISIBLE);
									} catch (Exception e) {
										SlugLog.e(TAG, e);
									}
								}
							});
							return;
						}

						playVideo.start();
						isPlaying = true;

						playTimeHandler.post(new Runnable() {

							@Override
							public void run() {
								try {
									long duration = playVideo.getDurationMs();
									progressBar.setMax((int) duration);
									totalTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, duration / ONE_SECOND / 60, duration / ONE_SECOND % 60));
									removeView(loading);
								} catch (Exception e) {
									SlugLog.e(TAG, e);
								}
							}
						});
						// Starts the one-second progress ticker, which only runs while playback is
						// active.
						startPlayTimeHandler();
					} catch (Exception e) {
						SlugLog.e(TAG, e);
					}
				}

				@Override
				public void onCompletion() {

				}

				@Override
				public void onError(int what) {
					// On any error code the overlays are torn down and the failure message is
					// shown. isPlayedFailed makes the next replay click or reload() remove the
					// message and load the vid again.
					playTimeHandler.post(new Runnable() {

						@Override
						public void run() {
							try {
								if (playerController != null) {
									removeView(playerController);
									playerController = null;
								}
								if (loading != null) {
									removeView(loading);
								}
								if (playerTitle != null) {
									removeView(playerTitle);
									playerTitle = null;
								}
								definitionList = null;
								if (playerDefinition != null) {
									removeView(playerDefinition);
									playerDefinition = null;
								}
								replayBtn.setVisibility(View.VISIBLE);

								playerTipsText.setVisibility(View.VISIBLE);
								playerTipsText.setText("播放失败，请重试");
								playerTipsText.setTextSize(12);
								playerTipsText.setGravity(Gravity.CENTER);
								playerTipsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
								LayoutParams tipsLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
								tipsLayoutParams.gravity = Gravity.CENTER;
								tipsLayoutParams.topMargin = SlugUtil.dp2px(context, 70);
								addView(playerTipsText, tipsLayoutParams);
								isPlayedFailed = true;
							} catch (Exception e) {
								SlugLog.e(TAG, "setOnErrorListener:" + e);
							}
						}
					});
				}

				@Override
				public void onSeekComplete() {

				}

				@Override
				public void onVideoSizeChanged(int width, int height) {

				}

				@Override
				public void onNetInfoUpdate(List<String> netInfo, final String currentDef) {
					try {
						SlugLog.i(TAG, "start onTVideoNetInfoUpdate");
						// The list is stored right away on the callback thread, while the label
						// and selection are updated on the handler's thread.
						defnInfos = netInfo;
						playTimeHandler.post(new Runnable() {

							@Override
							public void run() {
								try {
									definition.setText(currentDef);
									definition.setVisibility(View.VISIBLE);
									if (defnInfos != null) {
										for (int index = 0; index < defnInfos.size(); index++) {
											// The match ignores case, and if several entries
											// match, the last one wins. With no match,
											// selectedPostion keeps its earlier value, -1 at
											// first.
											if (defnInfos.get(index).equalsIgnoreCase(currentDef)) {
												selectedPostion = index;
											}
										}
									} else {
										SlugLog.e(TAG, "defnInfos is null");
									}
									SlugLog.i(TAG, "onTVideoNetInfoUpdate selectedPostion:" + selectedPostion);
									if (!addedPlayerDefinition) {
										addedPlayerDefinition = true;
										addPlayerDefinition();
									}
								} catch (Exception e) {
									SlugLog.e(TAG, "setOnTVideoNetInfoUpdateListener error:" + e);
								}
							}
						});
					} catch (Exception e) {
						SlugLog.e(TAG, e);
					}
				}

				@Override
				public void onPlayInfoUpdate(int state) {
					try {
						// Only states 1 and 3 are handled; they hide and show the spinner. Every
						// other state is ignored.
						switch (state) {
							case 1:
								finishLoading();
								break;
							case 3:
								startLoading();
								break;
						}
					} catch (Exception e) {
						SlugLog.e(TAG, e);
					}
				}
			});
			LayoutParams mediaPlayerLayoutParam;
			View videoView;
			startLoading();
			// Cleared before play() so that a deferred or finished preparation from an earlier
			// request cannot carry over.
			prepared = false;
			prepareDeferred = false;
			VideoParam mVideoPara = new VideoParam();
			mVideoPara.vid=vid;
			mVideoPara.platform=PLAT_FORM;
			mVideoPara.videoDefine=VIDEO_DEFINE;
			playVideo.play(context, mVideoPara);
			mediaPlayerLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			mediaPlayerLayoutParam.gravity = Gravity.CENTER;
			videoView = playVideo.getView();
			if(videoView != null){
				// Index 0 puts the video surface behind every child added before or after it.
				addView(videoView,0,mediaPlayerLayoutParam);
				SlugLog.i(TAG,"videoView index:"+indexOfChild(videoView));
			}
			
			videoView.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					try {
						// While paused or not yet playing, a tap does nothing, and it also leaves
						// an open definition panel in place. During playback it shows the
						// controls, restarts the auto-hide and closes the panel.
						if (!isPlaying) {
							return;
						} else {
							if (playerController != null) {
								playerController.setVisibility(View.VISIBLE);
							}
							if (playerTitle != null) {
								playerTitle.setVisibility(View.VISIBLE);
							}
							delayHideUi();
						}
						if (playerDefinition != null) {
							playerDefinition.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						SlugLog.e(TAG, e);
					}
				}
			});
			addPlayerUI(title, bIsWifi);
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Posted to the handler, then the spinner is removed before it is added, because adding a view
	 * that already has a parent throws IllegalStateException.
	 */
	private void startLoading() {
		try {
			SlugLog.i(TAG, "start startLoading");
			playTimeHandler.post(new Runnable() {
				
				@Override
				public void run() {
					try {
						removeView(loading);
						LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						layoutParams.gravity = Gravity.CENTER;
						addView(loading, layoutParams);
					} catch (Exception e) {
						SlugLog.e(TAG, e);
					}
				}
			});
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	private void finishLoading() {
		try {
			SlugLog.i(TAG, "start finishLoading");
			playTimeHandler.post(new Runnable() {
				
				@Override
				public void run() {
					removeView(loading);
				}
			});
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Cancels only the progress ticker. A pending auto-hide and any other posted runnables stay
	 * queued.
	 */
	private void releasePlayTimeHandler() {
		try {
			SlugLog.i(TAG, "start releasePlayTimeHandler");
			if (playTimeHandler != null) {
				if (playTimeRunnable != null) {
					try {
						playTimeHandler.removeCallbacks(playTimeRunnable);
						playTimeRunnable = null;
					} catch (Exception e) {
						SlugLog.e(TAG, e);
					}
				}
			}
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Cancels any earlier ticker first, so only one is ever scheduled. The first tick comes after
	 * one second, and each tick reposts itself, the same object stored in playTimeRunnable, so
	 * releasePlayTimeHandler can remove it.
	 */
	private void startPlayTimeHandler() {
		try {
			releasePlayTimeHandler();

			playTimeRunnable = new Runnable() {

				@Override
				public void run() {
					try {
						long currentPosition = playVideo.getCurrentPositionMs();
						currentPlayTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, currentPosition / ONE_SECOND / 60, currentPosition / ONE_SECOND % 60));
						progressBar.setProgress((int) currentPosition);
						playTimeHandler.postDelayed(this, ONE_SECOND);
					} catch (Exception e){
						SlugLog.e(TAG, e);
					}
				}
			};
			playTimeHandler.postDelayed(playTimeRunnable, ONE_SECOND);
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Grows the view's current hit rectangle, in parent coordinates, by expandSize pixels on each
	 * side and installs it as the parent's touch delegate. This replaces any delegate the parent
	 * had before.
	 */
	private void setTouchDelegate(final View pView, final int expandSize){
		try {
			SlugLog.i(TAG, "start setTouchDelegate");
			View parent = (View) pView.getParent();
			Rect bounds = new Rect();
			pView.getHitRect(bounds) ;
			bounds.top -= expandSize;
			bounds.bottom += expandSize;
			bounds.left -= expandSize;
			bounds.right += expandSize;

			TouchDelegate touchDelegate = new TouchDelegate(bounds, pView);
			parent.setTouchDelegate(touchDelegate);
		} catch (Exception e) {
			SlugLog.e(TAG, e);
		}
	}
	
	/**
	 * Inflates the controller and wires play/pause, seeking, the definition label and the
	 * fullscreen toggle. It also stores references to the inner views in fields that the ticker
	 * and onPrepare update. If wiring fails partway, the inflated view is still returned; if
	 * inflation itself fails, the result is null.
	 */
	private LinearLayout getPlayerUi(final boolean bIsWifi, final String title) {
		try {
			SlugLog.i(TAG, "start getPlayerUi");
			final LinearLayout retView = (LinearLayout) LayoutInflater.from(context).inflate(VideoInfo.layoutPlayerController, null);
			
			try {
				startPauseBtn = (ImageView) retView.findViewById(VideoInfo.startPauseBtn);
				startPauseBtn.setImageDrawable(pauseDrawable);
				startPauseBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							SlugLog.i(TAG,"start startPauseBtn click");
							// Pausing shows the replay button, stops the ticker and hides the
							// controller, title and definition panel. Resuming hides the replay
							// button and restarts the ticker. isPlaying is flipped only after both
							// branches, so it is unchanged when either branch throws.
							if (isPlaying) {
								replayBtn.setVisibility(View.VISIBLE);
								playVideo.pause();
								startPauseBtn.setImageDrawable(playDrawable);
								releasePlayTimeHandler();
								if (retView != null) {
									retView.setVisibility(View.GONE);
								}
								if (playerTitle != null) {
									playerTitle.setVisibility(View.GONE);
								}
								if (playerDefinition != null) {
									playerDefinition.setVisibility(View.GONE);
								}
							} else {
								replayBtn.setVisibility(View.INVISIBLE);
								playVideo.start();
								startPauseBtn.setImageDrawable(pauseDrawable);
								startPlayTimeHandler();
								isPlayingBeforePause = true;
							}
							isPlaying = !isPlaying;
						} catch (Exception e) {
							SlugLog.e(TAG, e);
						}
					}
				});
				currentPlayTime = (TextView) retView.findViewById(VideoInfo.currentPlayTime);
				totalTime = (TextView) retView.findViewById(VideoInfo.totalTime);
				progressBar = (SeekBar) retView.findViewById(VideoInfo.progressBar);
				progressBar.setThumb(progressDrawable);
				progressBar.setThumbOffset(0);
				progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Only user drags are saved. Updates from the ticker's setProgress pass
						// fromUser as false and neither change the seek target nor redraw the
						// time. For a drag to 65000, the label reads "01:05".
						if (fromUser) {
							try {
								currentPostion = progress;
								currentPlayTime.setText(String.format(TIME_FORMAT_WITHOUT_HOUR, progress / ONE_SECOND / 60, progress / ONE_SECOND % 60));
							} catch (Exception e) {
								SlugLog.e(TAG, e);
							}
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						try {
							// One seek is sent when the finger lifts, rather than one for each
							// progress step during the drag.
							playVideo.seekTo(currentPostion);
						} catch (Exception e) {
							SlugLog.e(TAG, e);
						}
					}
				});
				progressBar.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
				definition = (TextView) retView.findViewById(VideoInfo.definition);
				// Hides the controller and title, then shows or builds the definition panel
				// through addPlayerDefinition.
				definition.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							if (playerController != null) {
								playerController.setVisibility(View.GONE);
							}
							if (playerTitle != null) {
								playerTitle.setVisibility(View.GONE);
							}
							addPlayerDefinition();
						} catch (Exception e) {
							SlugLog.e(TAG, e);
						}
					}
				});
				fullScreenBtn = (ImageView) retView.findViewById(VideoInfo.fullScreenBtn);
				if (fullscreen) {
					fullScreenBtn.setImageDrawable(exitFullscreenDrawable);
				} else {
					fullScreenBtn.setImageDrawable(enterFullscreenDrawable);
				}
				fullScreenBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							SlugLog.i(TAG,"start fullScreenBtn click");
							// For a view opened in fullscreen this button closes the player.
							// Otherwise it switches between inline and fullscreen, adding or
							// removing the title bar, and reports the new mode to the callback.
							if (isFullscreenBeforeSwitch) {
								release();
							} else {
								if (fullscreen) {
									fullScreenBtn.setImageDrawable(enterFullscreenDrawable);
									if (playerTitle != null) {
										removeView(playerTitle);
										playerTitle = null;
									}
								} else {
									fullScreenBtn.setImageDrawable(exitFullscreenDrawable);
									addPlayerTitle(title);
								}
								fullscreen = !fullscreen;
								if (callback != null) {
									callback.onSwitchMode(fullscreen);
								}
							}
						} catch (Exception e) {
							SlugLog.e(TAG, e);
						}
					}
				});
				// Enlarges the fullscreen button's touch area by 3 pixels on each side.
				setTouchDelegate(fullScreenBtn, 3);
			} catch (Exception e) {
				SlugLog.e(TAG, e);
			}
			return retView;
		} catch (Exception e) {
			SlugLog.e(TAG, e);
			return null;
		}
	}
}
