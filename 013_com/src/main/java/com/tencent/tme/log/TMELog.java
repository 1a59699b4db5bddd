/*
 * Static logging facade over the shared root logger. The v, d, i, w, e and f methods, plus println
 * and printStackTrace, pass tagged messages to the matching logger methods, and each returns
 * without output unless enableDebug(true) has set the debug flag. enableDebug rebuilds the
 * appender list: it drops the existing appenders, adds a logcat appender in debug mode and, when
 * enabled, a day-rolling file appender built from the directory, size and retention settings held
 * in static fields. Those settings are read only while that appender is built, so
 * enableFileAppender and setThreadWriteOff must be called before enableDebug to take effect. The
 * methods that reach the logger catch exceptions and print them instead of throwing; String.format
 * in the varargs overloads runs outside that catch.
 */
package com.tencent.tme.log;

import com.tencent.tme.log.appender.DailyRollingFileAppender;
import com.tencent.tme.log.appender.LogCatAppender;
import com.tencent.tme.log.appender.RollingFileAppender;
import com.tencent.tme.log.layout.LogCatLayout;
import com.tencent.tme.log.layout.TTTNCLayout;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.List;

public class TMELog {
    public static final String TAG = "TMELog";

    /**
     * Whether the daily appender should write on another thread, per the setter's documentation;
     * false by default.
     */
    private static boolean _thread_write_off = false;
    /**
     * Set to null only by release; the logging methods call init when they find it null.
     */
    private static Logger _logger = LogManager.getRootLogger();
    /**
     * Consulted only inside enableDebug, which uses it to decide whether to attach the file
     * appender.
     */
    private static boolean _enableFileAppender = false;
    private static String _directory;

    /**
     * Gate for all output below: false by default and after release, so nothing is logged until
     * enableDebug(true).
     */
    private static boolean isDebug = false;

    /**
     * Backup count and day retention handed to the daily appender; only the four-argument
     * enableFileAppender changes them from 20 and 3.
     */
    private static int _maxBackupIndex = 20;
	private static int _maxDays = 3;

