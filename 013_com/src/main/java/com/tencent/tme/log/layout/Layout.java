package com.tencent.tme.log.layout;

import com.tencent.tme.log.LoggingEvent;

/**
 * Extend this abstract class to create your own log layout format.
 */
public
abstract class Layout {

	/**
	 * The line separator string. This is the value of
	 * <code>line.separator</code> property.
	 * */
	public static final String LINE_SEP = System.getProperty("line.separator");
	/**
	 * The line separator length. This is rather internal use.
	 * */
	public static final int LINE_SEP_LEN = LINE_SEP.length();
	
	public
 Layout() {
}

	/**
	 * Subclasses turn one event into text; LINE_SEP is there for appending the platform line
	 * ending.
	 */
	abstract
	public
	String format(LoggingEvent event);
}
