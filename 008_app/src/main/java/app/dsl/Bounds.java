/*
 * Immutable rectangle of four float edges that converts to and from a single space-separated text
 * form. toString writes left, top, right and bottom in that order, and Companion.parse reads the
 * same order back. Empty or short input falls back to the shared EMPTY instance.
 */
package app.dsl;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class Bounds {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public static final Companion Companion;
    /**
     * Returned for empty or short input and by empty(), so those callers all share this one
     * instance.
     */
    public static final Bounds EMPTY = new Bounds(0f, 0f, 0f, 0f);

    public Bounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(left).append(" ").append(top).append(" ").append(right).append(" ").append(bottom);
        return builder.toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        /**
         * Null input always ends in an exception. Splitting is on single spaces, so "1 2 3 4"
         * gives Bounds(1, 2, 3, 4) and tokens after the fourth are ignored. Doubled spaces yield
         * empty tokens, which make parseFloat throw NumberFormatException.
         */
        public Bounds parse(String string) {
            if (string == null) {
                Intrinsics.checkNotNullParameter(null, "string");
                throw null;
            }
            if (string.length() == 0) {
                return empty();
            } else {
                List<String> strings = StringsKt.split(string, new String[]{" "}, false, 0);
                if (strings.size() < 4) {
                    return empty();
                } else {
                    float left = Float.parseFloat(strings.get(0));
                    float top = Float.parseFloat(strings.get(1));
                    float right = Float.parseFloat(strings.get(2));
                    float bottom = Float.parseFloat(strings.get(3));
                    return new Bounds(left, top, right, bottom);
                }
            }
        }

        public Bounds empty() {
            return EMPTY;
        }
    }
    static { Companion = new Companion(null); }
}
