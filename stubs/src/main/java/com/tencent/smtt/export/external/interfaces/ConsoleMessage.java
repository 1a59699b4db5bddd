// Stand-in for the maker's browser SDK: a message of the page's console, as Android's web view gives it.
package com.tencent.smtt.export.external.interfaces;

public class ConsoleMessage {
    public enum MessageLevel { TIP, LOG, WARNING, ERROR, DEBUG }

    private final String message;
    private final String sourceId;
    private final int lineNumber;
    private final MessageLevel level;

    public ConsoleMessage(String message, String sourceId, int lineNumber, MessageLevel level) {
        this.message = message;
        this.sourceId = sourceId;
        this.lineNumber = lineNumber;
        this.level = level;
    }

    public MessageLevel messageLevel() {
        return level;
    }

    public String message() {
        return message;
    }

    public int lineNumber() {
        return lineNumber;
    }

    public String sourceId() {
        return sourceId;
    }
}
