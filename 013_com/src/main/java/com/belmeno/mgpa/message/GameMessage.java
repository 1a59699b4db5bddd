package com.belmeno.mgpa.message;

import com.belmeno.mgpa.common.type.MessageType;

/**
 * Both fields are final, so one message can be handed to every callback unchanged.
 */
public class GameMessage {
    public final MessageType type;
    public final String content;

    public GameMessage(MessageType type, String content) {
        this.type = type;
        this.content = content;
    }
}
