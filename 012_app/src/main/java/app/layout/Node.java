package app.layout;

import d.p.c.h;

import java.util.ArrayList;
import java.util.List;

public final class Node
{
	public Node parent;
	
	public List<Node> children;
	
	public boolean hasNewLayout;
	
	public final boolean isRoot;

	public int index;

	/**
	 * Called when the node becomes dirty.
	 */
	public d.p.b.a<d.m> onDirty;

	/**
	 * Called when the frame of the node has changed or was still undefined.
	 * When the [onDirty] listener is called, the frame might not have changed.
	 */
	public d.p.b.a<d.m> onFrameChanged;

	public Node previousSibling;

	public Node nextSibling;

	/**
	 * A set of custom attributes for the layout.
	 */
	public final Style style = new Style();

	/**
	 * The resulting size and position of the [Node].
	 */
	public Frame frame = Frame.Companion.undefined();

	/**
	 * A set of custom dimensions for the layout.
	 */
	public final FlexBase dimensions;

	public final Defaults extra;

	/**
	 * Whether the node needs to be laid out again.
	 */
	public boolean dirty = true;

	public MeasureFunction measureFunction;
    
    public final int getChildCount()
    {
	    return  children != null? children.size(): 0;
    }
    
    public final Align getAlignItems()
    {
    	return style.alignItems;
    }
    
    public final void setAlignItems( final Align value)
    {
    	if (value == null)
		{
			h.a("value");
			throw null;
		}
    
    	if (style.alignItems != value)
		{
			style.alignItems = value;
			markDirty();
		}
    }
    
    public final FlexDirection getFlexDirection()
    {
        return style.flexDirection;
    }
    
    public final void setFlexDirection( final FlexDirection value)
    {
    	if (value == null)
		{
			h.a("value");
			throw null;
		}
    
    	if (style.flexDirection != value)
		{
			style.flexDirection = value;
			markDirty();
		}
    
    }
    
    
    public final LayoutStyle getWrap()
    {
        return style.wrap;
    }
    
    public final Justify getJustifyContent()
    {
        return style.justifyContent;
    }
    
    public final void setJustifyContent( final Justify value)
    {
    	if (value == null)
		{
			h.a("value");
			throw null;
		}
    
    	if (style.justifyContent != value)
		{
			style.justifyContent = value;
			markDirty();
		} 
    }
    
    public final float getWidth()
    {
	    return dimensions.values[FlexBase.Dimension.DIMENSION_WIDTH.ordinal()];
    }
    
    public final float getHeight()
    {
	    return dimensions.values[FlexBase.Dimension.DIMENSION_HEIGHT.ordinal()];
    }
    
    public final LayoutNode getPositionType()
    {
       return style.positionType;
    }
    
    public final float getFlexGrow()
    {
       return style.flexGrow;
    }
    
    /**
     * Sets the position for [edge] and marks the node dirty if it differs from
     * the current one. Two NaN values count as equal.
     */
    public final void setPosition(final FlexBase.Edge edge, final float value)
    {
    	if (edge == null)
		{
			h.a("positionType");
			throw null;
		}
    
    	float current = style.position[edge.ordinal()];
    	// Two NaN values count as equal, and finite values closer than 1e-05 are treated as
    	// unchanged. For example, 1.0 to 1.000001 does not mark the node dirty.
    	boolean differs = !Float.isNaN(current) && !Float.isNaN(value)
    		? !(Math.abs(value - current) < 1e-05F)
    		: !Float.isNaN(current) || !Float.isNaN(value);
    	if (differs)
		{
			style.position[edge.ordinal()] = value;
			markDirty();
		}
    }
    
    public final float getMeasuredWidth()
    {
        return style.measuredSize[FlexBase.Dimension.DIMENSION_WIDTH.ordinal()];
    }
    
    public final float getMeasuredHeight()
    {
        return style.measuredSize[FlexBase.Dimension.DIMENSION_HEIGHT.ordinal()];
    }
    
    public Node()
    {
		// Every node built through this constructor claims to be a root, even after it has been
		// given a parent.
		isRoot = true;
        
        dimensions = new FlexBase();
        extra = new Defaults();
    }

