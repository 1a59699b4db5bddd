package com.rallaria.pandora.srp.event;

/**
 * One event, as its observers read it: its number within its source.
 */
public class Event {

    public enum EventRank {
        NORMAL
    }

    public final int what;

    public Event(int what) {
        this.what = what;
    }
}
