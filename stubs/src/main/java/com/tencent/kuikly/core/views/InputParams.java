// Stand-in for the page framework's input event data (com.tencent.kuikly core): the input's text.
package com.tencent.kuikly.core.views;

public final class InputParams {
    public final String text;

    public InputParams(String text) {
        this.text = text;
    }
}
