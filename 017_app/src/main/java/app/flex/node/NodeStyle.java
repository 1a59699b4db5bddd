/*
 * Holds the style values of one flex node. They start at column direction, flex-start
 * justification, stretched items, relative positioning and no wrapping. FlexNode's setters write
 * these fields and then mark the node dirty, and its getters read them directly.
 */
package app.flex.node;

import app.util.Bools;

/**
 * The style properties of a flex node.
 */
public final class NodeStyle {
    public Direction direction = Direction.INHERIT;
    public FlexDirection flexDirection = FlexDirection.COLUMN;
    public Justify justifyContent = Justify.FLEX_START;
    public Align alignContent = Align.FLEX_START;
    public Align alignItems = Align.STRETCH;
    public Align alignSelf = Align.AUTO;
    public PositionType positionType = PositionType.RELATIVE;
    public Wrap wrap = Wrap.NOWRAP;
    public float flexGrow;
    public final Size2 margin = new Size2();
    public final Size2 margin2 = new Size2();
    public final Size2 border = new Size2();
    public final float[] position = new float[4];
    public final float[] resolvedDimension = new float[2];
    public float cachedLeft;
    public float cachedTop;
    public float cachedRight;
    public float cachedBottom;

    public final float getFlexGrow() {
        return this.flexGrow;
    }

    public final PositionType getPositionType() {
        return this.positionType;
    }

    /**
     * Passes position and resolvedDimension to Bools.fill with e.p.c.f.a, and sets the four cached
     * edges to that same value rather than leaving them at Java's default of zero.
     */
    public NodeStyle() {
        Bools.fill(this.position, e.p.c.f.a, 0, 0, 6);
        Bools.fill(this.resolvedDimension, e.p.c.f.a, 0, 0, 6);
        this.cachedLeft = e.p.c.f.a;
        this.cachedTop = e.p.c.f.a;
        this.cachedRight = e.p.c.f.a;
        this.cachedBottom = e.p.c.f.a;
    }
}
