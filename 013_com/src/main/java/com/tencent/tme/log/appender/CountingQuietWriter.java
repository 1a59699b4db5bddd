package com.tencent.tme.log.appender;

import android.util.Log;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * A writer that reports its write errors to logcat instead of throwing, and counts the characters
 * written (the file appenders roll over by it).
 */
public class CountingQuietWriter extends FilterWriter {
	/**
	 * Counts chars, not bytes. The size roll-over compares against this count, so multi-byte text
	 * makes the file larger on disk than the count.
	 */
	private long count;

	public CountingQuietWriter(Writer writer) {
		super(writer);
	}

	@Override
	public void write(String text) {
		try {
			out.write(text);
			// Counted only after a successful write, so failed writes do not bring a roll-over
			// closer.
			count += text.length();
		} catch (IOException e) {
			Log.e("CountingQuietWriter", "write failed", e);
		}
	}

	@Override
	public void flush() {
		try {
			out.flush();
		} catch (IOException e) {
			Log.e("CountingQuietWriter", "flush failed", e);
		}
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}
}
