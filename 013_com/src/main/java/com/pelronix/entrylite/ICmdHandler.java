package com.pelronix.entrylite;

/** Handles one command from the open-platform SDK (CmdDispatcher.AddCmdHandler). */
interface ICmdHandler {
    void Process(String message);
}
