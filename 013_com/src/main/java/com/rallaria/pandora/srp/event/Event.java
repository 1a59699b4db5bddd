package com.rallaria.pandora.srp.event;

/**
 * One event: its source, its number within the source, its rank and its payload (an Object[]
 * that EventParamsParser reads).
 */
public class Event {

    public enum EventRank {
        NORMAL,
        IMPORTANT
    }

    public final EventSource source;
    public final int what;
    public final EventRank rank;
    public final Object params;

    public Event(EventSource source, int what, EventRank rank, Object params) {
        this.source = source;
        this.what = what;
        this.rank = rank;
        this.params = params;
    }
}
