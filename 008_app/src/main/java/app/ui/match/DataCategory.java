/*
 * Data categories passed to refresh and tracking calls as fixed integer codes 1 to 5.
 */
package app.ui.match;

public enum DataCategory {
    TEAM_STATISTICS(1),
    SCORE_RECORD(2),
    SETTLEMENT(3),
    ROUND_INFO(4),
    EVENT_TRACKING(5);
    
    public final int code;

    DataCategory(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
