/*
 * Node of a flex layout tree: style input lives in StyleValues, computed sizes in a FlexBase, and
 * children in a list created on first insert. Setters compare the new value with the stored one
 * and call markDirty only on a change; markDirty walks up through clean parents and runs each
 * node's dirty callback. markDirty does nothing on a node that is already dirty, so markClean must
 * run after a layout pass for later changes to be reported.
 */
package app.layout.style;

import app.layout.style.FlexBase.Side;
import app.layout.style.Spacing.Edge;

import java.util.ArrayList;
import java.util.List;

public final class FlexNode {
    /**
     * Set only by insertChild; a node whose parent is non-null cannot be inserted again.
     */
    public FlexNode parent;
    public final boolean isRoot;
    public int depth;
    public final Measure padding = new Measure();
    public final StyleValues style = new StyleValues();
    /**
     * Starts true, so a new node reports no change to its parent or callback until markClean has
     * run once.
     */
    public boolean dirty = true;
    public b.p.b.a_2<b.m> dirtyCallback;
    public final FlexBase dimensions = new FlexBase();
    public boolean measured;
    public b.p.b.a_2<b.m> measureFunc;
    /**
     * Null until the first insertChild; getChildCount then returns 0 and getChildAt null.
     */
    public List<FlexNode> children;
    public FlexNode nextSibling;
    public FlexNode lastChild;
    public LayoutCache layoutCache;
    public LayoutInfo layoutInfo = LayoutInfo.companion.create();

    public FlexNode() {
        isRoot = true;
    }

    public final void setDirtyCallback(b.p.b.a_2<b.m> callback) {
        this.dirtyCallback = callback;
    }

    public final AlignItems getAlignSelf() {
        return this.style.alignSelf;
    }

    /**
     * The margin, padding and border getters pass both edges to the matching Spacing.get and
     * reject a null for either.
     */
    public final float getMargin(Edge edge, Edge edge2) {
        if (edge == null) {
            b.p.c.h.a("spacingType");
            throw null;
        } else if (edge2 != null) {
            return this.style.margin.get(edge, edge2);
        } else {
            b.p.c.h.a("padding");
            throw null;
        }
    }

    public final float getFlexGrow() {
        return this.style.flexGrow;
    }

    public final FlexDirection getFlexDirection() {
        return this.style.flexDirectionValue;
    }

    public final JustifyContent getJustifyContent() {
        return this.style.justifyValue;
    }

    /**
     * Layout sizes come from dimensions.values, while the measured sizes below come from
     * style.measuredDimensions; both index by Dimension ordinal.
     */
    public final float getLayoutHeight() {
        return this.dimensions.values[FlexBase.Dimension.DIMENSION_HEIGHT.ordinal()];
    }

    public final float getLayoutWidth() {
        return this.dimensions.values[FlexBase.Dimension.DIMENSION_WIDTH.ordinal()];
    }

    public final PositionType getPositionType() {
        return this.style.positionValue;
    }

    public final float getMeasuredHeight() {
        return this.style.measuredDimensions[FlexBase.Dimension.DIMENSION_HEIGHT.ordinal()];
    }

    public final float getMeasuredWidth() {
        return this.style.measuredDimensions[FlexBase.Dimension.DIMENSION_WIDTH.ordinal()];
    }

    public final void markDirty() {
        if (!this.dirty) {
            this.dirty = true;
            FlexNode flexNode = this.parent;
            // Recursion goes up only through clean ancestors; the first dirty ancestor stops it,
            // since its own flag already records the change.
            if (!(flexNode == null || flexNode.dirty)) {
                flexNode.markDirty();
            }
            // The callback runs after all ancestors have been marked: for a clean chain A > B > C,
            // C.markDirty marks C, B, then A, and the callbacks run in the order A, B, C.
            b.p.b.a_2<b.m> callback = this.dirtyCallback;
            if (callback != null) {
                callback.a();
            }
        }
    }

    /**
     * Clears only this node; children and parent keep their flags.
     */
    public final void markClean() {
        this.dirty = false;
    }

    public final AlignItems getAlignItems() {
        return this.style.alignItemsValue;
    }

    public final float getPadding(Edge edge, Edge edge2) {
        if (edge == null) {
            b.p.c.h.a("spacingType");
            throw null;
        } else if (edge2 != null) {
            return this.style.padding.get(edge, edge2);
        } else {
            b.p.c.h.a("padding");
            throw null;
        }
    }

