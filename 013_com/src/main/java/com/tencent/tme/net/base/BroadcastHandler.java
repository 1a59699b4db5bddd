package com.tencent.tme.net.base;

import com.tencent.tme.biz.network.interfaces.NetNotifyListener;

/**
 * Receives pushed messages. onBroadcast must return quickly and never block.
 */
public interface BroadcastHandler {

	/**
	 * this methond should not be blocked!
	 * 
	 * @param message
	 */
	void onBroadcast(Message message);
	
	/**
	 * set NetNotifyListener
	 * @param notifyListener
	 */
	void setNetNotifyListener(NetNotifyListener notifyListener);
	
	
	/**
	 * release
	 */
	void release();

}
