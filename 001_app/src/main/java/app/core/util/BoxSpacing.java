/*
 * Holds four float spacings as an immutable value and builds one from a space-separated string.
 * Companion.parse splits on single spaces and reads the first four parts as floats in the field
 * order left, right, bottom, bottom2. toString writes the fields back in that same order with
 * single spaces, so its output can be fed to parse. The shared ZERO instance is the result for
 * empty or short input.
 */
package app.core.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * 盒模型：四个方向的间距
 */
public final class BoxSpacing {
    public final float left;
    public final float right;
    public final float bottom;
    public final float bottom2;

    @Override
    public String toString() {
        return "" + this.left + ' ' + this.right + ' ' + this.bottom + ' ' + this.bottom2;
    }

    public BoxSpacing(float left, float right, float bottom, float bottom2) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.bottom2 = bottom2;
    }

    /**
     * Shared instance returned by getZero and by parse whenever the input is empty or has fewer
     * than four parts.
     */
    public static final BoxSpacing ZERO = new BoxSpacing(0.0F, 0.0F, 0.0F, 0.0F);

    /**
     * 伴生对象
     */
    public final static class Companion {

        public final BoxSpacing getZero() {
            return ZERO;
        }

        /**
         * 解析以空格分隔的四个数值，不足四个时返回 ZERO
         */
        public final BoxSpacing parse(String string) {
            if (string == null) {
                Intrinsics.throwNpe("string");
                throw null;
            } else if (string.length() == 0) {
                return ZERO;
            } else {
                // Splitting is on a single space, so "1  2 3 4" with a double space yields an
                // empty part, and Float.parseFloat then throws NumberFormatException.
                List<String> items = StringsKt.split(string, new String[]{" "}, false, 0);
                // Fewer than four parts gives ZERO, and parts after the fourth are ignored; for
                // example, "1 2 3 4 5" reads 1, 2, 3 and 4.
                return (items.size() >= 4) ? (new BoxSpacing(Float.parseFloat(items.get(0)),
                        Float.parseFloat(items.get(1)),
                        Float.parseFloat(items.get(2)),
                        Float.parseFloat(items.get(3)))) : ZERO;
            }
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final BoxSpacing.Companion Companion = new BoxSpacing.Companion((DefaultConstructorMarker) null);
}
