/*
 * Creates views with increasing integer IDs and keeps them in a static map, so later calls reach a
 * view by its ID alone. Each call that names an ID either forwards the work to the matching
 * MSDKPxView or, when the ID is not in the map, logs the failure and reports code 11 to the
 * current listener. Each view is given an inner relay callback that reads mCallback only when an
 * event fires. So a listener set through setListener also receives events from views created
 * before it was set.
 */
package com.syrotro.gcloud.msdk.pelronix.core.pxview;

import android.app.Activity;

import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;

import java.util.HashMap;

/**
 * MSDKPxView管理器
 *
 */
public class MSDKPxViewManager 
{
	/**
	 * Lazily created single instance. The map, listener and ID counter below are static, so every
	 * caller shares the same state.
	 */
	private static MSDKPxViewManager pxViewManager = null;
	
	private MSDKPxViewManager(){}
	/**
	 * 获得本类的实例
	 * @return MSDKPxView管理器
	 */
	public static synchronized MSDKPxViewManager getInstance()
	{
		// The method is synchronized so that concurrent first calls build only one instance.
		if (pxViewManager == null) 
		{
			pxViewManager = new MSDKPxViewManager();
		}
		return pxViewManager;
	}
	
	/**
	 * Holds views from createView until remove drops them. Lookup is by ID only, so the name
	 * passed to the other methods is used only in logs and callbacks and is never checked against
	 * the view.
	 */
	private static HashMap<Integer, MSDKPxView> mViewMap = new HashMap<Integer, MSDKPxView>();
	/**
	 * Receives "not found" reports and relayed view events. It defaults to
	 * MSDKPxViewManagerInnerCallback. Every use is null-checked, so a null listener silently drops
	 * those reports.
	 */
	private static MSDKPxViewCallback mCallback = new MSDKPxViewManagerInnerCallback();
	/**
	 * Post-incremented in createView, so the first view gets ID 0 and the next gets 1. Removed IDs
	 * are never handed out again.
	 */
	private static int mViewID = 0;
	
	public void setListener(MSDKPxViewCallback callback)
	{
		// Takes effect at once for existing views too, because their relays read this field when
		// an event fires.
		mCallback = callback;
	}
	/**
	 * 设置Activity
	 * @param activity 游戏Activity
	 */
	public static void setActivity(Activity activity)
	{
		// Delegates to the static MSDKPxView.setActivity. The manager keeps no Activity of its
		// own.
		MSDKPxView.setActivity(activity);
	}
	
