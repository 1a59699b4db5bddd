/*
 * Holds one node of a layout tree: its style values, measured sizes, parent and children, and a
 * dirty flag with change callbacks. Style setters compare the new value with the stored one and
 * call markClean() only when it differs, which sets the dirty flag up the parent chain and fires
 * onDirty. markLayoutSeen() clears the flag for this node alone, so a later change propagates
 * again. addChild() links parent and child and dirties the new parent; setFrame() stores a frame
 * and fires onFrameChanged when it changes.
 */
package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A single element in the layout tree.
 * It encapsulates style information and pre-calculated layout values.
 */
public final class LayoutNode
{
    // Configuration
    public final LayoutStyle state = new LayoutStyle();
    public final Dimensions dimensions = new Dimensions();
    public final Defaults box = new Defaults();

    public boolean hasNewLayout;

    /**
     * Starts true, so a new node does not propagate or fire onDirty until markLayoutSeen() has
     * cleared it once.
     */
    public boolean dirty = true;

    public RectSpec measureFunction;

    public final boolean isRoot;

    public LayoutNode()
    {
        // The constructor always sets isRoot to true, whatever parent the node gets later.
        isRoot = true;
    }

    public EnumMappings frame = EnumMappings.Companion.empty();
    public final void setFrame(EnumMappings frame)
    {
        if (frame == null)
        {
            d.p.c.h.a("newFrame");
            throw null;
        }
        // An empty current frame counts as changed even when it equals the new one, so the first
        // real frame always fires onFrameChanged.
        boolean changed = this.frame.isEmpty() || !this.frame.equals(frame);
        if (changed)
        {
            this.frame = frame;
            d.p.b.a<d.m> onFrameChanged = this.onFrameChanged;
            if (onFrameChanged != null)
            {
                onFrameChanged.a();
            }
        }
    }
    public d.p.b.a<d.m> onFrameChanged;

    public d.p.b.a<d.m> onDirty;

    // Sets the dirty flag on this node and its ancestors, then notifies onDirty
    public final void markClean()
    {
        // The early return stops propagation at the first ancestor that is already dirty, and
        // onDirty fires only on a clean-to-dirty transition.
        if (dirty)
        {
            return;
        }
        dirty = true;

        // Ancestors are dirtied recursively before this node's own onDirty runs, so the callback
        // sees the whole chain already flagged.
        LayoutNode parent = this.parent;
        if (parent != null && !parent.dirty)
        {
            parent.markClean();
        }
        d.p.b.a<d.m> onDirty = this.onDirty;
        if (onDirty != null)
        {
            onDirty.a();
        }
    }

    // Clears the flag set by markClean()
    public final void markLayoutSeen()
    {
        // Only this node is cleared; its children and parent keep their flags.
        dirty = false;
    }

    public LayoutNode nextSibling2;

    public LayoutNode nextSibling;

    // Parent and children
    public LayoutNode parent;

    public List<LayoutNode> children;

    public final int getChildCount()
    {
        List<LayoutNode> children = this.children;
        return (children != null ? children.size() : 0);
    }

    public final LayoutNode getChildAt(int index)
    {
        List<LayoutNode> children = this.children;
        // A negative index gives null instead of an exception.
        return (children != null ? ((index < 0 || index > d.o.a.b(children)) ? null : children.get(index)) : null);
    }

    public int depth;

    public final void removeChild(LayoutNode child)
    {
    }

    public final void addChild(LayoutNode child, int index)
    {
        if (child == null)
        {
            d.p.c.h.a("child");
            throw null;
        }
        else if (child.parent != null)
        {
            // The parent must be cleared before the node is added elsewhere, so a node is never
            // listed under two parents by this method.
            throw new IllegalStateException("Child already has a parent, it must be removed first.");
        }

        List<LayoutNode> children = this.children;
        if (children == null)
        {
            children = new ArrayList<LayoutNode>();
            this.children = children;
        }
        // Any index at or past the end appends: with two children, index 5 puts the child at
        // position 2. A negative index reaches ArrayList.add(int, E), which throws
        // IndexOutOfBoundsException.
        if (index >= ((children != null ? children.size() : 0)))
        {
            List<LayoutNode> children2 = this.children;
            if (children2 != null)
            {
                children2.add(child);
            }
        }
        else
        {
            List<LayoutNode> children2 = this.children;
            if (children2 != null)
            {
                children2.add(index, child);
            }
        }
        // The child's parent is set before markClean(), so that call walks upward from this node.
        child.parent = this;
        markClean();
    }

    public final void appendChild(LayoutNode child)
    {
        if (child == null)
        {
            d.p.c.h.a("child");
            throw null;
        }
        else
        {
            List<LayoutNode> children = this.children;
            if (children == null)
            {
                children = new ArrayList<LayoutNode>();
                this.children = children;
            }
            if (children != null)
            {
                // Unlike addChild(), this sets neither the child's parent nor any dirty flag.
                children.add(child);
            }
        }
    }

    public final float getLayoutHeight()
    {
        // Reads the measured result, not the style size that getHeight() returns.
        return dimensions.measuredDimensions[Dimensions.DimensionType.DIMENSION_HEIGHT.ordinal()];
    }

    public final float getLayoutWidth()
    {
        return dimensions.measuredDimensions[Dimensions.DimensionType.DIMENSION_WIDTH.ordinal()];
    }

    public final Style getLayoutDirection()
    {
        // Returns the style's positionType field.
        return state.positionType;
    }

