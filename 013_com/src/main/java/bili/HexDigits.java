package bili;

/**
 * The hexadecimal digits, by value.
 */
public final class HexDigits {
    /**
     * Upper case. Index it by a value from 0 to 15, for example HEX_DIGITS[10] is 'A'.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
}
