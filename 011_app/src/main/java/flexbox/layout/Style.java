/*
 * Mutable bag of layout properties for one Node, with the enum fields starting at fixed defaults.
 * Padding, margin and border are kept as separate Spacing objects. Node reads and writes these
 * fields directly and marks itself dirty when one of its setters changes a value.
 */
package flexbox.layout;

import flexbox.util.FloatArrays;

public final class Style {
  public TextDirection direction = TextDirection.INHERIT;
  public FlexDirection flexDirection = FlexDirection.COLUMN;
  public Justify justifyContent = Justify.FLEX_START;
  public Align alignContent = Align.FLEX_START;
  public Align alignSelf = Align.AUTO;
  public Align alignItems = Align.STRETCH;
  public PositionType positionType = PositionType.RELATIVE;
  public Wrap wrap = Wrap.NOWRAP;
  public final Spacing padding = new Spacing();
  public final Spacing margin = new Spacing();
  public final Spacing border = new Spacing();
  /**
   * Node indexes position by Edge ordinal in setPosition.
   */
  public final float[] position;
  /**
   * Node indexes measuredSize by DimensionType ordinal for height and width in its measured
   * getters.
   */
  public final float[] measuredSize;
  public float flex;
  public float minWidth;
  public float minHeight;
  public float maxWidth;
  public float maxHeight;

  public Style() {
    float[] position = new float[4];
    FloatArrays.fill(position, h.p.c.f.a, 0, 0, 6);
    this.position = position;
    float[] measuredSize = new float[2];
    FloatArrays.fill(measuredSize, h.p.c.f.a, 0, 0, 6);
    this.measuredSize = measuredSize;
    minWidth = h.p.c.f.a;
    minHeight = h.p.c.f.a;
    maxWidth = h.p.c.f.a;
    maxHeight = h.p.c.f.a;
  }

  public final Align getAlignSelf() {
    return alignSelf;
  }

  public final float getFlex() {
    return flex;
  }

  public final float getMaxHeight() {
    return maxHeight;
  }

  public final PositionType getPositionType() {
    return positionType;
  }
}
