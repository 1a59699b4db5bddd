/*
 * Message handler that also receives a result code for other errors.
 */
package com.tencent.tme.net.encrypt;

import com.tencent.tme.net.base.MessageHandler;

/**
 * error handler.
 */
public interface MinaMessageHandler extends MessageHandler {
	void onOtherError(int result);
}
