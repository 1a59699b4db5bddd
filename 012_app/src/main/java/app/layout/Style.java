/*
 * Per-node layout settings that Node reads and writes; Node's setters call markDirty only when a
 * value actually changes. The enums start at fixed defaults, margin, padding and border each get
 * their own Spacing, and the float fields start from d.p.c.f.a.
 */
package app.layout;

import app.core.util2.CoreUtilsKt;

public final class Style
{
	public Direction direction = Direction.INHERIT;
	
	public FlexDirection flexDirection = FlexDirection.COLUMN;
	
	public Justify justifyContent = Justify.FLEX_START;
	
	public Align alignContent = Align.FLEX_START;
	
	public Align alignSelf = Align.AUTO;
	
	public Align alignItems = Align.STRETCH;
	
	public LayoutNode positionType = LayoutNode.RELATIVE;
	
	public LayoutStyle wrap = LayoutStyle.NOWRAP;
	
	public final Spacing margin;

	public final Spacing padding;
	
	public final Spacing border;

	/**
	 * Indexed by FlexBase.Edge ordinal, as Node.setPosition does.
	 */
	public final float[] position = new float[4];

	/**
	 * Indexed by FlexBase.Dimension ordinal for width and height.
	 */
	public final float[] measuredSize = new float[2];

	public float flexBasis;
	
	/**
	 * The constructor never assigns this, so it stays 0, unlike the other floats.
	 */
	public float flexGrow;
	
	public float minWidth;
	
	public float minHeight;
	
	public float maxWidth;
	
	public Style() {
	    margin = new Spacing();
	    padding = new Spacing();
	    border = new Spacing(); 
        CoreUtilsKt.fillFloats(position, d.p.c.f.a, 0, 0, 6); 
        CoreUtilsKt.fillFloats(measuredSize, d.p.c.f.a, 0, 0, 6);
	    flexBasis = d.p.c.f.a;
	    minWidth = d.p.c.f.a;
	    minHeight = d.p.c.f.a;
	    maxWidth = d.p.c.f.a;
    }
    
    public final float getFlexGrow()
    {
	    return flexGrow;   
    }
    
    public final LayoutNode getPositionType()
    {
	    return positionType;
    }
}
