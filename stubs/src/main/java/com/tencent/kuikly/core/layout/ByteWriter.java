// Stand-in for the page framework's layout visibility value (com.tencent.kuikly core), written from
// its caller (app.flex.callback.LayoutNode, which holds the default).
package com.tencent.kuikly.core.layout;

public enum ByteWriter {
    VISIBLE;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public ByteWriter getDefault() {
            return VISIBLE;
        }
    }
}
