package com.belmeno.mgpa.common.type;

/** Kinds of message the SDK sends to the game. */
public enum MessageType {
    RECODE_SCREEN_JSON
}
