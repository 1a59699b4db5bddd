package com.tencent.tme.net.base;

/**
 * MessageHandler
 */
public interface MessageHandler {
	/**
	 * 当封包回来之后，触发这个方法.
	 * 
	 * @param request
	 *            request
	 * @param msg
	 *            message
	 */
	void onMessage(Request request, Message msg);

	/**
	 * 当封包发送超时时触发.
	 * 
	 * @param request
	 *            request
	 */
	void onTimeout(Request request);

	/**
	 * match condition
	 * 
	 * @param command
	 * @param subcmd
	 * @param clientType
	 */
	boolean match(final int command, final int subcmd, final int clientType);

}
