// Stand-in for the page framework's scroll container attributes (com.tencent.kuikly core), written
// from the pages' calls.
package com.tencent.kuikly.core.views;

public class ScrollerAttr extends DivAttr {
    public void bouncesEnable(boolean enable) {
        setProp("bouncesEnable", enable ? 1 : 0);
    }

    public void showScrollerIndicator(boolean show) {
        setProp("showScrollerIndicator", show ? 1 : 0);
    }
}
