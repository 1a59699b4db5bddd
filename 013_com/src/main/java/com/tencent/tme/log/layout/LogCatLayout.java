package com.tencent.tme.log.layout;

import com.tencent.tme.log.LoggingEvent;

/**
 * Logcat shows tag, level and time itself: the line is the message.
 */
public class LogCatLayout extends Layout {
	@Override
	public String format(LoggingEvent event) {
		// No line separator is added; each message is one logcat entry.
		return event.getMessage();
	}
}
