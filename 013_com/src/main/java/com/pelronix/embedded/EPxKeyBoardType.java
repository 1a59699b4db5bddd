package com.pelronix.embedded;

/** The soft keyboard a page's input field asks for (PxInputSystem.EPxInputKeyBoard_*). */
public enum EPxKeyBoardType {
    EPxKeyBoardDefault,
    EPxKeyBoardNumber,
    EPxKeyBoardPassword
}
