/*
 * Serves as the manager's default listener. It turns each of the seven events into one
 * MSDKPxViewAdapterHelper.onPxViewCallback call, passing a string label that equals the interface
 * method's name. Name, view ID, code and message follow the label unchanged, so the receiver tells
 * the events apart by that label.
 */
package com.syrotro.gcloud.msdk.pelronix.core.pxview;

/**
 * PxView管理器内部回调
 *
 */
class MSDKPxViewManagerInnerCallback implements MSDKPxViewCallback 
{

	@Override
	public void onViewAdded(String name, int viewID, int code, String msg) 
	{
		// Each label is the literal name of the overriding method. A new event needs its own
		// override and matching label.
		MSDKPxViewAdapterHelper.onPxViewCallback("onViewAdded", name, viewID, code, msg);
	}

	@Override
	public void onViewRemoved(String name, int viewID, int code, String msg)
	{
		MSDKPxViewAdapterHelper.onPxViewCallback("onViewRemoved", name, viewID, code, msg);
	}

	@Override
	public void onLoadUrl(String name, int viewID, int code, String msg)
	{
		MSDKPxViewAdapterHelper.onPxViewCallback("onLoadUrl", name, viewID, code, msg);
	}

	@Override
	public void onViewMessage(String name, int viewID, int code, String msg)
	{
		MSDKPxViewAdapterHelper.onPxViewCallback("onViewMessage", name, viewID, code, msg);
	}

	@Override
	public void onSetPosition(String name, int viewID, int code, String msg)
	{
		MSDKPxViewAdapterHelper.onPxViewCallback("onSetPosition", name, viewID, code, msg);
	}

	@Override
	public void onSetSize(String name, int viewID, int code, String msg)
	{
		MSDKPxViewAdapterHelper.onPxViewCallback("onSetSize", name, viewID, code, msg);
	}

	@Override
	public void onSetVisibility(String name, int viewID, int code, String msg)
	{
		MSDKPxViewAdapterHelper.onPxViewCallback("onSetVisibility", name, viewID, code, msg);
	}

}