    public final float getPadding(final Spacing.SpacingType spacingType, final Spacing.SpacingType padding)
    {
		if (spacingType == null)
		{
			h.a("spacingType");
			throw null;
		}

		if (padding == null)
		{
			h.a("padding");
			throw null;
		}
		
		return style.padding.getSpacing(spacingType, padding);
    }
    
   public final float getMargin(final Spacing.SpacingType spacingType,  final Spacing.SpacingType padding)
    {
    	if (spacingType == null)
		{
			h.a("spacingType");
			throw null;
		}
		
		if (padding == null)
		{
			h.a("padding");
			throw null;
		}
		
		return style.margin.getSpacing(spacingType, padding);
        
    }
    
   public final float getBorder(final Spacing.SpacingType spacingType, final Spacing.SpacingType padding)
    {
    	if (spacingType == null)
		{
			h.a("spacingType");
			throw null;
		}
		
		if (padding == null)
		{
			h.a("padding");
			throw null;
		}
		 
		return style.border.getSpacing(spacingType, padding);
    }
    
    public final float getSpacing(final Spacing.SpacingType spacingType)
    {
    	if (spacingType == null)
		{
			h.a("spacingType");
			throw null;
		}
    	
    	// Reads the raw padding slot for this type, unlike getPadding, which resolves through
    	// getSpacing.
    	return style.padding.values[spacingType.ordinal()];
    }
    
    /**
	 * Marks the node and its parents as dirty and notifies [onDirty]. If the
	 * node is already marked as dirty it will do nothing.
	 */
	public final void markDirty()
	{
		// An already-dirty node stops the walk here, so ancestors and onDirty are not notified
		// again.
		if (dirty)
			return;
		dirty = true;
		// The parent check stops propagation at the first dirty ancestor.
		if( parent != null && !parent.dirty)
			parent.markDirty();
		// The listener fires after the parents are marked, so it sees the whole chain dirty.
		if (onDirty != null)
			onDirty.a();
	}
	
	/**
	 * Sets the node as no longer being dirty. Doesn't update the parent or
	 * children dirty status. To mark a node as dirty, use [markDirty].
	 */
	public final void markClean()
	{
		dirty = false;
	}
	
	public final Node getChildAt(final int index)
	{
		// Returns null instead of throwing for an out-of-range index or a node without children.
		return children != null? (index >= 0 && index <= d.o.a.b(children) ? children.get(index) : null): (Node)null;
	}
	
	 /**
     * Adds a new [child] at a specified [index].
     */
	public final void addChildAt(final Node child, int index)
	{
    	if (child == null)
		{
			h.a("child");
			throw null;
		}
		
		// A node can have only one parent, so it must be detached before being added again.
		if (child.parent != null)
			throw new IllegalStateException("Child already has a parent, it must be removed first.");
		
		if (children == null)
			children = new ArrayList<Node>();
		
		
		if (children == null) {
			h.a();
			throw null;
		}
		
		// An index past the end appends, but a negative index makes the list throw.
		if (index >= children.size() )
			children.add(child);
		else
			children.add(index, child);
		
		// The parent is set before marking dirty, which propagates upward only.
		child.parent = this;
		markDirty();
    }
    
    /**
     * Appends a [child] to this [Node] without setting its parent or marking
     * this node dirty.
     */
    public final void addChild(final Node child)
    {
    	if (child == null)
		{
			h.a("child");
			throw null;
		}
    
    
    	// Leaves parent unset, so this child's markDirty will not reach this node, and this node
    	// is not dirtied.
    	if (children == null)
			children = new ArrayList<Node>();
    	children.add(child);
    }
	
	public final void setFrame(final Frame newFrame)
	{
		if (newFrame == null)
		{
			h.a("newFrame");
			throw null;
		}

		// An undefined frame always counts as a change, so the first real frame notifies even if
		// it is equal.
		if (this.frame.isUndefined()
			|| !this.frame.equals(newFrame))
		{
			this.frame = newFrame;
    
			if (onFrameChanged != null)
				onFrameChanged.a();
		}
    }

	public final void onChildRemoved(final Node child) {

	}
    
    
}
