package com.pelronix.embedded.SubView;

public enum EPxFontStyle {
    EPxFontStyleNormal,
    EPxFontStyleItalic
}
