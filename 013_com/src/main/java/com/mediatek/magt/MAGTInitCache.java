package com.mediatek.magt;

/**
 * The client's init data as this process keeps it and hands it to the service (same wire form as
 * SystemInit).
 */
public class MAGTInitCache extends SystemInit {
}
