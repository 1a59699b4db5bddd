// Stand-in for the page framework's layout frame (com.tencent.kuikly core), written from its
// callers (app.flex.callback.LayoutNode, app.core.util.ViewNode): the frame last laid out.
package com.tencent.kuikly.core.layout;

public final class Measurement {
    public float x;
    public float y;
    public float width;
    public float height;

    /** No frame has been laid out yet. */
    public boolean isEmpty() {
        return width == 0f && height == 0f && x == 0f && y == 0f;
    }
}
