/*
 * A text span that paints the characters it covers with the given Shader, such as a gradient, by
 * setting it on the TextPaint each time the text is drawn.
 */
package com.tencent.tmes.danmu.util;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class TextShaderSpan extends CharacterStyle implements UpdateAppearance {

    private Shader shader;

    public TextShaderSpan(Shader shader) {
        super();
        this.shader = shader;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setShader(shader);
    }

}
