package com.tencent.tme.log.appender;

import com.tencent.tme.log.LoggingEvent;
import com.tencent.tme.log.layout.Layout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes to the file named by the base name; when the day changes the file is renamed to the base
 * name plus the date pattern (e.g. "tmesLive_2024-05-01.log"), and past the maximum size to that
 * name plus ".1", ".2", ... Dated files older than the maximum days are deleted.
 */
public class DailyRollingFileAppender extends RollingFileAppender {
	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	private final SimpleDateFormat datePattern;
	private String scheduledFilename;
	private int maxDays = 0;

	public DailyRollingFileAppender(Layout layout, String fileName, String datePattern) throws Exception {
		super(layout, fileName, true);
		this.datePattern = new SimpleDateFormat(datePattern, Locale.US);
		File file = new File(fileName);
		// An existing non-empty file keeps the date of its last change. A file last written on an
		// earlier day is therefore renamed to that day on the first event.
		long since = file.exists() && file.length() > 0 ? file.lastModified() : System.currentTimeMillis();
		scheduledFilename = fileName + this.datePattern.format(new Date(since));
	}

	public void setMaxDays(int maxDays) {
		this.maxDays = maxDays;
		deleteOldFiles();
	}

	@Override
	protected synchronized void subAppend(LoggingEvent event) {
		String current = fileName;
		if (current != null) {
			String today = current + datePattern.format(new Date(event.getTimeStamp()));
			// The comparison is on the formatted name, so the pattern sets the period. For
			// example, "_yyyy-MM-dd" rolls daily and "_yyyy-MM" monthly.
			if (!today.equals(scheduledFilename)) {
				closeFile();
				File dated = new File(scheduledFilename);
				// When the dated name is taken, the file goes to that name plus ".1" instead, and
				// older numbered files shift up.
				if (dated.exists()) {
					rollBackups(current, scheduledFilename);
				} else {
					new File(current).renameTo(dated);
				}
				scheduledFilename = today;
				reopen(current);
				// Old files are pruned only on a date change and in setMaxDays, not on every
				// event.
				deleteOldFiles();
			}
		}
		super.subAppend(event);
	}

	/** Past the size the file goes to the day's name plus ".1" (older ones shift up). */
	@Override
	protected synchronized void rollOver() {
		String current = fileName;
		rollBackups(current, scheduledFilename);
		reopen(current);
	}

	private void deleteOldFiles() {
		String current = fileName;
		// 0 or less keeps every file.
		if (maxDays <= 0 || current == null) {
			return;
		}
		File base = new File(current);
		File[] files = base.getParentFile() == null ? null : base.getParentFile().listFiles();
		if (files == null) {
			return;
		}
		// For example, with maxDays 7, files last changed more than 7 * 86400000 ms ago are
		// removed. DAY_MS is long, so the product cannot overflow int.
		long oldest = System.currentTimeMillis() - maxDays * DAY_MS;
		for (File file : files) {
			// Matches every file whose name starts with the base name, dated and numbered alike,
			// but never the live file itself.
			if (file.getName().startsWith(base.getName()) && !file.equals(base) && file.lastModified() < oldest) {
				file.delete();
			}
		}
	}
}
