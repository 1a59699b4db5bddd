/*
 * Attribute builder for rich text views: fluent setters store keyed props and return this so calls
 * can be chained. Color is stored as its string form, font weight as "400", and the dp flag as an
 * int. Null arguments throw NullPointerException.
 */
package app.jalderel.view2;

import app.core.util.LazyUtil;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.base.ViewBase;

/**
 * 富文本视图属性
 */
public class StateReceiver extends ViewBase {
    /**
     * Read by IdleState.getViewName to choose the gradient or the plain rich text view name.
     */
    public boolean gradient;

    public final StateReceiver setColor(Color color) {
        if (color == null) {
            throw null;
        } else {
            this.setProp("color", color.toString());
            return this;
        }
    }

    public StateReceiver setText(String text) {
        if (text == null) {
            throw null;
        } else {
            this.setProp("text", text);
            return this;
        }
    }

    public final StateReceiver setFontSize(float value) {
        this.setProp("fontSize", value);
        return this;
    }

    public final StateReceiver setNormalFontWeight() {
        this.setProp("fontWeight", "400");
        return this;
    }

    public final StateReceiver setFontFamily(String value) {
        if (value == null) {
            throw null;
        } else {
            this.setProp("fontFamily", value);
            return this;
        }
    }

    public final StateReceiver setUseDpFontSize(boolean useDp) {
        // Stored as a number through LazyUtil.toInt rather than as a boolean.
        this.setProp("useDpFontSizeDim", LazyUtil.toInt(useDp));
        return this;
    }

}
