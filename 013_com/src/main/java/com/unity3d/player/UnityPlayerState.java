/*
 * Tracks the conditions the player needs before starting: library loading (a static flag shared by
 * all instances), window focus, permission acknowledgement, pause state and run state.
 */
package com.unity3d.player;

class UnityPlayerState {
	/**
	 * Counts as acknowledged from the start when MARSHMALLOW_SUPPORT is false.
	 */
	private boolean mPermissionsAck = !PlatformSupport.MARSHMALLOW_SUPPORT;
	private boolean mHasFocus = false;
	private boolean mIsRunning = false;
	private boolean mPaused = true;
	private static boolean mLibrariesLoaded = false;
	
	static void setLibrariesLoaded()
	{
		mLibrariesLoaded = true;
	}

	static void setLibrariesUnloaded()
	{
		mLibrariesLoaded = false;
	}
	
	static boolean librariesHasBeenLoaded()
	{
		return mLibrariesLoaded;
	}
	
	void setPermissionsAcknowledged() {
		mPermissionsAck = true;
	}

	void setFocus(boolean hasFocus) {
		mHasFocus = hasFocus;
	}

	void setPaused(boolean paused) {
		mPaused = paused;
	}
	
	boolean isPaused() {
		return mPaused;
	}

	void setIsRunning(boolean isRunning) {
		mIsRunning = isRunning;
	}

	boolean canStart() {
		// A fresh instance starts paused, so setPaused(false) must be called before this can
		// return true.
		return mLibrariesLoaded && mHasFocus && mPermissionsAck && !mPaused && !mIsRunning;
	}
	
	boolean isRunning()
	{
		return mIsRunning;
	}
	
	public String toString() {
		return super.toString();
	}
}
