/*
 * Writes formatted events to Android's logcat, picking the log priority from the integer value of
 * the event's level.
 */
package com.tencent.tme.log.appender;

import android.util.Log;

import com.tencent.tme.log.LoggingEvent;
import com.tencent.tme.log.layout.Layout;

public class LogCatAppender extends AppenderSkeleton {
	public LogCatAppender(){
	}
	
	public LogCatAppender(Layout layout){
		this.setLayout(layout);
	}

	@Override
	public synchronized void append(LoggingEvent event) {
		// Without a layout, nothing is logged.
		if (layout == null) {
			return;
		}
		String msg = layout.format(event);
		
		int level = event.getLevel().toInt();
		// Only exact values map: for example, 20000 goes to Log.i, while any other value, such as
		// 15000, is dropped silently.
		switch (level) {
		case Integer.MIN_VALUE:
		case 0:
			Log.v(event.getTag(),msg);
			break;
		case 10000:
			Log.d(event.getTag(),msg);
			break;
		case 20000:
			Log.i(event.getTag(),msg);
			break;
		case 30000:
			Log.w(event.getTag(),msg);
			break;
		case 40000:
		case 50000:
			Log.e(event.getTag(),msg);
			break;
		default:
			break;
		}
	}

	@Override
	public void close() {
		
	}

}
