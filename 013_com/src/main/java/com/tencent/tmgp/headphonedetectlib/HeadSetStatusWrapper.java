/*
 * Init starts HeadsetMonitorService from the given context. Later status queries read the shared
 * flags in AudioSetStatus instead of querying the system.
 */
package com.tencent.tmgp.headphonedetectlib;

import android.content.Context;
import android.content.Intent;

public class HeadSetStatusWrapper  {
	
	public void Init(Context pContext)
	{
		if (null == pContext)
		{
			TMALogger.e("[HeadSetStatusWrapper.Init]null == pMainActivity");
		}
		TMALogger.i("[HeadSetStatusWrapper.Init]Initing");
		try {
			// Any exception from building the intent or starting the service is only logged, so
			// Init never throws to its caller.
			Intent service = new Intent(pContext, HeadsetMonitorService.class);
			pContext.startService(service);
		} catch (Exception e) {
			TMALogger.e("[HeadSetStatusWrapper.Init]Init FAILED, Exception occur." + e.getMessage());
		}
		TMALogger.i("[HeadSetStatusWrapper.Init]Init end.");
	}

	public int GetHeadSetStatus()
	{
		return AudioSetStatus.GetAudioSetStatus();
	}
	
	public void SetLogLevel(int pLevel)
	{
		// LogLevel is static, so this sets the level for every logger call in the library.
		TMALogger.LogLevel = pLevel;
	}

}
