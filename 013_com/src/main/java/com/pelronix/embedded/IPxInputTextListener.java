package com.pelronix.embedded;

/** Takes the text an input delegate collected. */
public interface IPxInputTextListener {
    void OnInputText(String characters, boolean isDoubleByte, boolean isBackSpace, boolean isDB);
}
