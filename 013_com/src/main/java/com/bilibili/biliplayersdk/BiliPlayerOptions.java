/*
 * Bundles the settings passed with an item to start playback: quality, auto start, start position,
 * play rate, looping, mute and use of the default audio focus processor. Values cannot change once
 * built, and the Builder is the only way to make one; its setters return the builder for chaining
 * and store their arguments without checks.
 */
package com.bilibili.biliplayersdk;

public final class BiliPlayerOptions {
  private BiliPlayerQuality mQuality;

  private boolean mAutoStart;

  private int mStartPosition;

  private float mRate;

  private boolean mAutoLoop;

  private boolean mMute;

  private boolean mUseDefaultAudioFocusProcessor;

  /**
   * Private, so Builder.build is the only caller.
   */
  private BiliPlayerOptions(BiliPlayerQuality quality, boolean autoStart, int startPosition, float rate, boolean autoLoop, boolean mute, boolean useDefaultAudioFocusProcessor) {
    this.mQuality = quality;
    this.mAutoStart = autoStart;
    this.mStartPosition = startPosition;
    this.mRate = rate;
    this.mAutoLoop = autoLoop;
    this.mMute = mute;
    this.mUseDefaultAudioFocusProcessor = useDefaultAudioFocusProcessor;
  }

  public final boolean autoLoop() {
    return this.mAutoLoop;
  }

  public final boolean autoStart() {
    return this.mAutoStart;
  }

  public final float getPlayRate() {
    return this.mRate;
  }

  public final BiliPlayerQuality getQuality() {
    return this.mQuality;
  }

  public final int getStartPosition() {
    return this.mStartPosition;
  }

  public final boolean mute() {
    return this.mMute;
  }

  public final boolean useDefaultAudioFocusProcessor() {
    return this.mUseDefaultAudioFocusProcessor;
  }

  public static final class Builder {
    /**
     * A builder with nothing set yields 480p quality, rate 1.0, start position 0 and false for
     * every flag.
     */
    private BiliPlayerQuality mQuality = BiliPlayerQuality.QUALITY_480P;

    private boolean mAutoStart;
    private int mStartPosition;
    private float mPlayRate = 1.0F;

    private boolean mAutoLoop;

    private boolean mMute;

    private boolean mUseDefaultAudioFocusProcessor;

    /**
     * Each call creates a new options object from the builder's current values, so one builder can
     * produce several differing options.
     */
    public final BiliPlayerOptions build() {
      return new BiliPlayerOptions(this.mQuality, this.mAutoStart, this.mStartPosition, this.mPlayRate, this.mAutoLoop, this.mMute, this.mUseDefaultAudioFocusProcessor);
    }

    public final Builder setAutoLoop(boolean autoLoop) {
      this.mAutoLoop = autoLoop;
      return this;
    }

    public final Builder setAutoStart(boolean autoStart) {
      this.mAutoStart = autoStart;
      return this;
    }

    public final Builder setMute(boolean mute) {
      this.mMute = mute;
      return this;
    }

    /**
     * Not range-checked here, so for example 0 or a negative rate is stored as given.
     */
    public final Builder setPlayRate(float rate) {
      this.mPlayRate = rate;
      return this;
    }

    public final Builder setQuality(BiliPlayerQuality biliPlayerQuality) {
      this.mQuality = biliPlayerQuality;
      return this;
    }

    /**
     * Not validated, so a negative position is kept as given.
     */
    public final Builder setStartPosition(int startPosition) {
      this.mStartPosition = startPosition;
      return this;
    }

    public final Builder useDefaultAudioFocusProcessor(boolean use) {
      this.mUseDefaultAudioFocusProcessor = use;
      return this;
    }
  }
}
