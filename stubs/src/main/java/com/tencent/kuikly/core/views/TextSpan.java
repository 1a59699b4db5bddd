// Stand-in for the page framework's rich text span (com.tencent.kuikly core), written from the pages'
// calls: a run of text with its own colour, within a rich text view of one page.
package com.tencent.kuikly.core.views;

import com.tencent.kuikly.core.base.Color;

public class TextSpan {
    public String pagerId = "";
    public String text = "";
    public Color color;

    public TextSpan text(String text) {
        this.text = text;
        return this;
    }

    public TextSpan color(Color color) {
        this.color = color;
        return this;
    }
}
