/*
 * A protobuf enum that maps four sync strategies to the wire numbers 0 to 3, plus UNRECOGNIZED
 * with -1. getNumber returns the stored code.
 */
package bili;
import com.google.protobuf.Internal;

public enum SyncStrategy implements Internal.EnumLite {
    STRATEGY_UPLOAD_DOWNLOAD(0),

    STRATEGY_DOWNLOAD_NO_UPLOAD(1),

    STRATEGY_UPLOAD_NO_DOWNLOAD(2),

    STRATEGY_HOT_PUSH(3),

    UNRECOGNIZED(-1);
    public final int code;

    SyncStrategy(int code) {
        this.code = code;
    }

    /**
     * @param code 要转换的code
     * @return 该code对应的枚举对象，未知的code返回 null
     */
    public static SyncStrategy fromCode(int code) {
        // Any number outside 0 to 3, including -1, returns null rather than UNRECOGNIZED.
        switch (code) {
            case 0:
                return STRATEGY_UPLOAD_DOWNLOAD;

            case 1:
                return STRATEGY_DOWNLOAD_NO_UPLOAD;


            case 2:
                return STRATEGY_UPLOAD_NO_DOWNLOAD;


            case 3:
                return STRATEGY_HOT_PUSH;

            default:
                return null;
        }
    }

    @Override
    public final int getNumber() {
        return this.code;
    }
}
