/*
 * Holds one node's style values, with defaults set in the constructor: column direction,
 * flex-start justification and content alignment, AUTO self alignment, stretched items, relative
 * positioning and no wrapping. Margin, padding and border each get their own Spacing. The position
 * and dimension arrays and the four cached fields are all filled with the same value from
 * b.p.c.f.a. Node reads these values through its getters and writes the position array in
 * setPosition.
 */
package app.flex.callback;

import app.core.util.CommonUtilsKt;

public final class PositionType {

    public Direction direction;

    public FlexDirection flexDirection;

    public Justify justifyContent;

    public Align alignContent;

    public Align alignSelf;

    public Align alignItems;

    public LayoutNode positionType;

    public NodeStyle wrap;

    /**
     * flexBasis is not set in the constructor, so it starts at 0.
     */
    public float flexBasis;

    public final Spacing margin;

    public final Spacing padding;

    public final Spacing border;

    public final float[] position ;

    public float cachedLeft;

    public float cachedTop;

    public float cachedWidth;

    public float cachedHeight;

    public final float[] dimension;

    public PositionType() {
        this.direction = Direction.INHERIT;
        this.flexDirection = FlexDirection.COLUMN;
        this.justifyContent = Justify.FLEX_START;
        this.alignContent = Align.FLEX_START;
        this.alignSelf = Align.AUTO;
        this.alignItems = Align.STRETCH;
        this.positionType = LayoutNode.RELATIVE;
        this.wrap = NodeStyle.NOWRAP;

        this.margin = new Spacing();
        this.padding = new Spacing();
        this.border = new Spacing();
        // Four slots indexed by FlexBase.Edge ordinal, in the same order Node.setPosition uses
        // when it writes them.
        float[] array = new float[4];
        CommonUtilsKt.fill(array, b.p.c.f.a, 0, 0, 6);
        this.position = array;
        // Two slots indexed by the ordinals of Dimension width and height, read by
        // Node.getStyleWidth.
        float[] array2 = new float[2];
        CommonUtilsKt.fill(array2, b.p.c.f.a, 0, 0, 6);
        this.dimension = array2;
        this.cachedLeft = b.p.c.f.a;
        this.cachedTop = b.p.c.f.a;
        this.cachedWidth = b.p.c.f.a;
        this.cachedHeight = b.p.c.f.a;
    }

    public final Align getAlignItems() {
        return this.alignItems;
    }

    public final float getFlexBasis() {
        return this.flexBasis;
    }

    public final FlexDirection getFlexDirection() {
        return this.flexDirection;
    }

    public final Justify getJustifyContent() {
        return this.justifyContent;
    }

    public final LayoutNode getPositionType() {
        return this.positionType;
    }
}
