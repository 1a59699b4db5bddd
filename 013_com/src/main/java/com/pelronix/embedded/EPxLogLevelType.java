package com.pelronix.embedded;

/** The level of a PixUI log line; the ordinal is its bit in the level switch mask. */
public enum EPxLogLevelType {
    /**
     * Reordering changes the mask: Log is bit value 1, Error 8.
     */
    EPxLogLevelLog,
    EPxLogLevelDebug,
    EPxLogLevelWarn,
    EPxLogLevelError
}
