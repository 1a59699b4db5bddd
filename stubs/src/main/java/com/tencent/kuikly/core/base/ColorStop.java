// Stand-in for the page framework's gradient stop (com.tencent.kuikly core): a colour at a position
// (0..1) of a linear gradient, sent as "colour position".
package com.tencent.kuikly.core.base;

public final class ColorStop {
    public final Color color;
    public final float stopIn01;

    public ColorStop(Color color, float stopIn01) {
        this.color = color;
        this.stopIn01 = stopIn01;
    }

    @Override
    public String toString() {
        return color + " " + stopIn01;
    }
}
