/*
 * Holds one node's flex style settings with their defaults. FlexNode owns one, and its setters
 * change these fields and mark the node dirty. The float fields, position and dimensions all start
 * at m.p.c.f.a.
 */
package l.b.a.a.flexbox;

public final class FlexStyle {
    public Direction direction = Direction.INHERIT;
    public FlexDirection flexDirection = FlexDirection.COLUMN;
    public float flexGrow;
    public JustifyContent justifyContent = JustifyContent.FLEX_START;
    public AlignItems alignContent = AlignItems.FLEX_START;
    public AlignItems alignSelf = AlignItems.AUTO;
    public AlignItems alignItems = AlignItems.STRETCH;
    public PositionType positionType = PositionType.RELATIVE;
    public Wrap wrap = Wrap.NOWRAP;
    public float left = m.p.c.f.a;
    public float top = m.p.c.f.a;
    public float right = m.p.c.f.a;
    public float bottom = m.p.c.f.a;
    public final Spacing padding = new Spacing();
    public final Spacing border = new Spacing();
    public final Spacing margin = new Spacing();
    /**
     * Indexed by FlexBase.Edge ordinal and written by FlexNode.setPosition.
     */
    public final float[] position = new float[]{m.p.c.f.a, m.p.c.f.a, m.p.c.f.a, m.p.c.f.a};
    /**
     * Indexed by FlexBase.Dimension ordinal and read by FlexNode.getWidth and getHeight.
     */
    public final float[] dimensions = new float[]{m.p.c.f.a, m.p.c.f.a};

    public FlexStyle() {
    }

    public final float getFlexGrow() {
        return flexGrow;
    }

    public final PositionType getPositionType() {
        return positionType;
    }
}