    /**
     * Writes style.dimensionsValues at side.ordinal(), not the left, top, right or bottom fields
     * of StyleValues. With 10 stored, 10.000005 differs by 5e-6 and is ignored, while 10.1 is
     * written and marks the node dirty.
     */
    public final void setPosition(Side side, float f) {
        if (side != null) {
            float f2 = this.style.dimensionsValues[side.ordinal()];
            // two NaNs count as equal, other values are compared with a small tolerance
            boolean same = !Float.isNaN(f2) && !Float.isNaN(f) ? Math.abs(f - f2) < 1e-05F : Float.isNaN(f2) && Float.isNaN(f);
            if (!same) {
                this.style.dimensionsValues[side.ordinal()] = f;
                markDirty();
            }
            return;
        }
        b.p.c.h.a("positionType");
        throw null;
    }

    public final int getChildCount() {
        List<FlexNode> list = this.children;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final void setPadding(Edge edge, float f) {
        if (edge != null) {
            // The check reads only the slot of the given edge; ALL, HORIZONTAL and VERTICAL, whose
            // own slot the switch never writes, skip it.
            float f2 = this.style.padding.values[edge.ordinal()];
            boolean combined = edge == Edge.ALL || edge == Edge.HORIZONTAL || edge == Edge.VERTICAL;
            // two NaNs count as equal, other values are compared with a small tolerance
            boolean same = !combined && (!Float.isNaN(f2) && !Float.isNaN(f) ? Math.abs(f - f2) < 1e-05F : Float.isNaN(f2) && Float.isNaN(f));
            if (!same) {
                Spacing spacing = this.style.padding;
                // For ALL, a stored 8 and a new 8 still rewrite LEFT, TOP, RIGHT and BOTTOM and
                // mark the node dirty, since a combined edge never counts as the same value.
                switch (edge) {
                    case ALL:
                        spacing.set(Edge.LEFT, f);
                        spacing.set(Edge.TOP, f);
                        spacing.set(Edge.RIGHT, f);
                        spacing.set(Edge.BOTTOM, f);
                        break;
                    case HORIZONTAL:
                        spacing.set(Edge.LEFT, f);
                        spacing.set(Edge.RIGHT, f);
                        break;
                    case VERTICAL:
                        spacing.set(Edge.TOP, f);
                        spacing.set(Edge.BOTTOM, f);
                        break;
                    default:
                        spacing.set(edge, f);
                        break;
                }
                markDirty();
            }
            return;
        }
        b.p.c.h.a("spacingType");
        throw null;
    }

    public final void onChildChanged(FlexNode flexNode) {
    }

    public final float getBorder(Edge edge, Edge edge2) {
        if (edge == null) {
            b.p.c.h.a("spacingType");
            throw null;
        } else if (edge2 != null) {
            return this.style.border.get(edge, edge2);
        } else {
            b.p.c.h.a("padding");
            throw null;
        }
    }

    /**
     * A negative index returns null instead of throwing.
     */
    public final FlexNode getChildAt(int i) {
        List<FlexNode> list = this.children;
        if (list == null) {
            return null;
        }
        if (i < 0 || i > b.o.a_2.a(list)) {
            return null;
        }
        return list.get(i);
    }

    /**
     * An index at or past the end appends, so inserting at 5 into three children adds a fourth at
     * position 3; a smaller index shifts later children right. With the ArrayList created here a
     * negative index throws IndexOutOfBoundsException after the parent check.
     */
    public final void insertChild(FlexNode flexNode, int i) {
        if (flexNode == null) {
            b.p.c.h.a("child");
            throw null;
        } else if (flexNode.parent == null) {
            if (this.children == null) {
                this.children = new ArrayList<>();
            }
            List<FlexNode> list = this.children;
            if (list == null) {
                b.p.c.h.a();
                throw null;
            } else if (i >= list.size()) {
                List<FlexNode> list2 = this.children;
                if (list2 != null) {
                    list2.add(flexNode);
                }
            } else {
                List<FlexNode> list3 = this.children;
                if (list3 != null) {
                    list3.add(i, flexNode);
                }
            }
            // The parent link is set after the list update, and markDirty runs on this node, not
            // on the child, whose own flag is left as is.
            flexNode.parent = this;
            markDirty();
        } else {
            // Rejected before any change, so the child's parent field must be null first.
            throw new IllegalStateException("Child already has a parent, it must be removed first.");
        }
    }
}
