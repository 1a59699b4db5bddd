/*
 * A SurfaceView that plays a splash video from the app's assets and reports its progress as an
 * integer state. When the surface is created, a MediaPlayer is built and the video asset is chosen
 * by the surface's aspect ratio. Playback starts only after both the prepared callback and a
 * nonzero video size have arrived, in either order. The view's layout size is recomputed by scale
 * mode on surface changes, on layout and at start. Completion or Disable set DONE, errors set
 * FAILED, and getCanStopPainless reads that state to decide whether the splash may end.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;

/// Video based splash screen.
/// Plays a splash video asset on a SurfaceView.
public class VideoSplashscreen extends SurfaceView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, ISplashscreen {
  /**
   * Gates every diagnostic message; all logging goes through Log below.
   */
  private static boolean LOG = true;

  private static void Log(String msg) {
    android.util.Log.i("Unity", "[VideoSplashScreen] " + msg);
  }
  // States
  public static final int PLAYBACK_STARTING = 0;
  /**
   * mState holds one of these; PLAYBACK_STARTING is set by the constructor through its literal
   * value 0.
   */
  public static final int PLAYBACK_STARTED  = 1;
  public static final int PLAYBACK_FAILED   = 2;
  public static final int PLAYBACK_DONE     = 3;

  // members
  private volatile boolean mPlayToVideoEnd = false; ///< when set, the splash can only be stopped once playback is done or failed
  private final Context mContext;
  private final SurfaceHolder mVideoHolder;
  private MediaPlayer mMediaPlayer;
  /**
   * When true, CreateVideoPlayer prepares asynchronously and waits for onPrepared and
   * onVideoSizeChanged; otherwise it prepares synchronously and starts at once.
   */
  private boolean mUseAsyncPrepare = true;
  private boolean mSurfaceCreated = false;
  /**
   * Set by separate callbacks; startVideoPlayback runs only once this and mIsVideoReadyToBePlayed
   * are both true.
   */
  private boolean mIsVideoSizeKnown = false;
  private boolean mIsVideoReadyToBePlayed = false;
  private volatile int mState;

  private int mVideoWidth;
  private int mVideoHeight;

  /**
   * Last nonzero size from surfaceChanged, or the display size filled in by
   * updateCachedSurfaceSizeIfNeeded.
   */
  private int mSurfaceWidth;
  private int mSurfaceHeight;

  // Surface size taken from the first valid surfaceChanged call.
  private int mCachedSurfaceWidth;
  private int mCachedSurfaceHeight;

  /**
   * Re-entry guard for onLayout.
   */
  private boolean mLayoutExecuted = false;
  private final SplashScreenManager.ScaleMode m_ScaleMode;

  public VideoSplashscreen(Context context, SplashScreenManager.ScaleMode a_ScaleMode, boolean playToVideoEnd) {
    super(context);
    changeState(0);
    mPlayToVideoEnd = playToVideoEnd;
    m_ScaleMode = a_ScaleMode;
    mContext = context;
    mVideoHolder = getHolder();
    mVideoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    // Registering the callback is what drives player creation, since surfaceCreated calls
    // CreateVideoPlayer.
    mVideoHolder.addCallback(this);
  }

  /**
   * Returns true at once unless mPlayToVideoEnd is set; then only DONE or FAILED allow stopping.
   */
  public boolean getCanStopPainless() {
    synchronized(this) {
      if (mPlayToVideoEnd) {
        if(LOG) {
          Log("getCanStopPainless mState = " + mState);
        }
        return mState == PLAYBACK_DONE || mState == PLAYBACK_FAILED;
      }
      return true;
    }
  }

  public void Disable() {
    if(mMediaPlayer != null) {
      mMediaPlayer.stop();
      mMediaPlayer.release();
      // With the player null, updateVideoLayout returns early.
      mMediaPlayer = null;
    }
    changeState(PLAYBACK_DONE);

    if(LOG){
      Log("on disable");
    }
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    if(LOG) {
      Log("on surfaceChanged called " + format + " " + w + "x" + h);
    }

    // Zero sizes and a repeat of the current size are ignored, so the layout is not recomputed
    // needlessly.
    if ((w == 0 || h == 0) || (mSurfaceWidth == w && mSurfaceHeight == h)) {
      // No new values arrived.
      return;
    }

    mSurfaceWidth = w;
    mSurfaceHeight = h;

    // The cache is written once, from the first valid size; later sizes update mSurfaceWidth but
    // layout still prefers the cache. Example: 1080x1920 then 1920x1080 keeps laying out against
    // 1080x1920.
    if ((mCachedSurfaceWidth == 0) || (mCachedSurfaceHeight == 0)) {
      mCachedSurfaceWidth = mSurfaceWidth;
      mCachedSurfaceHeight = mSurfaceHeight;
    }

    // Before the surface exists there is no player, so layout waits for creation.
    if ((mSurfaceCreated)) {
      updateVideoLayout();
    }
  }

  public void surfaceDestroyed(SurfaceHolder surfaceholder) {
    if(LOG){
      Log("surfaceDestroyed called");
    }
    mSurfaceCreated = false;
  }

  public void surfaceCreated(SurfaceHolder surfaceholder) {
    if(LOG){
      Log("surfaceCreated called");
    }
    mSurfaceCreated = true;
    CreateVideoPlayer();
  }

  public void onCompletion(MediaPlayer mediaplayer) {
    if(LOG){
      Log("onCompletion called");
    }
    changeState(PLAYBACK_DONE);
  }

  public void onVideoSizeChanged(MediaPlayer mediaplayer, int w, int h) {
    if(LOG){
      Log("onVideoSizeChanged called " + w + "x" + h);
    }

    // A zero dimension leaves mIsVideoSizeKnown false, so playback cannot start from this call.
    if (w == 0 || h == 0) {
      if(LOG){
        Log("invalid video width(" + w + ") or height(" + h + ")");
      }
      return;
    }

    mIsVideoSizeKnown = true;
    mVideoWidth = w;
    mVideoHeight =h;
    // Whichever of this and onPrepared arrives second starts playback.
    if(mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
      startVideoPlayback();
    }
  }

  public void onPrepared(MediaPlayer mediaplayer) {
    if(LOG){
      Log("onPrepared called");
    }
    mIsVideoReadyToBePlayed = true;

    if(mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
      startVideoPlayback();
    }
  }

  /**
   * Returns null when the asset cannot be opened, letting the caller fall back.
   */
  private AssetFileDescriptor getFileAssetOnPath(String path) {
    AssetFileDescriptor assetfiledescriptor = null;
    try {
      assetfiledescriptor = mContext.getAssets().openFd(path);
    }  catch(IOException e) {
      if(LOG){
        Log("exception on open file: " + e.getMessage() + e);
      }
    }

    return assetfiledescriptor;
  }

  private void CreateVideoPlayer() {
    try
    {
      mMediaPlayer = new MediaPlayer();
      mMediaPlayer.setDisplay(mVideoHolder);
      mMediaPlayer.setScreenOnWhilePlaying(true);

      updateCachedSurfaceSizeIfNeeded();
      // Example: 1536x2048 gives 1.333, below the threshold, so the tablet video is tried;
      // 1080x1920 gives 1.777, so only the default video is opened.
      float surfaceAspect = ((float)mSurfaceHeight) / mSurfaceWidth;

      // if surface is not much taller than it is wide, try the tablet video first
      AssetFileDescriptor assetfiledescriptor = null;
      if (surfaceAspect < 1.5238f){
        assetfiledescriptor = getFileAssetOnPath("splash_video/unity_video_splash.tab.mp4");
      }

      if (assetfiledescriptor == null) {
        // fall back to the default video.
        assetfiledescriptor = getFileAssetOnPath("splash_video/unity_video_splash.mp4");
      }

      if (assetfiledescriptor == null) {
        if(LOG){
          Log("error create media player: file not exist");
        }
        changeState(PLAYBACK_FAILED);
        return;
      }

      // Offset and declared length select the asset's bytes inside the package file.
      mMediaPlayer.setDataSource(assetfiledescriptor.getFileDescriptor(), assetfiledescriptor.getStartOffset(), assetfiledescriptor.getDeclaredLength());
      mMediaPlayer.setOnCompletionListener(this);
      mMediaPlayer.setOnPreparedListener(this);
      mMediaPlayer.setOnVideoSizeChangedListener(this);

      if (mUseAsyncPrepare){
        mMediaPlayer.prepareAsync();
      }
      else {
        // The synchronous path sets both readiness flags itself rather than waiting for callbacks.
        mMediaPlayer.prepare();

        mIsVideoReadyToBePlayed = true;
        mIsVideoSizeKnown = true;

        startVideoPlayback();
      }
    }
    catch(Exception e) {
      if(LOG){
        Log("error create media player: " + e.getMessage() + e);
      }
      // Any exception, including from setDataSource or prepare, marks playback as failed.
      changeState(PLAYBACK_FAILED);
    }
  }

  protected void updateCachedSurfaceSizeIfNeeded()
  {
    // Falls back to the display size when no surface size is known yet.
    if ((mSurfaceWidth == 0) || (mSurfaceHeight == 0)) {
      WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
      mSurfaceWidth = wm.getDefaultDisplay().getWidth();
      mSurfaceHeight = wm.getDefaultDisplay().getHeight();
    }
  }

  protected void updateVideoLayout()
  {
    if(LOG)
    {
      Log("updateVideoLayout");
    }

    if (mMediaPlayer == null) {
      return;
    }

    updateCachedSurfaceSizeIfNeeded();

    // Prefer the cached surface size, falling back to the current one.
    int frameWidth = mCachedSurfaceWidth > 0 ? mCachedSurfaceWidth : mSurfaceWidth;
    int frameHeight = mCachedSurfaceHeight > 0 ? mCachedSurfaceHeight : mSurfaceHeight;
    // Width over height, so a portrait frame gives a value below 1.
    float appAspect = ((float)frameWidth) / frameHeight;
    float videoAspect = ((float)mVideoWidth)/mVideoHeight;

    if(LOG)
    {
      Log("updateVideoLayout: scalemode = " + m_ScaleMode + "; surfaceWidth = " + mSurfaceWidth + "; surfaceHeight = " + mSurfaceHeight);
    }

    if(LOG)
    {
      Log("updateVideoLayout: VideoWidth = " + mVideoWidth + "; VideoHeight = " + mVideoHeight);
    }

    float dw, dh;

    switch (m_ScaleMode)
    {
      case Fit:
        // Fit letterboxes: frame 1080x1920 (0.5625) with a 1920x1080 video (1.777) keeps width
        // 1080 and sets height 1080/1.777 = 607.
        if(appAspect <= videoAspect) {
          dw = frameWidth;
          dh = dw/videoAspect;
          frameHeight = (int)dh;
        } else {
          dh = frameHeight;
          dw = dh*videoAspect;
          frameWidth = (int)dw;
        }
        break;

      case Fill:
        // Fill covers the frame: same inputs take the else branch, height 1920 and width
        // 1920*1.777 = 3413.
        if (appAspect >= videoAspect) {
          dw = frameWidth;
          dh = dw / videoAspect;
          frameHeight = (int)dh;
        } else {
          dh = frameHeight;
          dw = dh * videoAspect;
          frameWidth = (int)dw;
        }

        // Both sides grow by 1.14 after the fit; the compound assignment truncates to int, so 1920
        // becomes 2188 and 3413 becomes 3890.
        frameHeight *= 1.14f;
        frameWidth *= 1.14f;
        break;

      // None and Center use the video's native pixel size.
      case None:
      case Center:
        frameWidth = mVideoWidth;
        frameHeight = mVideoHeight;
        break;

      default:
        break;
    }

    if(LOG)
    {
      Log("updateVideoLayout: frameWidth = " + frameWidth + "; frameHeight = " + frameHeight);
    }
    // Centered gravity in a FrameLayout parent makes an oversized frame overflow equally on each
    // side.
    setLayoutParams(new FrameLayout.LayoutParams(frameWidth, frameHeight, Gravity.CENTER));
  }

  private void startVideoPlayback() {
    if(LOG) {
      Log("onstartVideoPlayback");
    }

    if (mMediaPlayer == null){
      changeState(PLAYBACK_FAILED);
      return;
    }
    // If already playing, only the state is updated so start is not called twice.
    if (mMediaPlayer.isPlaying()){
      changeState(PLAYBACK_STARTED);
      return;
    }
    if(LOG){
      Log("onrealStartVideoPlayback");
    }

    // Layout is applied before start so the first frame shows at the computed size.
    updateVideoLayout();
    mMediaPlayer.start();
    changeState(PLAYBACK_STARTED);
  }

  /**
   * The only writer of mState; mState is volatile so getCanStopPainless sees updates from
   * callbacks.
   */
  private void changeState(int newState) {
    if(LOG) {
      Log("state changed from " + mState + " to " + newState);
    }
    mState = newState;
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    // setLayoutParams in updateVideoLayout can request another layout; the flag skips nested
    // calls, and exceptions are logged, not rethrown.
    if (!mLayoutExecuted) {
      // Set a flag to prevent re-entering this method while the layout is updated.
      try {
        mLayoutExecuted = true;
        if(LOG) {
          Log("VideoSplashscreen onLayout");
        }

        updateVideoLayout();

      } catch (Exception ex) {
        if(LOG) {
          Log("VideoSplashscreen onLayout Exception." + ex.toString());
        }
      } finally {
        // Set a flag back to allow onLayout method start execution.
        mLayoutExecuted = false;
      }
    }
  }

  // Returns this view for ISplashscreen.
  public View getView() {
    // The splash manager hosts this view itself.
    return this;
  }
}