    public final float getWidth()
    {
        // Reads the style's requested width, not the measured value that getLayoutWidth() returns.
        return state.dimensions[Dimensions.DimensionType.DIMENSION_WIDTH.ordinal()];
    }

    public final float getHeight()
    {
        return state.dimensions[Dimensions.DimensionType.DIMENSION_HEIGHT.ordinal()];
    }

    public final Justify getJustifyContent()
    {
        return state.justifyContent;
    }
    public final void setJustifyContent(Justify value)
    {
        if (value == null)
        {
            d.p.c.h.a("value");
            throw null;
        }
        else if (state.justifyContent != value)
        {
            state.justifyContent = value;
            markClean();
        }
    }

    public final Wrap getPositionType()
    {
        // Returns the style's wrap value.
        return state.wrap;
    }

    /**
     * Returns the style's flex direction.
     */
    public final FlexDirection getAlignItems2()
    {
        return state.flexDirection;
    }

    public final Align getAlignItems()
    {
        return state.alignItems;
    }
    public final void setAlignItems(Align value)
    {
        if (value == null)
        {
            d.p.c.h.a("value");
            throw null;
        }
        else if (state.alignItems != value)
        {
            state.alignItems = value;
            markClean();
        }
    }

    public final void setFlexDirection(FlexDirection value)
    {
        if (value == null)
        {
            d.p.c.h.a("value");
            throw null;
        }
        else if (state.flexDirection != value)
        {
            state.flexDirection = value;
            markClean();
        }
    }

    public final float getFlexGrow()
    {
        return state.flexGrow;
    }

    public final float getPadding(
        Spacing.SpacingType spacingType,
        Spacing.SpacingType padding)
    {
        if (spacingType == null)
        {
            d.p.c.h.a("spacingType");
            throw null;
        }
        else if (padding == null)
        {
            d.p.c.h.a("padding");
            throw null;
        }
        else
        {
            // Both spacing types must be non-null, and the lookup is left to the style's padding
            // object.
            return state.padding.get(spacingType, padding);
        }
    }

    public final float getMargin(
        Spacing.SpacingType spacingType,
        Spacing.SpacingType padding)
    {
        if (spacingType == null)
        {
            d.p.c.h.a("spacingType");
            throw null;
        }
        else if (padding == null)
        {
            d.p.c.h.a("padding");
            throw null;
        }
        else
        {
            return state.margin.get(spacingType, padding);
        }
    }

    public final float getBorder(
        Spacing.SpacingType spacingType,
        Spacing.SpacingType padding)
    {
        if (spacingType == null)
        {
            d.p.c.h.a("spacingType");
            throw null;
        }
        else if (padding == null)
        {
            d.p.c.h.a("padding");
            throw null;
        }
        else
        {
            return state.border.get(spacingType, padding);
        }
    }

    public final void setPadding(
        Spacing.SpacingType spacingType,
        float n)
    {
        if (spacingType == null)
        {
            d.p.c.h.a("spacingType");
            throw null;
        }
        else
        {
            // The comparison reads only the slot for spacingType itself; ALL, HORIZONTAL and
            // VERTICAL, whose slot the switch below never writes, are always applied.
            float paddingValue = getPaddingValue(spacingType);
            boolean combined = spacingType == Spacing.SpacingType.ALL || spacingType == Spacing.SpacingType.HORIZONTAL || spacingType == Spacing.SpacingType.VERTICAL;
            // Two values count as equal when both are NaN or differ by less than 1.0E-5; one NaN
            // and one number are unequal. Storing 10.000001 over 10.0 therefore changes nothing
            // and marks nothing dirty.
            if (combined || !(Float.isNaN(paddingValue) && Float.isNaN(n) ? true : (!Float.isNaN(paddingValue) || !Float.isNaN(n)) ? Math.abs(n - paddingValue) < 1.0E-5f : false))
            {
                switch (spacingType)
                {
                    case ALL:
                        state.padding.set(spacingType.LEFT, n);
                        state.padding.set(spacingType.TOP, n);
                        state.padding.set(spacingType.RIGHT, n);
                        state.padding.set(spacingType.BOTTOM, n);
                        break;
                    case HORIZONTAL:
                        state.padding.set(spacingType.LEFT, n);
                        state.padding.set(spacingType.RIGHT, n);
                        break;
                    case VERTICAL:
                        state.padding.set(spacingType.TOP, n);
                        state.padding.set(spacingType.BOTTOM, n);
                        break;
                    default:
                        state.padding.set(spacingType, n);
                        break;
                }
                markClean();
            }
        }
    }

    public final void setPosition(Dimensions.PositionType positionType, float n)
    {
        if (positionType == null)
        {
            d.p.c.h.a("positionType");
            throw null;
        }
        else
        {
            float f = state.positions[positionType.ordinal()];
            // Uses the same NaN-aware tolerance as setPadding(): NaN over NaN is skipped, while 5
            // over NaN is written and dirties the node.
            if (!(Float.isNaN(f) && Float.isNaN(n) ? true : (!Float.isNaN(f) || !Float.isNaN(n)) ? Math.abs(n - f) < 1.0E-5f : false))
            {
                state.positions[positionType.ordinal()] = n;
                markClean();
            }
        }
    }

    public final float getPaddingValue(Spacing.SpacingType spacingType)
    {
        if (spacingType == null)
        {
            d.p.c.h.a("spacingType");
            throw null;
        }
        else
        {
            // Reads the raw slot by ordinal, with no resolving of combined types; a slot that
            // setPadding() never writes keeps whatever the style object first put there.
            return state.padding.values[spacingType.ordinal()];
        }
    }
}
