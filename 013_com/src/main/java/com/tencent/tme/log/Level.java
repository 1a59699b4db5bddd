package com.tencent.tme.log;

/**
 * Log levels, lowest first; a logger passes events at or above its own level.
 */
public class Level {
    /**
     * Only the order of the ints counts. For example, DEBUG (10000) passes a logger set to DEBUG
     * or VERBOSE, but not one set to INFO (20000).
     */
    public static final Level VERBOSE = new Level(0, "V");
    public static final Level DEBUG = new Level(10000, "D");
    public static final Level INFO = new Level(20000, "I");
    public static final Level WARN = new Level(30000, "W");
    public static final Level ERROR = new Level(40000, "E");
    public static final Level FATAL = new Level(50000, "F");

    private final int level;
    private final String name;

    private Level(int level, String name) {
        this.level = level;
        this.name = name;
    }

    public int toInt() {
        return level;
    }

    /**
     * Also true when the levels are equal, so a logger at INFO passes INFO events.
     */
    public boolean isGreaterOrEqual(Level other) {
        return level >= other.level;
    }

    @Override
    public String toString() {
        return name;
    }
}
