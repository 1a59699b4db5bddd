// Stands in for the PRDownloader library's error: the HTTP status (0 without one) and the server's message.
package com.tencent.tmes.downloader.netcore;

public class Error {
    private final int responseCode;
    private final String serverErrorMessage;

    public Error(int responseCode, String serverErrorMessage) {
        this.responseCode = responseCode;
        this.serverErrorMessage = serverErrorMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
