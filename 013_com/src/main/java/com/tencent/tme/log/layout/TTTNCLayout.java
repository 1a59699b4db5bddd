package com.tencent.tme.log.layout;

import com.tencent.tme.log.LoggingEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A log file line: time, thread, tag, level, content.
 */
public class TTTNCLayout extends Layout {
	/**
	 * SimpleDateFormat is not thread-safe. format() is synchronized so appenders on several
	 * threads can share one layout.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

	@Override
	public synchronized String format(LoggingEvent event) {
		return format.format(new Date(event.getTimeStamp())) + " [" + event.getThreadName() + "] "
				+ event.getTag() + " " + event.getLevel() + ": " + event.getMessage() + LINE_SEP;
	}
}
