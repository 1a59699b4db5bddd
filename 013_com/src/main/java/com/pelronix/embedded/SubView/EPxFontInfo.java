package com.pelronix.embedded.SubView;

/** The font metrics the engine asks a draw listener for. */
public enum EPxFontInfo {
    EPxFontInfoHeight,
    EPxFontInfoAscent,
    EPxFontInfoDescent,
    EPxFontInfoXHeight,
    EPxFontInfoDrawSpaces
}
