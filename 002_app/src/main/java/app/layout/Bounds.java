/*
 * Stores nine spacing values, one per SpacingType ordinal, plus a bit set that records which
 * values were set to a non-NaN number. getSpacing reads a type's own slot when its bit is on and
 * otherwise reads the fallback type's slot. setSpacing writes the slot and keeps the bit in step.
 */
package app.layout;

import d.q.c.h;

public final class Bounds {
    /**
     * One bit per ordinal: LEFT is 1, TOP is 2, up to ALL at 256. The nine entries must match the
     * nine enum constants.
     */
    public static final int[] bitMasks;
    public int flags;
    public final float[] left = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

    static {
        bitMasks = new int[]{1, 2, 4, 8, 16, 32, 64, 128, 256};
    }

    public enum SpacingType {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        VERTICAL,
        HORIZONTAL,
        START,
        END,
        ALL;
        private SpacingType() {
        }
    }

    public final float getSpacing(Bounds.SpacingType spacingType, Bounds.SpacingType fallbackType) {
        if (spacingType == null) {
            h.a("spacingType");
            throw null;
        } else if (fallbackType == null) {
            h.a("fallbackType");
            throw null;
        } else {
            // The fallback slot is read whatever its own bit says. For example, after
            // setSpacing(TOP, 4), a TOP/ALL lookup gives 4, while a LEFT/ALL lookup gives the ALL
            // slot.
            return (this.flags & bitMasks[spacingType.ordinal()]) != 0 ? this.left[spacingType.ordinal()] : this.left[fallbackType.ordinal()];
        }
    }

    public final void setSpacing(Bounds.SpacingType spacingType, float value) {
        if (spacingType == null) {
            h.a("spacingType");
            throw null;
        } else {
            float current = this.left[spacingType.ordinal()];
            // Nothing to do when the value is unchanged (NaN counts as equal to NaN).
            if (!(!Float.isNaN(current) && !Float.isNaN(value) ? !(Math.abs(value - current) < 1.0E-5F) : !Float.isNaN(current) || !Float.isNaN(value))) {
                return;
            }

            this.left[spacingType.ordinal()] = value;
            if (Float.isNaN(value)) {
                this.flags &= ~bitMasks[spacingType.ordinal()];
            } else {
                this.flags |= bitMasks[spacingType.ordinal()];
            }
        }
    }
}
