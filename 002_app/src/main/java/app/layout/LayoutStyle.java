/*
 * Holds the flex style of one layout node, with defaults such as INHERIT direction, COLUMN flex
 * direction, FLEX_START justify and STRETCH alignItems. Padding, margin and border are separate
 * Bounds objects, so each edge set keeps its own values and set bits.
 */
package app.layout;

import app.core.util2.CoreUtilsKt;

public final class LayoutStyle {
    public float flexGrow;
    public Direction direction = Direction.INHERIT;
    public FlexDirection flexDirection = FlexDirection.COLUMN;
    public Justify justifyContent = Justify.FLEX_START;
    public Align alignContent = Align.FLEX_START;
    public Align alignSelf = Align.AUTO;
    public Align alignItems = Align.STRETCH;
    public Style positionType = Style.RELATIVE;
    public Wrap wrap = Wrap.NOWRAP;
    public final Bounds padding = new Bounds();
    public final Bounds margin = new Bounds();
    public final Bounds border = new Bounds();
    /**
     * Four position slots indexed by position-type ordinal; LayoutNode.setPosition writes them.
     */
    public final float[] positions;
    /**
     * Width and height slots indexed by dimension ordinal; LayoutNode.getWidth reads the width
     * slot.
     */
    public final float[] dimensions;
    public float resolvedLeft;
    public float resolvedTop;
    public float resolvedRight;
    public float resolvedBottom;

    public LayoutStyle() {
        float[] positions = new float[4];
        CoreUtilsKt.fillFloats(positions, d.q.c.f.a, 0, 0, 6);
        this.positions = positions;
        float[] dimensions = new float[2];
        CoreUtilsKt.fillFloats(dimensions, d.q.c.f.a, 0, 0, 6);
        this.dimensions = dimensions;
        this.resolvedLeft = d.q.c.f.a;
        this.resolvedTop = d.q.c.f.a;
        this.resolvedRight = d.q.c.f.a;
        this.resolvedBottom = d.q.c.f.a;
    }

    public final float getFlexGrow() {
        return this.flexGrow;
    }

    public final Style getPositionType() {
        return this.positionType;
    }
}
