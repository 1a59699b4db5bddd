/*
 * Contract for objects holding a set of appenders: attach one, list them all, test membership, or
 * detach all.
 */
package com.tencent.tme.log;

import com.tencent.tme.log.appender.Appender;

import java.util.Enumeration;

public interface AppenderAttachable {
    public void addAppender(Appender newAppender);

    public Enumeration<Appender> getAllAppenders();

    public boolean isAttached(Appender appender);

    public void removeAllAppenders();
}
