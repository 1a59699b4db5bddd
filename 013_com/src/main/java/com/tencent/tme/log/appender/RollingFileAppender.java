package com.tencent.tme.log.appender;

import com.tencent.tme.log.LoggingEvent;
import com.tencent.tme.log.layout.Layout;

import java.io.File;

/**
 * A file appender that, past the maximum size, renames the file to "name.1" (shifting older backups
 * up to the maximum index, dropping the oldest) and starts a new one.
 */
public class RollingFileAppender extends FileAppender {
	/**
	 * 10 MiB, counted in chars, with one backup by default.
	 */
	protected long maxFileSize = 10 * 1024 * 1024;
	protected int maxBackupIndex = 1;

	public RollingFileAppender(Layout layout, String fileName, boolean append) throws Exception {
		super(layout, fileName, append);
		// The count starts at the existing file's length, so an appended file rolls at the same
		// size as a new one.
		qw.setCount(new File(fileName).length());
	}

	public void setMaxBackupIndex(int maxBackups) {
		this.maxBackupIndex = maxBackups;
	}

	public void setMaximumFileSize(long maxFileSize) {
		this.maxFileSize = maxFileSize;
	}

	@Override
	protected synchronized void subAppend(LoggingEvent event) {
		super.subAppend(event);
		// Checked after the write, so a file can pass the maximum by up to one formatted line.
		if (fileName != null && qw != null && qw.getCount() >= maxFileSize) {
			rollOver();
		}
	}

	/** Shifts name.i to name.(i+1), moves the file to name.1, opens a new file. */
	protected synchronized void rollOver() {
		String current = fileName;
		rollBackups(current, current);
		reopen(current);
	}

	/** Moves {@code file} to {@code backupBase}.1 after shifting the older backups up by one. */
	protected void rollBackups(String file, String backupBase) {
		// With 0 backups nothing is moved, and reopen then truncates the file, dropping its lines.
		if (maxBackupIndex > 0) {
			new File(backupBase + "." + maxBackupIndex).delete();
			// Runs from the top down, so .2 moves to .3 before .1 moves to .2, and nothing is
			// overwritten.
			for (int i = maxBackupIndex - 1; i >= 1; i--) {
				File older = new File(backupBase + "." + i);
				if (older.exists()) {
					older.renameTo(new File(backupBase + "." + (i + 1)));
				}
			}
			// The writer is closed before the rename so it no longer holds the file.
			closeFile();
			new File(file).renameTo(new File(backupBase + ".1"));
		}
	}

	protected void reopen(String file) {
		try {
			setFile(file, false, bufferedIO, bufferSize);
			// The count is reset because the file was just opened without append.
			qw.setCount(0);
		} catch (Exception e) {
			android.util.Log.e("RollingFileAppender", "reopen " + file + " failed", e);
		}
	}
}