	/**
	 * 创建一个PxView
	 * @param name PxView名
	 * @return PxViewID
	 */
	public int createView(String name)
	{
		// Reserves the ID before the view is built, so the view knows its own ID.
		int viewID = mViewID++;
		MSDKPxView vwMSDKPxView = new MSDKPxView(name, viewID);
		// A relay is used instead of mCallback itself, so replacing the listener later still
		// redirects this view's events.
		vwMSDKPxView.setCallback(new MSDKPxViewInnerCallback());
		// The view is only built and registered here. Adding, sizing and loading happen later
		// through the methods below, using the returned ID.
		mViewMap.put(viewID, vwMSDKPxView);
		return viewID;
	}
	/**
	 * 添加PxView
	 * @param name PxView名
	 * @param viewID PxView ID
	 */
	public void addView(String name, int viewID)
	{
		MSDKPxView view = mViewMap.get(viewID);
		if (view != null) 
		{
			view.addView();
		}
		else 
		{
			MSDKLog.d(name, "no view found to add");
			if (mCallback != null) 
			{
				// Code 11 is used for every unknown-ID failure in this class. The name and ID
				// passed in are echoed back unchanged.
				mCallback.onViewAdded(name, viewID, 11, "no view found to add");
			}
		}
	}
	/**
	 * PxView设置位置
	 * @param name PxView名
	 * @param viewID PxView ID
	 * @param offsetX X轴偏移像素值
	 * @param offsetY Y轴偏移像素值
	 */
	public void setPosition(String name, int viewID, int offsetX, int offsetY)
	{
		MSDKPxView view = mViewMap.get(viewID);
		if (view != null) 
		{
			view.setPosition(offsetX, offsetY);
		}
		else 
		{
			MSDKLog.d(name, "no view found to setPosition");
			if (mCallback != null) 
			{
				mCallback.onSetPosition(name, viewID, 11, "no view found to setPosition");
			}
		}
	}
	/**
	 * PxView设置尺寸
	 * @param name PxView名
	 * @param viewID PxView ID
	 * @param width 宽度像素值
	 * @param height 高度像素值
	 */
	public void setSize(String name, int viewID, int width, int height)
	{
		MSDKPxView view = mViewMap.get(viewID);
		if (view != null) 
		{
			view.setSize(width, height);
		}
		else 
		{
			MSDKLog.d(name, "no view found to setSize");
			if (mCallback != null) 
			{
				mCallback.onSetSize(name, viewID, 11, "no view found to setSize");
			}
		}
	}
	/**
	 * PxView加载URL
	 * @param name PxView名
	 * @param viewID PxView ID
	 * @param url 待加载的url
	 */
	public void loadUrl(String name, int viewID, String url)
	{
		MSDKPxView view = mViewMap.get(viewID);
		if (view != null) 
		{
			view.loadUrl(url);
		}
		else 
		{
			MSDKLog.d(name, "no view found to loadUrl");
			if (mCallback != null) 
			{
				mCallback.onLoadUrl(name, viewID, 11, "no view found to loadUrl");
			}
		}
	}
	/**
	 * 设置PxView可见性
	 * @param name 名
	 * @param viewID ViewID
	 * @param visible 是否可见
	 */
	public void setVisibility(String name, int viewID, boolean visible)
	{
		MSDKPxView view = mViewMap.get(viewID);
		if (view != null) 
		{
			view.setVisibility(visible);
		}
		else 
		{
			MSDKLog.d(name, "no view found to setVisibility");
			if (mCallback != null) 
			{
				mCallback.onSetVisibility(name, viewID, 11, "no view found to setVisibility");
			}
		}
	}
	/**
	 * 获取PxView可见性
	 * @param name PxView名
	 * @param viewID PxView ID
	 * @return 是否可见
	 */
	public boolean isVisible(String name, int viewID)
	{
		// An unknown ID yields false and is only logged. Unlike the other lookups, this sends no
		// callback.
		boolean isVisible = false;
		MSDKPxView view = mViewMap.get(viewID);
		if (view != null) 
		{
			isVisible = view.isVisible();
		}
		else 
		{
			MSDKLog.d(name, "no view found to get Visibility");
		}
		
		return isVisible;
	}
	/**
	 * 从父布局中移除PxView
	 * @param name PxView名
	 * @param viewID PxView ID
	 */
	public void remove(String name, int viewID)
	{
		MSDKPxView view = mViewMap.get(viewID);
		if (view != null) 
		{
			// The view's own remove runs before its map entry is dropped. After this, any call
			// with this ID gets the code 11 path.
			view.remove();
			mViewMap.remove(viewID);
		}
		else 
		{
			MSDKLog.d(name, "no view found to remove");
			if (mCallback != null) 
			{
				mCallback.onViewRemoved(name, viewID, 11, "no view found to remove");
			}
		}
	}
	
	/**
	 * A non-static inner class, so it reads the outer static mCallback. Each method passes name,
	 * ID, code and message through unchanged.
	 */
	class MSDKPxViewInnerCallback  implements MSDKPxViewCallback 
	{

		@Override
		public void onViewAdded(String name, int viewID, int code, String msg) 
		{
			if (mCallback != null) 
			{
				mCallback.onViewAdded(name, viewID, code, msg);
			}
		}
		
		@Override
		public void onViewRemoved(String name, int viewID, int code, String msg)
		{
			if (mCallback != null) 
			{
				mCallback.onViewRemoved(name, viewID, code, msg);
			}
		}

		@Override
		public void onLoadUrl(String name, int viewID, int code, String msg)
		{
			if (mCallback != null) 
			{
				mCallback.onLoadUrl(name, viewID, code, msg);
			}
		}

		@Override
		public void onViewMessage(String name, int viewID, int code, String msg)
		{
			if (mCallback != null) 
			{
				mCallback.onViewMessage(name, viewID, code, msg);
			}
		}

		@Override
		public void onSetPosition(String name, int viewID, int code, String msg)
		{
			if (mCallback != null) 
			{
				mCallback.onSetPosition(name, viewID, code, msg);
			}
		}

		@Override
		public void onSetSize(String name, int viewID, int code, String msg)
		{
			if (mCallback != null) 
			{
				mCallback.onSetSize(name, viewID, code, msg);
			}
		}

		@Override
		public void onSetVisibility(String name, int viewID, int code, String msg)
		{
			if (mCallback != null) 
			{
				mCallback.onSetVisibility(name, viewID, code, msg);
			}
		}
	}
	
	
	
	
	
	
	
	
}
