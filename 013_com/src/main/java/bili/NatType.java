/*
 * Protobuf enum of NAT type classifications, each tied to a fixed wire number. getNumber returns a
 * constant's number, and valueOf(int) maps a number back to its constant. UNRECOGNIZED carries -1
 * and stands for numbers this enum does not know.
 */
package bili;
import com.google.protobuf.Internal;

public enum NatType
        implements Internal.EnumLite {
    /**
     * NAT_TYPE_INVALID = 0;
     */
    NAT_TYPE_INVALID(0),
    /**
     * NAT_TYPE_ERROR = 1;
     */
    NAT_TYPE_ERROR(1),
    /**
     * NAT_TYPE_PUBLIC = 2;
     */
    NAT_TYPE_PUBLIC(2),
    /**
     * NAT_TYPE_FULLCONENAT = 3;
     */
    NAT_TYPE_FULLCONENAT(3),
    /**
     * NAT_TYPE_IP_RESTRICTEDNAT = 4;
     */
    NAT_TYPE_IP_RESTRICTEDNAT(4),
    /**
     * NAT_TYPE_IP_PORT_RESTRICTEDNAT = 5;
     */
    NAT_TYPE_IP_PORT_RESTRICTEDNAT(5),
    /**
     * NAT_TYPE_SYMNAT = 6;
     */
    NAT_TYPE_SYMNAT(6),
    /**
     * NAT_TYPE_SYMNAT_INCREMENT = 7;
     */
    NAT_TYPE_SYMNAT_INCREMENT(7),
    /**
     * getNumber returns -1 for this constant, and valueOf never returns it.
     */
    UNRECOGNIZED(-1);

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     */
    public static NatType valueOf(int value) {
        // Numbers outside 0 to 7 return null rather than UNRECOGNIZED. For example, valueOf(9) and
        // valueOf(-1) are both null.
        switch (value) {
            case 0:
                return NAT_TYPE_INVALID;
            case 1:
                return NAT_TYPE_ERROR;
            case 2:
                return NAT_TYPE_PUBLIC;
            case 3:
                return NAT_TYPE_FULLCONENAT;
            case 4:
                return NAT_TYPE_IP_RESTRICTEDNAT;
            case 5:
                return NAT_TYPE_IP_PORT_RESTRICTEDNAT;
            case 6:
                return NAT_TYPE_SYMNAT;
            case 7:
                return NAT_TYPE_SYMNAT_INCREMENT;
            default:
                return null;
        }
    }

    NatType(int value) {
        this.value = value;
    }

    public final int value;
}
