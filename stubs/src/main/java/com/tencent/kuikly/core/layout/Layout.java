// Stand-in for the page framework's flex layout result (com.tencent.kuikly core), written from its
// callers (app.flex.callback.LayoutNode): the computed size and the position slots.
package com.tencent.kuikly.core.layout;

public final class Layout {
    public enum Dimension { DIMENSION_WIDTH, DIMENSION_HEIGHT }

    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    public final float[] dimensions = {Float.NaN, Float.NaN};
}
