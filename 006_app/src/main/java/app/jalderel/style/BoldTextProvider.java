package app.jalderel.style;

import app.ui.plugin.ClickEventNode;
import com.tencent.kuikly.core.views.TextAttr;
import com.tencent.kuikly.core.views.TextView;

/**
 * Factory pairing BoldTextStyle with a ClickEventNode instance for this text component.
 */
public final class BoldTextProvider extends TextView {
    @Override
    public TextAttr createAttr() {
        return new BoldTextStyle();
    }

    @Override
    public ClickEventNode createEvent() {
        return new ClickEventNode();
    }
}
