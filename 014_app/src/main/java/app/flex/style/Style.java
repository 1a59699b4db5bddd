/*
 * Holds one node's layout settings: enums for direction, positioning, axis, justification and
 * alignment, Edges for padding, border and margin, a four-slot position array and a two-slot
 * dimensions array. FlexNode reads these through its getters and writes padding and position
 * through its setters, marking itself dirty on a change. The constructor sets the defaults:
 * RELATIVE positioning, COLUMN direction, FLEX_START justification and alignContent, AUTO
 * alignSelf, STRETCH alignItems and NOWRAP.
 */
package app.flex.style;

import app.core.util.CommonUtilsKt;
import b.p.c.f;

/**
 * 设置样式
 */
public final class Style {
  public final PositionMode getPositionType() {
    return this.positionType;
  }

  public final FlexDirection getFlexDirection() {
    return this.flexDirection;
  }

  public final Justify getJustifyContent() {
    return this.justifyContent;
  }

  public final Align getAlignItems() {
    return this.alignItems;
  }

  public final Align getAlignSelf() {
    return this.alignSelf;
  }

  public Direction direction;
  public PositionMode positionType;
  public FlexDirection flexDirection;
  public Justify justifyContent;
  public Align alignItems;
  public Align alignSelf;
  public Align alignContent;
  public float flexGrow;
  public Wrap wrap;
  public final Edges padding;
  public final Edges border;
  public final Edges margin;
  public final float[] position;
  public final float[] measuredDimensions;
  public float left;
  public float top;
  public float right;
  public float bottom;

  public Style() {
    this.direction = Direction.INHERIT;
    this.positionType = PositionMode.RELATIVE;
    this.flexDirection = FlexDirection.COLUMN;
    this.justifyContent = Justify.FLEX_START;
    this.alignContent = Align.FLEX_START;
    this.alignSelf = Align.AUTO;
    this.alignItems = Align.STRETCH;

    this.wrap = Wrap.NOWRAP;
    this.padding = new Edges();
    this.border = new Edges();
    this.margin = new Edges();
    // Four slots, indexed by Dimensions.PositionType ordinal in FlexNode.setPosition.
    final float[] positions = new float[4];

    CommonUtilsKt.fillFloats(positions, f.a, 0, 0, 6);
    this.position = positions;
    // Two slots, read by FlexNode.getWidth and getHeight through the DimensionType ordinal.
    final float[] dimensions = new float[2];

    CommonUtilsKt.fillFloats(dimensions, f.a, 0, 0, 6);
    this.measuredDimensions = dimensions;
    this.left = f.a;
    this.top = f.a;
    this.right = f.a;
    this.bottom = f.a;
  }
}
