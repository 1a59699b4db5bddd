/*
 * Samples this process's memory through ActivityManager and Debug.MemoryInfo and also reports a
 * coarse trim level. getPssMemorySize caches the ActivityManager and pid in static fields on first
 * use and queries memory info for that single pid. It fills a PssInfo with total PSS, graphics, an
 * EGL sum and swapped-out size, depending on API level. It then stores the result in ApmInfoMgr's
 * cache before returning it.
 */
package com.tencent.gcloud.apm.apm;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Parcel;

import com.tencent.gcloud.apm.utils.TApmLogger;

import java.lang.reflect.Field;

public class MemInfoFetcher {

	private static final int OTHER_GRAPHICS = 14;
	private static final int ANDROID5_DALVIK_SWAP_IDX = 24;
	private static final int ANDROID5_NATIVE_SWAP_IDX = 52;
	private static final int ANDROID5_OTHER_SWAP_IDX = 80;

	private static ActivityManager.RunningAppProcessInfo sOutState = new ActivityManager.RunningAppProcessInfo();
	private static ActivityManager sActivityMgr;
	private static int sPid;

	/**
	 * Reuses the shared static sOutState and divides lastTrimLevel by 5 with integer division, so
	 * 15 gives 3; any exception gives 4.
	 */
	public static int getMemTrimLevel(){
		try{
			ActivityManager.getMyMemoryState(sOutState);
		} catch (Exception e){
			return 4;
		}
		return sOutState.lastTrimLevel/5;
	}

	// Sum of two fixed entries of Debug.MemoryInfo.otherStats
	private static int getEGL(int[] otherStats) {
		return otherStats[131] + otherStats[129];
	}

	private static int getSwappedOut(Debug.MemoryInfo memInfo) {
		int versionCode = Build.VERSION.SDK_INT;
		int nSize = 0;

		// On API 23 and above a null stat leaves 0. A non-numeric string throws out to
		// getPssMemorySize's catch, so mSwap stays 0. Levels below 21 also return 0.
		if (versionCode >= Build.VERSION_CODES.M){
			String temp = memInfo.getMemoryStat("summary.total-swap");
			if (temp != null){
				nSize = Integer.parseInt(temp);
			}
		}else if (Build.VERSION.SDK_INT == 22 || Build.VERSION.SDK_INT == 21){
			// Android 5.x: read the swapped-out values at fixed offsets of the parcelled MemoryInfo
			Parcel p = Parcel.obtain();
			memInfo.writeToParcel(p ,0);
			p.setDataPosition(ANDROID5_DALVIK_SWAP_IDX);
			nSize += p.readInt();
			p.setDataPosition(ANDROID5_NATIVE_SWAP_IDX);
			nSize += p.readInt();
			p.setDataPosition(ANDROID5_OTHER_SWAP_IDX);
			nSize += p.readInt();
			p.recycle();
		}
		return nSize;
	}

	@TargetApi(Build.VERSION_CODES.M)
	@SuppressWarnings("deprecation")
	public static PssInfo getPssMemorySize(Context context, boolean fetchOtherStats) {
		PssInfo pssInfo = new PssInfo();
		try {
			if (sActivityMgr == null){
				sActivityMgr = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			}

			if (sPid == 0){
				sPid = android.os.Process.myPid();
			}

			// This return sits inside the try, so the cache update below is skipped and a zeroed
			// PssInfo is returned.
			if (sActivityMgr == null || sPid == 0)
				return pssInfo;

			int pids[] = new int[1];
			pids[0] = sPid;
			Debug.MemoryInfo[] memoryInfoArray = sActivityMgr.getProcessMemoryInfo(pids);

			if (memoryInfoArray != null && memoryInfoArray.length > 0) {
				pssInfo.mPss = memoryInfoArray[0].getTotalPss();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					String temp = memoryInfoArray[0].getMemoryStat("summary.graphics");
					if (temp != null)
						pssInfo.mGraphic = Integer.parseInt(temp);
				}
				if (fetchOtherStats){
					// Reads a non-public field by reflection; if the lookup fails, the catch
					// leaves mEGL and mSwap at 0.
					Field field = memoryInfoArray[0].getClass().getDeclaredField("otherStats");
					field.setAccessible(true);
					int[] otherStats = (int[]) field.get(memoryInfoArray[0]);
					if (otherStats != null) {
						pssInfo.mEGL = getEGL(otherStats);
					}
				}

				pssInfo.mSwap = getSwappedOut(memoryInfoArray[0]);
				TApmLogger.d("MemSz " + pssInfo.mPss + "  " + pssInfo.mGraphic + " " + pssInfo.mEGL + " " + pssInfo.mSwap);
			}
		} catch (Exception e) {
			TApmLogger.e("PSS fetch error: " + e.getMessage());
		}

		// Runs after a caught exception too, caching whatever fields were filled before the
		// failure.
		ApmInfoMgr.getInstance().setCacheMemInfo(pssInfo);
		return pssInfo;
	}

	/**
	 * A field left at 0 means its value was unavailable or its fetch failed.
	 */
	public static class PssInfo {
		public int mPss = 0;
		public int mGraphic = 0;
		public int mEGL = 0;
		public int mSwap = 0;
	}
}
