package app.text;

import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.views.TextAttr;
import com.tencent.kuikly.core.views.TextView;


/**
 * Factory whose createAttr() hands out BoldTextAttr, so texts built through it get the bold font settings.
 */
public final class BoldTextFactory extends TextView {
    @Override
    public TextAttr createAttr() {
        return new BoldTextAttr();
    }

    @Override
    public ClickEventNode createEvent() {
        return super.createEvent();
    }
}
