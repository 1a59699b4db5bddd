package com.tencent.tme.log;

import com.tencent.tme.log.appender.Appender;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A named logger: events at or above its level go to each of its appenders.
 */
public class Logger implements AppenderAttachable {
    private String name;
    /**
     * Volatile so a level set on one thread is seen by println on other threads. With the DEBUG
     * default, VERBOSE events are dropped.
     */
    private volatile Level level = Level.DEBUG;
    private final List<Appender> appenders = new CopyOnWriteArrayList<>();

    public Logger(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void verbose(String tag, String msg) {
        println(Level.VERBOSE, tag, msg);
    }

    public void debug(String tag, String msg) {
        println(Level.DEBUG, tag, msg);
    }

    public void info(String tag, String msg) {
        println(Level.INFO, tag, msg);
    }

    public void warn(String tag, String msg) {
        println(Level.WARN, tag, msg);
    }

    public void error(String tag, String msg) {
        println(Level.ERROR, tag, msg);
    }

    public void fatal(String tag, String msg) {
        println(Level.FATAL, tag, msg);
    }

    public void println(Level lvl, String tag, String msg) {
        // Filtered before the event is built, so a dropped line costs no allocation or timestamp.
        if (!lvl.isGreaterOrEqual(level)) {
            return;
        }
        LoggingEvent event = new LoggingEvent(lvl, tag, msg);
        // The copy-on-write list lets appenders be added or removed while another thread logs;
        // each loop walks a snapshot.
        for (Appender appender : appenders) {
            appender.doAppend(event);
        }
    }

    @Override
    public void addAppender(Appender newAppender) {
        // Null and duplicate appenders are ignored, so one appender never gets the same event
        // twice.
        if (newAppender != null && !appenders.contains(newAppender)) {
            appenders.add(newAppender);
        }
    }

    @Override
    public Enumeration<Appender> getAllAppenders() {
        return Collections.enumeration(appenders);
    }

    @Override
    public boolean isAttached(Appender appender) {
        return appenders.contains(appender);
    }

    /** Closes and drops every appender. */
    @Override
    public void removeAllAppenders() {
        // Each appender is closed before the list is emptied.
        for (Appender appender : appenders) {
            appender.close();
        }
        appenders.clear();
    }
}
