/*
 * Keeps a HeadsetStatusChangeEventReceiver registered for every action in HEADPHONE_ACTIONS while
 * the service exists. The receiver runs on a dedicated background HandlerThread, and onDestroy
 * unregisters it and stops that thread's looper.
 */
package com.tencent.tmgp.headphonedetectlib;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

public class HeadsetMonitorService extends Service {
	
	HeadsetStatusChangeEventReceiver headsetStateReceiver;
	Handler mHandler;

	@Override
	public void onCreate() {		
		try {
			TMALogger.i("[HeadsetMonitorService.onCreate]");
			headsetStateReceiver = new HeadsetStatusChangeEventReceiver();
			final IntentFilter filter = new IntentFilter();
		    for (final String action: HeadsetStatusChangeEventReceiver.HEADPHONE_ACTIONS)
		    {
		        filter.addAction(action);
		    }			
		    HandlerThread handlerThread = new HandlerThread("HeadSetDetector",
		    		Process.THREAD_PRIORITY_BACKGROUND);
		    handlerThread.start();
			mHandler=new Handler(handlerThread.getLooper());
			// Because mHandler is passed, onReceive runs on the HandlerThread rather than the main
			// thread; the null means no sender permission is required.
			registerReceiver(headsetStateReceiver, filter, null,mHandler);
		} catch (Exception e) {
			TMALogger.e("[HeadsetMonitorService.onCreate]FAILED! Exception occur." + e.getMessage());
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		TMALogger.i("[HeadsetMonitorService.onStartCommand]");
		// After killing the service, the system recreates it only if new start intents are
		// pending.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		TMALogger.i("[HeadsetMonitorService.onDestroy]");
		unregisterReceiver(headsetStateReceiver);
		if(mHandler !=null )
		{
			 // Quitting the looper ends the HandlerThread, so the thread does not outlive the
			 // service.
			 Looper lp = mHandler.getLooper();
			 if( lp != null )
				 lp.quit();
			 mHandler = null;
		}
	}
}
