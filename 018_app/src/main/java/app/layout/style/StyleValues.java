/*
 * Plain holder of one node's flex style with defaults: column direction, stretch item alignment,
 * relative position, no wrap and zero flexGrow. FlexNode reads these fields through its getters
 * and writes padding and position slots through its setters.
 */
package app.layout.style;

import app.info2.Vals;

public final class StyleValues {
    public AlignItems alignContent = AlignItems.FLEX_START;
    public final Spacing border = new Spacing();
    public AlignItems alignItemsValue = AlignItems.STRETCH;
    public AlignItems alignSelf = AlignItems.AUTO;
    public Direction direction = Direction.INHERIT;
    public FlexDirection flexDirectionValue = FlexDirection.COLUMN;
    public float flexGrow;
    public JustifyContent justifyValue = JustifyContent.FLEX_START;
    public final Spacing margin = new Spacing();
    public final Spacing padding = new Spacing();
    public PositionType positionValue = PositionType.RELATIVE;
    public float left = b.p.c.f.a;
    public float top = b.p.c.f.a;
    public float right = b.p.c.f.a;
    public float bottom = b.p.c.f.a;
    public final float[] dimensionsValues;
    public final float[] measuredDimensions;
    public Wrap wrap = Wrap.NOWRAP;

    public StyleValues() {
        // Both arrays are passed to Vals.fill together with b.p.c.f.a, the value the left, top,
        // right and bottom fields start with; setPosition indexes the four slots by
        // Side.ordinal(), so every Side ordinal must stay below 4, and the measured getters index
        // the two slots by Dimension ordinal.
        float[] positions = new float[4];
        Vals.fill(positions, b.p.c.f.a, 0, 0, 6);
        dimensionsValues = positions;
        float[] measured = new float[2];
        Vals.fill(measured, b.p.c.f.a, 0, 0, 6);
        measuredDimensions = measured;
    }

    public final AlignItems getAlignItems() {
        return this.alignItemsValue;
    }

    public final float getFlexGrow() {
        return this.flexGrow;
    }

    public final FlexDirection getFlexDirection() {
        return this.flexDirectionValue;
    }

    public final JustifyContent getJustifyContent() {
        return this.justifyValue;
    }

    public final PositionType getPositionType() {
        return this.positionValue;
    }
}
