package com.pelronix.embedded;

/** Where a PixUI log line comes from; the ordinal is its bit in the group switch mask. */
public enum EPxLogGroupType {
    /**
     * Ordinal 0, so mask bit value 1; Native is 2.
     */
    EPxLogGroupJava,
    EPxLogGroupNative
}
