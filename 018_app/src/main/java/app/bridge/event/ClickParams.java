/*
 * Value object for a click: two float coordinates plus the raw event object they came from.
 * Companion.parse reads "x" and "y" from a ParamMap and keeps the original object in params;
 * equals, hashCode and toString cover all three fields.
 */
package app.bridge.event;

import app.params.ParamMap;

import b.p.c.h;

public final class ClickParams {
    public final float x;
    public final float y;
    public final Object params;

    public static final Companion companion = new Companion(null);

    public ClickParams(float x, float y, Object object) {
        this.x = x;
        this.y = y;
        this.params = object;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ClickParams) {
                ClickParams clickParams = (ClickParams) other;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // unlike ==, which keeps equals in step with the floatToIntBits values used by
                // hashCode.
                return Float.compare(this.x, clickParams.x) == 0 && Float.compare(this.y, clickParams.y) == 0 && h.a(this.params, clickParams.params);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        float f = this.x;
        int intBits = Float.floatToIntBits(f);
        float f2 = this.y;
        // Computes (bits(y) + 31 * bits(x)) * 31 and then adds the params hash; a null params adds
        // 0.
        int floatToIntBits = (Float.floatToIntBits(f2) + (31 * intBits)) * 31;
        Object obj = this.params;
        return floatToIntBits + (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ClickParams(x=" + this.x + ", y=" + this.y + ", params=" + this.params + ")";
    }

    public static final class Companion {
        public Companion(b.p.c.e marker) {
        }

        public final ClickParams parse(Object obj) {
            // Anything that is not a ParamMap, null included, is read through a new empty ParamMap
            // instead, while params still keeps the original object.
            ParamMap paramMap = (ParamMap) (!(obj instanceof ParamMap) ? null : obj);
            if (paramMap == null) {
                paramMap = new ParamMap();
            }
            float d = (float) paramMap.getNumber("x");
            return new ClickParams(d, (float) paramMap.getNumber("y"), obj);
        }
    }
}
