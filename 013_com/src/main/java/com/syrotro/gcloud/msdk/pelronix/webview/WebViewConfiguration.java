package com.syrotro.gcloud.msdk.pelronix.webview;

/** How the built-in browser looks and behaves, as the native side hands it to WebViewManager.openUrl. */
public class WebViewConfiguration {
	public String loadingColor = "#000000";
	public String toolbarBackgroundColor = WebViewManager.TITLE_BAR_BACKGROUND_COLOR_DEFAULT;
	public float titleBarAlpha = 1f;
	public String toolbarColor = WebViewManager.TOOL_BAR_BACKGROUND_COLOR_DEFAULT;
	public float toolbarAlpha = 1f;
	public boolean x5Upload;
	public boolean portraitBar;
	public boolean landscapeBar;
	public boolean isFullScreen;
	/**
	 * Text fields start empty, not null.
	 */
	public String shareChannel = "";
	public boolean backDisable;
	public boolean isDebug;
	public String qqAppID = "";
	public String wechatAppID = "";
	public String msdkGameID = "";
	public String msdkDeviceID = "";

	@Override
	public String toString() {
		// Only four flags are printed; colours, app ids and the game and device ids stay out of
		// the text.
		return "WebViewConfiguration{isFullScreen=" + isFullScreen + ", backDisable=" + backDisable
				+ ", shareChannel='" + shareChannel + "', isDebug=" + isDebug + "}";
	}
}
