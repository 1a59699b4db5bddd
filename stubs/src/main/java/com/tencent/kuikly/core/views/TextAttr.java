// Stand-in for the page framework's text attributes (com.tencent.kuikly core), written from the
// pages' calls.
package com.tencent.kuikly.core.views;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.base.ViewBase;

public class TextAttr extends ViewBase {
    public TextAttr text(String text) {
        setProp("text", text);
        return this;
    }

    public void fontSize(float size) {
        setProp("fontSize", size);
    }

    public void color(Color color) {
        setProp("color", color.toString());
    }

    public void fontWeightBold() {
        setProp("fontWeight", "bold");
    }

    public void color(long argb) {
        color(new Color(argb));
    }

    public void lines(int lines) {
        setProp("numberOfLines", lines);
    }

    public void textAlignCenter() {
        setProp("textAlign", "center");
    }

    /** The text uses the page's own font (set by fontFamily) in dp sizes. */
    public void useCustomFont(boolean custom) {
        setProp("useDpFontSizeDim", custom ? 1 : 0);
    }

    public void textAlignLeft() {
        setProp("textAlign", "left");
    }
}
