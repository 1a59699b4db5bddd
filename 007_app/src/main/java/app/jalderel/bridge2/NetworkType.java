/*
 * Network status codes. Network2.setStatusCode indexes values() by code + 1, so the declaration
 * order must stay -1, 0, 1, 2.
 */
package app.jalderel.bridge2;

public enum NetworkType {
    UNKNOWN(-1),
    UNAVAILABLE(0),
    WIFI(1),
    WWAN(2);

    public final int code;


    NetworkType(int code) {
        this.code = code;
    }
}
