/*
 * One node of a flex layout tree. It owns a LayoutStyle for its style inputs, a FlexBase for its
 * measured sizes, and a list of child nodes that point back through parent. Style setters compare
 * with the stored value and call setDirty only on a real change. setDirty walks up the parent
 * chain and fires onDirty on each node it marks. markClean resets the flag, and setFrameValue
 * stores a computed frame and fires onFrameChanged when the frame changes. Nodes start dirty, so
 * setDirty does nothing until markClean has been called.
 */
package app.layout;

import d.q.c.h;

import java.util.ArrayList;
import java.util.List;

public final class LayoutNode {
    /**
     * Created lazily by addChild. Null means no children, which getChildCount reports as 0 and
     * getChildAt as null.
     */
    public List<LayoutNode> children;
    public boolean hasNewLayout;
    /**
     * Invoked by setFrameValue each time the stored frame is replaced; may be null.
     */
    public d.q.b.a<d.m> onFrameChanged;
    /**
     * Invoked by setDirty when this node goes from clean to dirty, after the parent has been
     * marked.
     */
    public d.q.b.a<d.m> onDirty;
    public int lineIndex;
    public LayoutNode nextSibling;
    public LayoutNode previousSibling;
    public LayoutNode parent;
    public final LayoutStyle box = new LayoutStyle();
    public final FlexBase dimensions = new FlexBase();
    public final Defaults defaults = new Defaults();
    public EnumMappings frame = EnumMappings.Companion.undefined();
    /**
     * Starts true, so a new node counts as needing layout; setDirty acts only after markClean has
     * cleared it.
     */
    public boolean dirty = true;
    public final boolean isRoot;

    /**
     * This is the only constructor, so isRoot is true for every node, including nodes later added
     * as children.
     */
    public LayoutNode() {
        isRoot = true;
    }

    public final void setFlexDirection(FlexDirection value) {
        if (value == null) {
            h.a("value");
            throw null;
        }
        LayoutStyle style = this.box;
        if (style.flexDirection != value) {
            style.flexDirection = value;
            setDirty();
        }
    }

    public final float getPadding(Bounds.SpacingType spacingType, Bounds.SpacingType padding) {
        if (spacingType == null) {
            h.a("spacingType");
            throw null;
        }
        if (padding == null) {
            h.a("padding");
            throw null;
        }
        // Delegates to the padding Bounds: returns the spacingType slot if it was set, otherwise
        // the slot named by the second argument.
        return this.box.padding.getSpacing(spacingType, padding);
    }

    public final float getFlexGrow() {
        return this.box.flexGrow;
    }

    public final FlexDirection getFlexDirection() {
        return this.box.flexDirection;
    }

    public final Wrap getFlexWrap() {
        return this.box.wrap;
    }

    public final Justify getJustifyContent() {
        return this.box.justifyContent;
    }

    /**
     * Reads the measured height from dimensions, not the style height in box; getWidth, by
     * contrast, returns the style value.
     */
    public final float getLayoutHeight() {
        return this.dimensions.measuredDimensions[FlexBase.Dimension.DIMENSION_HEIGHT.ordinal()];
    }

    public final float getLayoutWidth() {
        return this.dimensions.measuredDimensions[FlexBase.Dimension.DIMENSION_WIDTH.ordinal()];
    }

    public final Style getPositionType() {
        return this.box.positionType;
    }

    public final float getWidth() {
        return this.box.dimensions[FlexBase.Dimension.DIMENSION_WIDTH.ordinal()];
    }

    public final void setDirty() {
        // The upward walk ends at the first node that is already dirty. With a leaf, its parent
        // and a grandparent all clean, a call on the leaf marks all three, and each fires its own
        // onDirty.
        if (this.dirty) {
            return;
        }
        this.dirty = true;
        LayoutNode parent = this.parent;
        if (parent != null && !parent.dirty) {
            parent.setDirty();
        }
        d.q.b.a<d.m> onDirty = this.onDirty;
        if (onDirty != null) {
            onDirty.a();
        }
    }

    /**
     * Clears only this node; children and ancestors keep their flags, and onDirty is not called.
     */
    public final void markClean() {
        this.dirty = false;
    }

    public final float getMargin(Bounds.SpacingType spacingType, Bounds.SpacingType padding) {
        if (spacingType == null) {
            h.a("spacingType");
            throw null;
        }
        if (padding == null) {
            h.a("padding");
            throw null;
        }
        return this.box.margin.getSpacing(spacingType, padding);
    }

    public final int getChildCount() {
        List<LayoutNode> children = this.children;
        return children != null ? children.size() : 0;
    }

    public final void setJustifyContent(Justify value) {
        if (value == null) {
            h.a("value");
            throw null;
        }
        LayoutStyle style = this.box;
        if (style.justifyContent != value) {
            style.justifyContent = value;
            setDirty();
        }
    }

    public final Align getAlignItems() {
        return this.box.alignItems;
    }

    public final void setAlignItems(Align value) {
        if (value == null) {
            h.a("value");
            throw null;
        }
        LayoutStyle style = this.box;
        if (style.alignItems != value) {
            style.alignItems = value;
            setDirty();
        }
    }

    public final void setFlexWrap(Wrap value) {
        if (value == null) {
            h.a("value");
            throw null;
        }
        LayoutStyle style = this.box;
        if (style.wrap != value) {
            style.wrap = value;
            setDirty();
        }
    }

