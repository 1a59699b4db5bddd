package com.dalvolin.common.net;

/**
 * The transport a node serves.
 */
public enum Protocol {
    UDP,
    TCP,
    BOTH
}
