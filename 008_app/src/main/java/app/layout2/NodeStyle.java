/*
 * Plain mutable holder of one node's flex style, read and written by FlexNode. Enum fields start
 * at fixed defaults such as COLUMN and NOWRAP. Padding, margin and border each get their own
 * Spacing instance.
 */
package app.layout2;

import app.util.ArrayUtils;
import org.jetbrains.annotations.NotNull;

public final class NodeStyle {
    /**
     * Flex factors, basis and aspect ratio start as NaN, while lineSize starts at 0.
     */
    public float flexGrow = Float.NaN;
    public float flexShrink = Float.NaN;
    public float flexBasis = Float.NaN;
    public float aspectRatio = Float.NaN;
    public float lineSize;
    public Direction direction = Direction.INHERIT;
    public FlexDirection flexDirection = FlexDirection.COLUMN;
    public JustifyContent justifyContent = JustifyContent.FLEX_START;
    public Alignment alignContent = Alignment.FLEX_START;
    public Alignment alignItems = Alignment.AUTO;
    public Alignment alignSelf = Alignment.STRETCH;
    public PositionType positionType = PositionType.RELATIVE;
    public Wrap wrap = Wrap.NOWRAP;
    /**
     * Four slots indexed by Edge ordinal, written by FlexNode.setPosition.
     */
    public final float[] positions;

    @NotNull public final Spacing paddingSpacing = new Spacing();
    @NotNull public final Spacing marginSpacing = new Spacing();
    /**
     * Two slots indexed by Dimension ordinal, read by FlexNode.getComputedWidth and
     * getComputedHeight.
     */
    public final float[] dimensions;
    @NotNull public final Spacing borderSpacing = new Spacing();

    public NodeStyle() {
        float[] positions = new float[4];
        ArrayUtils.fill(positions, Float.NaN, 0, 0, 6);
        this.positions = positions;
        float[] dimensions = new float[2];
        ArrayUtils.fill(dimensions, Float.NaN, 0, 0, 6);
        this.dimensions = dimensions;
    }

    public Alignment getAlignItems() {
        return alignItems;
    }

    public float getLineSize() {
        return lineSize;
    }

    public PositionType getPositionType() {
        return positionType;
    }
}