    public final void setPosition(FlexBase.PositionType positionType, float value) {
        if (positionType == null) {
            h.a("positionType");
            throw null;
        }
        float current = this.box.positions[positionType.ordinal()];
        // Only update when the value differs (NaN counts as equal to NaN).
        if (!Float.isNaN(current) && !Float.isNaN(value) ? !(Math.abs(value - current) < 1e-05F) : !Float.isNaN(current) || !Float.isNaN(value)) {
            this.box.positions[positionType.ordinal()] = value;
            setDirty();
        }
    }

    public final void setPadding(Bounds.SpacingType spacingType, float value) {
        if (spacingType == null) {
            h.a("spacingType");
            throw null;
        }
        // Combined types skip the comparison because the switch below never writes their stored
        // slot, so setting ALL twice to the same value still rewrites the edges.
        float current = getPaddingValue(spacingType);
        // For single edges the stored slot is compared with the same rule as Bounds.setSpacing: a
        // value within 1e-5 of the old one, or both NaN, counts as unchanged.
        boolean combined = spacingType == Bounds.SpacingType.ALL || spacingType == Bounds.SpacingType.HORIZONTAL || spacingType == Bounds.SpacingType.VERTICAL;
        boolean same = !combined && (!Float.isNaN(current) && !Float.isNaN(value) ? Math.abs(value - current) < 1e-05F : Float.isNaN(current) && Float.isNaN(value));
        if (!same) {
            Bounds padding = this.box.padding;
            // Combined spacing types are spread over the single edges.
            switch (spacingType) {
                // For example, setPadding(ALL, 8) sets the LEFT, TOP, RIGHT and BOTTOM slots and
                // their bits to 8 and leaves the ALL slot itself untouched.
                case ALL:
                    padding.setSpacing(Bounds.SpacingType.LEFT, value);
                    padding.setSpacing(Bounds.SpacingType.TOP, value);
                    padding.setSpacing(Bounds.SpacingType.RIGHT, value);
                    padding.setSpacing(Bounds.SpacingType.BOTTOM, value);
                    break;
                case HORIZONTAL:
                    padding.setSpacing(Bounds.SpacingType.LEFT, value);
                    padding.setSpacing(Bounds.SpacingType.RIGHT, value);
                    break;
                case VERTICAL:
                    padding.setSpacing(Bounds.SpacingType.TOP, value);
                    padding.setSpacing(Bounds.SpacingType.BOTTOM, value);
                    break;
                default:
                    padding.setSpacing(spacingType, value);
                    break;
            }
            // Runs even when every edge already held the value, because combined types skip the
            // comparison.
            setDirty();
        }
    }

    public final float getPaddingValue(Bounds.SpacingType spacingType) {
        if (spacingType == null) {
            h.a("spacingType");
            throw null;
        }
        // Returns the raw stored slot, ignoring whether its bit is set and applying no fallback.
        return this.box.padding.left[spacingType.ordinal()];
    }

    public final float getBorder(Bounds.SpacingType spacingType, Bounds.SpacingType padding) {
        if (spacingType == null) {
            h.a("spacingType");
            throw null;
        }
        if (padding == null) {
            h.a("padding");
            throw null;
        }
        return this.box.border.getSpacing(spacingType, padding);
    }

    public final LayoutNode getChildAt(int index) {
        List<LayoutNode> children = this.children;
        LayoutNode child = null;
        if (children != null) {
            Object found = null;
            if (index >= 0 && index <= d.o.a.b(children)) {
                found = children.get(index);
            }
            child = (LayoutNode) found;
        }
        return child;
    }

    public final void addChild(LayoutNode child, int index) {
        if (child == null) {
            h.a("child");
            throw null;
        }
        // A node that already has a parent is refused, so this overload cannot place one node
        // under two parents.
        if (child.parent != null) {
            throw new IllegalStateException("Child already has a parent, it must be removed first.");
        }
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        // Any index at or past the end appends: index 10 on a two-child list adds at position 2. A
        // negative index reaches List.add(int, E), which throws IndexOutOfBoundsException on the
        // ArrayList created here.
        if (index >= this.children.size()) {
            List<LayoutNode> children = this.children;
            if (children != null) {
                children.add(child);
            }
        } else {
            List<LayoutNode> children = this.children;
            if (children != null) {
                children.add(index, child);
            }
        }
        // setDirty follows the parent link upward, so the link is set before this node is dirtied.
        child.parent = this;
        setDirty();
    }

    /**
     * Unlike the indexed overload, this one neither checks nor sets child.parent and does not call
     * setDirty, so dirtying the child does not reach this node.
     */
    public final void addChild(LayoutNode child) {
        if (child == null) {
            h.a("child");
            throw null;
        }
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        List<LayoutNode> children = this.children;
        if (children != null) {
            children.add(child);
        }
    }

    public final void setFrameValue(EnumMappings newFrame) {
        if (newFrame == null) {
            h.a("newFrame");
            throw null;
        }
        // The frame is replaced and onFrameChanged fires when the current frame reports undefined
        // or differs from newFrame; the dirty flag is left alone.
        if (this.frame.isUndefined() || !this.frame.equals(newFrame)) {
            this.frame = newFrame;
            d.q.b.a<d.m> onFrameChanged = this.onFrameChanged;
            if (onFrameChanged != null) {
                onFrameChanged.a();
            }
        }
    }
}
