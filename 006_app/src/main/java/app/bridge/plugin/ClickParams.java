/*
 * Value type for a click: x and y read as floats from a ParamMap, plus the raw payload they came
 * from. Factory.from builds it from untyped event data, and equals, hashCode and toString use all
 * three fields.
 */
package app.bridge.plugin;

import app.json.value.ParamMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClickParams {
    public final float posX;

    public final float posY;

    public final Object params;

    public static final Factory FACTORY = new Factory();

    public ClickParams(float posX, float posY, Object params) {
        this.posX = posX;
        this.posY = posY;
        this.params = params;
    }

    public static final class Factory {
        @NotNull
        public final ClickParams from(@Nullable Object params) {
            // Any argument that is not a ParamMap, null included, is replaced by a new ParamMap so
            // the reads below have a map to query.
            ParamMap paramMap = params instanceof ParamMap ? (ParamMap) params : null;
            if (paramMap == null) {
                paramMap = new ParamMap();
            }
            // Coordinates are read as doubles and narrowed to float, so precision beyond float is
            // lost.
            float x = (float) paramMap.getDouble("x");
            float y = (float) paramMap.getDouble("y");

            // The original argument is stored, not the substituted map, so params can still be
            // null.
            return new ClickParams(x, y, params);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClickParams)) return false;

        ClickParams that = (ClickParams) o;
        // Float.compare treats NaN as equal to itself and tells 0.0f from -0.0f, matching
        // floatToIntBits in hashCode.
        return Float.compare(that.posX, this.posX) == 0
                && Float.compare(that.posY, this.posY) == 0
                && Intrinsics.areEqual(this.params, that.params);
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(this.posX);
        result = 31 * result + Float.floatToIntBits(this.posY);
        Object paramsValue = this.params;
        // Null params contributes 0, consistent with areEqual treating two nulls as equal.
        result = 31 * result + (paramsValue != null ? paramsValue.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ClickParams(x=");
        sb.append(this.posX);
        sb.append(", y=");
        sb.append(this.posY);
        sb.append(", params=");
        sb.append(this.params);
        sb.append(")");
        return sb.toString();
    }
}
