/*
 * Click-event node that also holds a scroll callback taking two floats and an enabled flag.
 */
package app.jalderel.view2;

import app.ui.plugin.ClickEventNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ScrollConfig extends ClickEventNode {
    public Function2<? super Float, ? super Float, Unit> onScroll;
    public boolean enabled;
}
