/*
 * Gates Android log output by the static LogLevel. Each method writes only when LogLevel reaches
 * its threshold, and prefixes the calling thread id.
 */
package com.tencent.tmgp.headphonedetectlib;

import android.util.Log;

public class TMALogger {
	
	/**
	 * The default of 0 is below every threshold, so nothing is logged until a level is set.
	 */
	public static int LogLevel = 0;	
	
	/**
	 * A higher level includes all lower ones; for example, 3 enables e, w and i.
	 */
	public static int Error = 1;
	public static int Warning = 2;
	public static int Info = 3;
	public static int Debug = 4;
	public static int Verbose = 5;

	public static void e(String s) {
		if(LogLevel>=Error)
			Log.e("[HeadsetLog]", "["+android.os.Process.myTid()+"]"+s);
	}
	
	public static void w(String s)
	{
		if(LogLevel>=Warning)
			Log.w("[HeadsetLog]", "["+android.os.Process.myTid()+"]"+s);
	}
	
	public static void i(String s) {
		if(LogLevel>=Info)
			Log.i("[HeadsetLog]", "["+android.os.Process.myTid()+"]"+s);
	}
	
	public static void d(String s) {
		if(LogLevel>=Debug)
			Log.v("[HeadsetLog]", "["+android.os.Process.myTid()+"]"+s);
	}
	
	public static void v(String s) {
		if(LogLevel>=Verbose)
			Log.v("[HeadsetLog]", "["+android.os.Process.myTid()+"]"+s);
	}
}
