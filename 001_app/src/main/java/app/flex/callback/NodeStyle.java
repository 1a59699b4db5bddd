/*
 * Per-node flex style held by LayoutNode, with defaults set in the constructor: column direction,
 * flex-start justification and item alignment, auto self alignment, stretched content alignment,
 * relative positioning and no wrapping. flexGrow starts at 0. LayoutNode reads these fields
 * through its getters and writes position and padding through its setters, marking itself dirty on
 * change.
 */
package app.flex.callback;

import app.core.util.LazyUtil;

public final class NodeStyle {
    public final Spacing border;
    public Align alignContent;
    public Align alignItems;
    public Align alignSelf;
    public Direction flexBasis = Direction.INHERIT;
    public FlexDirection flexDirection;
    public float flexGrow;
    public Justify justifyContent;
    public final Spacing margin;
    /**
     * Four slots indexed by Layout.Position ordinal, written by LayoutNode.setPosition.
     */
    public final float[] position;
    /**
     * Two slots, width and height, read by LayoutNode.getStyleWidth and getStyleHeight by
     * Layout.Dimension ordinal.
     */
    public final float[] dimension;
    public final Spacing padding;
    public PositionType positionType;
    public WrapMode wrapMode;
    public float layoutHeight;
    public float layoutWidth;
    public float layoutX;
    public float layoutY;

    public NodeStyle() {
        FlexDirection column = FlexDirection.COLUMN;
        this.flexDirection = column;
        Justify justifyStart = Justify.FLEX_START;
        this.justifyContent = justifyStart;
        Align alignStart = Align.FLEX_START;
        this.alignItems = alignStart;
        Align alignAuto = Align.AUTO;
        this.alignSelf = alignAuto;
        this.alignContent = Align.STRETCH;
        this.positionType = PositionType.RELATIVE;
        this.wrapMode = WrapMode.NOWRAP;
        // All three Spacing objects start with zero values and no flags set, so resolve returns
        // the fallback's stored 0 until an edge is written.
        this.padding = new Spacing();
        this.margin = new Spacing();
        this.border = new Spacing();
        float[] positions = new float[4];
        // position, dimension and layout values all start as Float.NaN rather than 0.
        LazyUtil.fill(positions, Float.NaN, 0, positions.length);
        this.position = positions;
        float[] dimensions = new float[2];
        LazyUtil.fill(dimensions, Float.NaN, 0, dimensions.length);
        this.dimension = dimensions;
        this.layoutX = Float.NaN;
        this.layoutY = Float.NaN;
        this.layoutWidth = Float.NaN;
        this.layoutHeight = Float.NaN;
    }

    public final Align getAlignContent() {
        return alignContent;
    }

    public final float getFlexGrow() {
        return flexGrow;
    }

    public final FlexDirection getFlexDirection() {
        return flexDirection;
    }

    public final Justify getJustifyContent() {
        return justifyContent;
    }

    public final PositionType getPositionType() {
        return positionType;
    }
}
