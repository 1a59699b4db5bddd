/*
 * Contract for log outputs that take events, format them through a layout, and close.
 */
package com.tencent.tme.log.appender;

import com.tencent.tme.log.LoggingEvent;
import com.tencent.tme.log.layout.Layout;

public interface Appender {
	void doAppend(LoggingEvent event);
	void setLayout(Layout layout);
	void close();
}
