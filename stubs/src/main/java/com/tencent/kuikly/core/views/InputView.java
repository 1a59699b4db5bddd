// Stand-in for the page framework's single-line input "KRTextFieldView" (com.tencent.kuikly core),
// written from the pages' calls: its text and hint are attributes; typing, focus, the return key and
// the keyboard's height come back as events; blur() closes the keyboard.
package com.tencent.kuikly.core.views;

import app.core.util.ViewNode;

import com.tencent.kuikly.core.nvi.NativeBridge;

public class InputView extends ViewNode<InputAttr, InputEvent> {
    @Override
    public String getViewName() {
        return "KRTextFieldView";
    }

    @Override
    protected InputAttr createAttr() {
        return new InputAttr();
    }

    @Override
    protected InputEvent createEvent() {
        return new InputEvent();
    }

    public void setText(String text) {
        getAttr().setProp("text", text);
    }

    public void blur() {
        NativeBridge.callViewMethod(pagerId, viewId, "blur", null);
    }
}
