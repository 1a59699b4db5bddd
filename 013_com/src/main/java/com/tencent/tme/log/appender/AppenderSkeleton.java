/*
 * Base appender that drops events once closed and otherwise passes them to the subclass's append,
 * serializing calls on the instance lock.
 */
package com.tencent.tme.log.appender;

import com.tencent.tme.log.LoggingEvent;
import com.tencent.tme.log.layout.Layout;

public abstract class AppenderSkeleton implements Appender {

	protected Layout layout;
	protected boolean closed = false;

	@Override
	public synchronized void setLayout(Layout layout) {
		this.layout = layout;
	}

	public synchronized Layout getLayout() {
		return layout;
	}

	/**
	 * Garbage collection closes an appender left open.
	 */
	protected void finalize() {
		if (closed) {
			return;
		}
		close();
	}

	public synchronized void doAppend(LoggingEvent event) {
		if (closed) {
			return;
		}
		append(event);
	}

	protected abstract void append(LoggingEvent event);
}
