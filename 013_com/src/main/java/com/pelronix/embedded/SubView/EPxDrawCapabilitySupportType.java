package com.pelronix.embedded.SubView;

/** Optional drawing abilities the engine may ask a draw listener about. */
public enum EPxDrawCapabilitySupportType {
}
