/*
 * Text view whose attribute object is a BoldTextView, so text set on it carries the bold font
 * props; createEvent returns the default event node.
 */
package app.ui.boldtext;

import app.ui.plugin.ClickEventNode;

import com.tencent.kuikly.core.views.TextView;

import com.tencent.kuikly.core.views.TextAttr;


public final class BoldTextFactory extends TextView {
    @Override // app.main.framework.dsl.view.TextView
    public TextAttr createAttr() {
        return new BoldTextView();
    }

    @Override // app.main.framework.dsl.view.TextView
    public ClickEventNode createEvent() {
        return super.createEvent();
    }
}
