package com.tencent.tga.livesdk.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts and scores shortened for the gift and wallet views.
 */
public class NumberUtils {

    /**
     * Below ten thousand the number itself; above it one decimal of 万 or 亿, cut not rounded
     * (12345 gives 1.2万).
     */
    public static String formatMoney(long amount) {
        if (Math.abs(amount) < 10000) {
            return String.valueOf(amount);
        }
        if (Math.abs(amount) < 100000000) {
            return oneDecimal(amount, 10000) + "万";
        }
        // Cut, not rounded, at every step. For example, 99999999 gives 9999.9万, not 1亿.
        return oneDecimal(amount, 100000000) + "亿";
    }

    /**
     * Below ten thousand the number itself, else one decimal of thousands of tens (12345 gives 1.2w).
     */
    public static String formatToString(long score) {
        if (Math.abs(score) < 10000) {
            return String.valueOf(score);
        }
        return oneDecimal(score, 10000) + "w";
    }

    private static String oneDecimal(long value, long unit) {
        // DOWN cuts toward zero, so -12345 gives -1.2. stripTrailingZeros makes 10000 give "1",
        // not "1.0".
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString();
    }
}