    /**
     * Resets the level and the appenders in one step; calling it again replaces the previous
     * appenders rather than adding to them, because removeAllAppenders runs first.
     */
    public static void enableDebug(boolean enable) {
        isDebug = enable;
        if (enable) {
            setLevel(Level.VERBOSE);
            _logger.removeAllAppenders();
            _logger.addAppender(new LogCatAppender(new LogCatLayout()));
            // If the file appender cannot be created, the exception is printed and logging
            // continues with the logcat appender alone.
            if (_enableFileAppender) {
                try {
                    DailyRollingFileAppender dailyRolling = createDailyRollingFileAppender();
                    _logger.addAppender(dailyRolling);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Non-debug branch: level INFO and only the file appender; isDebug is now false, so
            // the logging methods of this class return before reaching the logger.
            setLevel(Level.INFO);
            _logger.removeAllAppenders();
            if (_enableFileAppender) {
                try {
                    DailyRollingFileAppender dailyRolling = createDailyRollingFileAppender();
                    _logger.addAppender(dailyRolling);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 生成日志文件
     *
     * @return
     * @throws Exception
     */
    @SuppressWarnings({"unused"})
    private static RollingFileAppender createRollingFileAppender() throws Exception {
        RollingFileAppender rollingFileAppender = new RollingFileAppender(new TTTNCLayout(), _directory + File.separator + _logger.getName(), true);
        // 最多保存20个
        rollingFileAppender.setMaxBackupIndex(20);
        // 最大1M
        rollingFileAppender.setMaximumFileSize(1024 * 1024);
        return rollingFileAppender;
    }

    /**
     * 按天生成文件
     *
     * @return
     * @throws Exception
     */
    private static DailyRollingFileAppender createDailyRollingFileAppender() throws Exception {
        // 保存3天
        String fileName = _logger.getName();
        // The logger's current name is used, so setLogFileName must come before enableDebug to
        // change the file; a null name skips the suffix strip.
        if (fileName != null) {
            // Removes every .log occurrence, so the default tmesLive.log becomes tmesLive and the
            // date pattern supplies the extension instead.
            fileName = fileName.replace(LogManager.LOG_SUFFIX, "");
        }
        // The pattern quotes its literals, giving base name, underscore, date in yyyy-MM-dd form,
        // then .log; the base path is directory, separator, base name.
        DailyRollingFileAppender dailyRollingAppender = new DailyRollingFileAppender(new TTTNCLayout(), _directory
                + File.separator + fileName, "'_'" + LogManager.LOG_DATE_PATTERN + "'" + LogManager.LOG_SUFFIX + "'");
        // 最大1M
        dailyRollingAppender.setMaximumFileSize(1024 * 1024);
        dailyRollingAppender.setMaxBackupIndex(_maxBackupIndex);
		dailyRollingAppender.setMaxDays(_maxDays);
        // The flag is copied as a primitive now, so a later setThreadWriteOff leaves an already
        // built appender unchanged.
        dailyRollingAppender.setThreadWriteOff(_thread_write_off);// 保存到另一个线程
        return dailyRollingAppender;
    }

	/**
	 * Only records the settings; the appender is created by the next enableDebug, so call this
	 * first. The current day and backup limits are kept.
	 */
	public static void enableFileAppender(boolean enable, String directoryName) {
		_enableFileAppender = enable;
		_directory = directoryName;
	}

	/**
	 * Like the two-argument form, but also replaces the retention limits, which reach the appender
	 * without any range check.
	 */
	public static void enableFileAppender(boolean enable, String directoryName, int maxDays, int maxBackupIndex) {
		_enableFileAppender = enable;
		_directory = directoryName;
		_maxDays = maxDays;
		_maxBackupIndex = maxBackupIndex;
	}

    /**
     * 写入日志使用线程
     * @param threadWirte 【true】使用另一个线程写入文件
     *                    【false】不使用线程写入
     */
    public static void setThreadWriteOff(boolean threadWirte){
        _thread_write_off = threadWirte;
    }

    /**
     * 设置日志保留等级
     * <p>
     * debug.下面的等级设置有效 v，d，i，w，e，f，a
     *
     * @param lvl
     */
    public static void setLevel(Level lvl) {
        // Recovers the logger if release has run; enableDebug overwrites the level with VERBOSE or
        // INFO, so a custom level must be set after it.
        if (_logger == null) {
            init();
        }
        _logger.setLevel(lvl);
    }

    /**
     * 设置日志文件名称
     *
     * @param fileName
     */
    public static void setLogFileName(String fileName) {
        if (_logger == null) {
            init();
        }
        // Renames the shared root logger; an existing file appender keeps the path it was built
        // with, since the name is read only when an appender is created.
        _logger.setName(fileName);
    }

    /**
     * Re-reads the root logger and adds a logcat appender without removing existing ones; after
     * release the root is null, so _logger stays null and nothing is added.
     */
    public static void init() {
        _logger = LogManager.getRootLogger();
        if (_logger != null) {
            LogCatAppender logCatAppender = new LogCatAppender(new LogCatLayout());
            _logger.addAppender(logCatAppender);
        }
    }

    /**
     * Turns output off and drops both references; LogManager's root becomes null, so a later init
     * has nothing to restore.
     */
    public static void release() {
        isDebug = false;
        _logger = null;
        LogManager.releaseLeak();
    }

    /***************************************************************************
     * Verbose 日志输出
     *
     * @param log
     */
    public static void v(String log) {
        try {
            // Checked before the null test, so with debug off the logger is never touched.
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            _logger.verbose(TAG, log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Verbose
     *
     * @param format
     * @param args
     */
    public static void v(String format, Object... args) {
        // Formats first, then hands off to the tag-and-message overload with the default tag; a
        // call with exactly two strings, such as v("a", "b"), binds to v(tag, log) instead of this
        // method.
        v(TAG, String.format(format, args));
    }

    /***************************************************************************
     * Debug 日志输出
     *
     * @param log
     */
    public static void d(String log) {
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            _logger.debug(TAG, log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debug
     *
     * @param format
     * @param args
     */
    public static void d(String format, Object... args) {
        // As with v, formatting happens before the debug check, so the arguments are formatted
        // even when nothing is logged.
        d(TAG, String.format(format, args));
    }

    /***************************************************************************
     * Info 日志输出
     *
     * @param log
     */
    public static void i(String log) {
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            _logger.info(TAG, log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Info
     *
     * @param format
     * @param args
     */
    public static void i(String format, Object... args) {
        i(TAG, String.format(format, args));
    }

    /***************************************************************************
     * Warn 日志输出
     *
     * @param log
     */
    public static void w(String log) {
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            _logger.warn(TAG, log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Warn
     *
     * @param format
     * @param args
     */
    public static void w(String format, Object... args) {
        w(TAG, String.format(format, args));
    }

    /***************************************************************************
     * Error 日志输出
     *
     * @param log
     */
    public static void e(String log) {
        // A null throwable makes getStackTraceString return an empty string, so the logged text is
        // the message followed by a newline.
        e(TAG, log, null);
    }

    /**
     * Error
     *
     * @param log
     * @param tr
     */
    public static void e(String log, Throwable tr) {
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            // Message and trace are joined with a newline; the trace part is empty when tr is null
            // or has an unknown-host exception in its cause chain.
            _logger.error(TAG, log + "\n" + getStackTraceString(tr));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fatal
	 *
	 * @param log
	 */
	public static void f(String log) {
		f(TAG, log, null);
	}

	/**
	 * Fatal
	 *
	 * @param log
	 * @param tr
	 */
	public static void f(String log, Throwable tr) {
		try {
			if (!isDebug)
				return;
			if (_logger == null) {
				init();
			}
			_logger.fatal(TAG, log + "\n" + getStackTraceString(tr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************************************************************************************************************/

    /**
     * Verbose 日志输出
     *
     * @param tag
     * @param log
     */
    public static void v(String tag, String log) {
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            _logger.verbose(tag, log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Verbose
     *
     * @param tag
     * @param format
     * @param args
     */
    public static void v(String tag, String format, Object... args) {
        v(tag, String.format(format, args));
    }

    /***************************************************************************
     * Debug 日志输出
     *
     * @param tag
     * @param log
     */
    public static void d(String tag, String log) {
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            _logger.debug(tag, log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debug
     *
     * @param tag
     * @param format
     * @param args
     */
    public static void d(String tag, String format, Object... args) {
        d(tag, String.format(format, args));
    }

    /***************************************************************************
     * Info 日志输出
     *
     * @param tag
     * @param log
     */
    public static void i(String tag, String log) {
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            _logger.info(tag, log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Info
     *
     * @param tag
     * @param format
     * @param args
     */
    public static void i(String tag, String format, Object... args) {
        i(tag, String.format(format, args));
    }

    /***************************************************************************
     * Warn 日志输出
     *
     * @param tag
     * @param log
     */
    public static void w(String tag, String log) {
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            _logger.warn(tag, log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Warn 日志输出
     *
     * @param tag
     * @param format
     * @param args
     */
    public static void w(String tag, String format, Object... args) {
        w(tag, String.format(format, args));
    }

    /***************************************************************************
     * Error 日志输出
     *
     * @param tag
     * @param log
     */
    public static void e(String tag, String log) {
        e(tag, log, null);
    }

    /**
     * Error
     *
     * @param tag
     * @param log
     * @param tr
     */
    public static void e(String tag, String log, Throwable tr) {
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            _logger.error(tag, log + "\n" + getStackTraceString(tr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fatal
     *
     * @param tag
     * @param log
     */
    public static void f(String tag, String log) {
        f(tag, log, null);
    }

    /**
     * Fatal
     *
     * @param tag
     * @param log
     * @param tr
     */
    public static void f(String tag, String log, Throwable tr) {
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            _logger.fatal(tag, log + "\n" + getStackTraceString(tr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************************************************************************************************************/

    public static String getStackTraceString(Throwable tr) {
        // Returns an empty string for null so callers can concatenate the result directly.
        if (tr == null) {
            return "";
        }
        Throwable cause = tr;
        // Walks the whole cause chain; if any link is an UnknownHostException the trace is dropped
        // entirely, so an IOException wrapping one yields an empty string.
        while (cause != null) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
            cause = cause.getCause();
        }
        // Otherwise prints the full trace, causes included, into an in-memory writer and returns
        // the text.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * 打印日志
     *
     * @param lvl
     * @param tag
     * @param msg
     */
    public static void println(Level lvl, String tag, String msg) {
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            _logger.println(lvl, tag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a byte array as hex text at the given level; a null array logs an empty string.
     */
    public static void println(Level lvl, String tag, byte[] msg) {
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            StringBuilder sb = new StringBuilder();
            if (msg != null) {
                for (byte m : msg) {
                    // Each byte becomes a space and two lowercase hex digits, with negative bytes
                    // shown unsigned, so the bytes 0x0A and -1 give " 0a ff".
                    sb.append(String.format(" %02x", m));
                }
            }
            _logger.println(lvl, tag, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异常
     *
     * @param e
     */
    public static void printStackTrace(Throwable e) {
        // Logs the trace at ERROR under the fixed tag exception; an unknown-host cause leaves the
        // logged message empty.
        try {
            if (!isDebug)
                return;
            if (_logger == null) {
                init();
            }
            _logger.println(Level.ERROR, "exception", getStackTraceString(e));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Joins the elements with commas and logs them at verbose level; the list and each element
     * must be non-null, and there is no catch here, so a null throws to the caller.
     */
    public static void list(String tag, String tips, List list) {
        // The text is built before the debug check in v; for tips ids and a list of 1 and 2 the
        // message is "ids : [1,2 ]".
        StringBuilder sb = new StringBuilder(tips).append(" : [");
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(list.get(i).toString());
        }
        v(tag, sb.append(" ]").toString());
    }
}
