// Stand-in for the page framework's text attributes (com.tencent.kuikly core), written from the
// pages' calls.
package com.tencent.kuikly.core.views;

import com.tencent.kuikly.core.base.ViewBase;

public class TextAttr extends ViewBase {
    public TextAttr text(String text) {
        setProp("text", text);
        return this;
    }
}
