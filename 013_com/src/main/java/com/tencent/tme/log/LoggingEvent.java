package com.tencent.tme.log;

/**
 * One log line on its way to the appenders.
 */
public class LoggingEvent {
    private final Level level;
    private final String tag;
    private final String message;
    /**
     * Time and thread name are taken when the event is made, on the thread that called println.
     */
    private final long timeStamp = System.currentTimeMillis();
    private String threadName = Thread.currentThread().getName();

    public LoggingEvent(Level level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    public Level getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getThreadName() {
        return threadName;
    }

    /**
     * The only mutable field: it lets the event carry a thread name other than the one it was made
     * on.
     */
    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }
}
