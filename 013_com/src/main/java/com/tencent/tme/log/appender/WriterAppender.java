package com.tencent.tme.log.appender;

import android.util.Log;

import com.tencent.tme.log.LoggingEvent;
import com.tencent.tme.log.TmeLogWriteThreadManage;

import java.io.IOException;

public class WriterAppender extends AppenderSkeleton {
	protected boolean immediateFlush = true;
	protected volatile CountingQuietWriter qw;
	
	/**
	 * Returns whether the appender can write: it is open and both
	 * 'qw' and 'layout' are set.
	 * @return
	 */
	protected synchronized boolean checkEntryConditions() {
		if (!this.closed && this.qw != null && this.layout != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * If the <b>ImmediateFlush</b> option is set to
	 * <code>true</code>, the appender will flush at the end of each
	 * write. This is the default behavior. If the option is set to
	 * <code>false</code>, then the underlying stream can defer writing
	 * to physical medium to a later time.
     * 
     * @param value immediat flush value
     */
	synchronized public void setImmediateFlush(boolean value) {
		immediateFlush = value;
	}
	
	@Override
	public void append(LoggingEvent event) {
		// Off by default, so writes normally go to the log write thread.
		if (threadWriteLogOff) {
			if (!checkEntryConditions()) {
				return;
			}
			subAppend(event);
		} else {
			// The caller returns before the write happens and releases the doAppend lock.
			appendOptimize(event);
		}
	}

	/**
	 * 在日志写入线程中异步写入
	 */
	private void appendOptimize(final LoggingEvent event) {
		if (event != null) {
			// Marks the calling thread's name on the event, e.g. "main---appendOptimize".
			event.setThreadName(Thread.currentThread().getName() + "---appendOptimize");
		}
		TmeLogWriteThreadManage.getInstance().executeRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					// Checked again on the write thread: the appender may have closed or reset
					// after the event was queued.
					if (!WriterAppender.this.checkEntryConditions()) {
						return;
					}
					WriterAppender.this.subAppend(event);
				} catch (Exception e) {
					Log.e("WriterAppender", "appendOptimize error");
				}
			}
		});
	}
	
	@Override
	public synchronized void close() {
		if (this.closed)
			return;
		// Set before reset so a second close returns at once.
		this.closed = true;
		reset();
	}

	protected synchronized void closeWriter() {
		if (qw != null) {
			try {
				qw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * This method is called by the {@link #append} method.
	 */
	synchronized protected void subAppend(LoggingEvent event) {
		if (this.qw == null || this.layout == null)
			return;

		// Reminder: the nesting of calls is:
		//
		// doAppend()
		// - append();
		// - checkEntryConditions()
		// - subAppend();
		if (this.layout != null) {
			String logMsg = this.layout.format(event);
			this.qw.write(logMsg);
			// Flushes once per event when immediate flush is on.
			if (immediateFlush)
				this.qw.flush();
		}
	}

	protected synchronized void reset() {
		closeWriter();
		this.qw = null;
	}
	
	/** 日志多线程写入，添加开关 **/
	private boolean threadWriteLogOff = false;
	/**
	 * 设置是否关闭多线程写入
	 * @param off
	 */
	public synchronized void setThreadWriteOff(boolean off) {
		threadWriteLogOff = off;
	}
}
