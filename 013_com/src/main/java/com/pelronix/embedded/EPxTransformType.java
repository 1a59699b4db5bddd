package com.pelronix.embedded;

/** The kinds of window transform a page asks the host for (IPxViewListener.OnEventTransform). */
public enum EPxTransformType {
}
