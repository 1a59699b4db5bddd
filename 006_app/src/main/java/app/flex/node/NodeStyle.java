/*
 * Style state for one flex node, with defaults of inherited direction, column flow, flex-start
 * justification and content alignment, stretched items, auto self alignment, relative positioning,
 * no wrapping and a flexGrow of zero. position has four slots indexed by Dimensions.Position
 * ordinal and resolvedDimension two indexed by Dimensions.Dimension ordinal; both are filled
 * through FloatArrays.fill, and the four cached edges start at the same e.p.c.f.a value. FlexNode
 * uses margin for both getMargin and its padding accessors, margin2 for getMarginBetween.
 */
package app.flex.node;

import app.flex.base.FloatArrays;

public final class NodeStyle {

  public Direction direction;

  public FlexDirection flexDirection;

  public Justify justifyContent;

  public Align alignContent;

  public Align alignItems;

  public Align alignSelf;

  public PositionType positionType;

  public Wrap wrap;

  public float flexGrow;

  public final Spacing margin;

  public final Spacing margin2;

  public final Spacing border;

  public final float[] position;

  public final float[] resolvedDimension;

  public float cachedLeft;

  public float cachedTop;

  public float cachedRight;

  public float cachedBottom;

  public NodeStyle() {
    this.direction = Direction.INHERIT;
    this.flexDirection = FlexDirection.COLUMN;
    this.justifyContent = Justify.FLEX_START;
    this.alignContent = Align.FLEX_START;
    this.alignItems = Align.STRETCH;
    this.alignSelf = Align.AUTO;
    this.positionType = PositionType.RELATIVE;
    this.wrap = Wrap.NOWRAP;
    this.margin = new Spacing();
    this.margin2 = new Spacing();
    this.border = new Spacing();
    float[] position = new float[4];
    FloatArrays.fill(position, e.p.c.f.a, 0, 0, 6);
    this.position = position;
    float[] resolvedDimension = new float[2];
    FloatArrays.fill(resolvedDimension, e.p.c.f.a, 0, 0, 6);
    this.resolvedDimension = resolvedDimension;
    this.cachedLeft = e.p.c.f.a;
    this.cachedTop = e.p.c.f.a;
    this.cachedRight = e.p.c.f.a;
    this.cachedBottom = e.p.c.f.a;
  }

  public final float getFlexGrow() {
    return this.flexGrow;
  }

  public final PositionType getPositionType() {
    return this.positionType;
  }
}
