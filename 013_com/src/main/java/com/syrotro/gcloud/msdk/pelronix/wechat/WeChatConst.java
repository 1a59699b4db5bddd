package com.syrotro.gcloud.msdk.pelronix.wechat;

/** Where the chat app channel's settings stand in MSDKConfig.ini. */
public class WeChatConst {
	/**
	 * Section and key names in the file; renaming either stops existing files from being read.
	 */
	public static final String MSDK_WECHAT_CONFIG_SECTION = "WeChat";
	public static final String MSDK_WECHAT_APP_ID = "WECHAT_APP_ID";
}
