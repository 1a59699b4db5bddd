package com.syrotro.gcloud.msdk.pelronix.wechat;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Receives the requests and responses the chat app sends back through WeChatAgentActivity. */
public interface WeChatListener {
	/**
	 * Incoming requests arrive here, and answers to the app's own requests arrive below.
	 */
	void onReqListener(BaseReq req);

	void onRespListener(BaseResp resp);
}
