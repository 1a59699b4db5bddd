/*
 * Event categories with protobuf wire numbers; code 6 is not used by any constant.
 */
package bili;
import com.google.protobuf.Internal;

public enum EventType implements Internal.EnumLite {
    OTHER(0),
    PAGEVIEW(1),
    CLICK(2),
    EXPOSURE(3),
    SYSTEM(4),
    TRACKER(5),
    CUSTOM(7),
    COMPATIBLE(8),
    PLAYER(9),
    UNRECOGNIZED(-1),
    ;

    public final int code;

    @Override
    public final int getNumber() {
        return code;
    }

    EventType(int code) {
        this.code = code;
    }

    /**
     * Maps a wire number back to its constant. Any code not listed, including -1, returns null
     * rather than UNRECOGNIZED, so callers must handle null.
     */
    public static EventType fromCode(int code) {
        switch (code) {
            case 9:
                return PLAYER;
            case 8:
                return COMPATIBLE;
            case 7:
                return CUSTOM;
            case 5:
                return TRACKER;
            case 4:
                return SYSTEM;
            case 3:
                return EXPOSURE;
            case 2:
                return CLICK;
            case 1:
                return PAGEVIEW;
            case 0:
                return OTHER;
            default:
                return null;
        }
    }
}
