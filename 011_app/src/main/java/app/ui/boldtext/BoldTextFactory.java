package app.ui.boldtext;

import app.main.framework.dsl.view.TextAttr;
import app.main.framework.dsl.view.TextEvent;
import app.main.framework.dsl.view.TextView;

/**
 * Text view whose attributes are bold text attributes; events stay the default ones.
 */
public final class BoldTextFactory extends TextView {
    @Override // app.main.framework.dsl.view.TextView
    public TextAttr createAttr() {
        // Each call builds a fresh attribute object.
        return new BoldTextView();
    }

    @Override // app.main.framework.dsl.view.TextView
    public TextEvent createEvent() {
        return super.createEvent();
    }
}
