package com.pelronix.entrylite;

/** The commands the open-platform SDK sends the entry, by their "cmd" number. */
enum ECommand {
    INVALID(-1),
    S2E_SDK_INITIALIZED(1);

    private final int value;

    ECommand(int value) {
        this.value = value;
    }

    static ECommand fromValue(int value) {
        for (ECommand cmd : values()) {
            if (cmd.value == value) {
                return cmd;
            }
        }
        return INVALID;
    }
}
