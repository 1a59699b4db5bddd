/*
 * Per-edge spacing for padding, margin and border: nine float slots plus a bit mask recording
 * which edges were explicitly set. set writes a slot and updates its bit, and resolve reads either
 * the edge itself or a fallback edge depending on that bit.
 */
package app.flex.callback;

import kotlin.jvm.internal.Intrinsics;


public final class Spacing {
    /**
     * One bit per Edge ordinal for the nine edges; a set bit means the slot holds an explicit
     * value.
     */
    public static final int[] bitMasks = {1, 2, 4, 8, 16, 32, 64, 128, 256};
    public int flags;
    public final float[] values = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

    public enum Edge {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        VERTICAL,
        HORIZONTAL,
        START,
        END,
        ALL
    }

    public final float resolve(Edge edge, Edge fallback) {
        if (edge == null) {
            Intrinsics.throwNpe("spacingType");
            throw null;
        } else if (fallback != null) {
            // Example: after set(LEFT, 8) flags is 1 and resolve(LEFT, ALL) is 8, while
            // resolve(TOP, ALL) returns values[ALL], which is 0 on a new object. The fallback's
            // value is used whatever its own bit says.
            return (this.flags & bitMasks[edge.ordinal()]) != 0 ? this.values[edge.ordinal()] : this.values[fallback.ordinal()];
        } else {
            Intrinsics.throwNpe("fallbackType");
            throw null;
        }
    }

    public final void set(Edge edge, float value) {
        if (edge == null) {
            Intrinsics.throwNpe("spacingType");
            throw null;
        }
        float current = this.values[edge.ordinal()];
        // Values closer than 1e-5, or both NaN, count as unchanged.
        boolean unchanged = !Float.isNaN(current) && !Float.isNaN(value)
                ? Math.abs(value - current) < 1e-05F
                : Float.isNaN(current) && Float.isNaN(value);
        // An unchanged write leaves the bit as it was: on a new object set(LEFT, 0) matches the
        // stored 0, so LEFT stays unflagged and resolve keeps using the fallback.
        if (!unchanged) {
            this.values[edge.ordinal()] = value;
            // Writing NaN clears the bit, which un-sets the edge so resolve returns the fallback
            // again.
            if (Float.isNaN(value)) {
                this.flags = (~bitMasks[edge.ordinal()]) & this.flags;
                return;
            }
            this.flags = bitMasks[edge.ordinal()] | this.flags;
        }
    }
}
