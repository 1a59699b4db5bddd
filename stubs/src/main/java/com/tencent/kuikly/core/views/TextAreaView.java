// Stand-in for the page framework's multi-line input "KRTextAreaView" (com.tencent.kuikly core): an
// input of several lines.
package com.tencent.kuikly.core.views;

public class TextAreaView extends InputView {
    @Override
    public String getViewName() {
        return "KRTextAreaView";
    }
}
