/*
 * Models one node of a flexbox layout tree. Style values live in a NodeStyle, sizes in Dimensions
 * and ExtendedDimensions, and the placed result in a Frame, while the parent and children links
 * form the tree. Each style setter compares the incoming value with the stored one and, only on a
 * change, writes it and calls markDirty. markDirty climbs the parent chain so ancestors turn dirty
 * too, then runs dirtyListener. markClean clears only this node's flag, and setFrame stores a new
 * result and runs frameListener.
 */
package app.flex.node;

import e.m;
import e.p.b.a;
import e.p.c.h;

import java.util.ArrayList;
import java.util.List;

/**
 * A node in a flexbox layout tree.
 */
public final class FlexNode {
    /**
     * Starts true, so a fresh node already counts as needing layout, and markDirty on it does
     * nothing, with no listener call, until markClean has run.
     */
    public boolean dirty = true;
    public boolean hasNewLayout;
    /**
     * Stays null until the first addChild or addChildAt; getChildCount and getChildAt treat null
     * as having no children.
     */
    public List<FlexNode> children;
    /**
     * Optional callback that markDirty runs each time this node turns from clean to dirty.
     */
    public a<m> dirtyListener;
    /**
     * Optional callback that setFrame runs whenever it stores a new frame.
     */
    public a<m> frameListener;
    public FlexNode next;
    public FlexNode prev;
    public int childIndex;

    /**
     * The containing flex node.
     */
    public FlexNode parent;
    public final NodeStyle style = new NodeStyle();
    public final Dimensions dimensions = new Dimensions();
    public final ExtendedDimensions cache = new ExtendedDimensions();
    public Frame frame = Frame.EMPTY.copy();
    public final boolean enabled = true;

    /**
     * Reads style.margin at the edge's ordinal, the same slots setPadding writes, with no fallback
     * from LEFT to HORIZONTAL or ALL.
     */
    public final float getPadding(Size2.Edge edge) {
        if (edge != null) {
            return style.margin.values[edge.ordinal()];
        }
        h.a("spacingType");
        throw null;
    }

    /**
     * Sums the two edges through style.margin2, a different Size2 from the one setPadding and
     * getMarginBetween use.
     */
    public final float getMargin(Size2.Edge edge, Size2.Edge other) {
        if (edge == null) {
            h.a("spacingType");
            throw null;
        } else if (other != null) {
            return style.margin2.sum(edge, other);
        } else {
            h.a("padding");
            throw null;
        }
    }

    public final PositionType getPositionType() {
        return style.positionType;
    }

    public final void setPadding(Size2.Edge edge, float f) {
        if (edge != null) {
            float padding = getPadding(edge);
            // Only update when the value actually changes (NaN counts as equal to NaN); ALL,
            // HORIZONTAL and VERTICAL, whose own slot is never written, always update
            boolean combined = edge == Size2.Edge.ALL || edge == Size2.Edge.HORIZONTAL || edge == Size2.Edge.VERTICAL;
            // Example: with 10.0 stored and f equal to 10.000005, the difference is under 1e-05,
            // so nothing is written and nothing is marked dirty. With NaN stored and f equal to 0,
            // it counts as a change.
            if (combined || (!Float.isNaN(padding) && !Float.isNaN(f) ? !(Math.abs(f - padding) < 1e-05F) : !Float.isNaN(padding) || !Float.isNaN(f))) {
                Size2 margin = style.margin;
                // Combined edges fan out to their component edges, so HORIZONTAL writes LEFT and
                // RIGHT with the same value; any other edge writes only its own slot.
                switch (edge) {
                    case ALL:
                        margin.set(Size2.Edge.LEFT, f);
                        margin.set(Size2.Edge.TOP, f);
                        margin.set(Size2.Edge.RIGHT, f);
                        margin.set(Size2.Edge.BOTTOM, f);
                        break;
                    case HORIZONTAL:
                        margin.set(Size2.Edge.LEFT, f);
                        margin.set(Size2.Edge.RIGHT, f);
                        break;
                    case VERTICAL:
                        margin.set(Size2.Edge.TOP, f);
                        margin.set(Size2.Edge.BOTTOM, f);
                        break;
                    default:
                        margin.set(edge, f);
                        break;
                }
                // Marks dirty once after all the writes, so ALL causes one propagation rather than
                // four.
                markDirty();
                return;
            }
            return;
        }
        h.a("spacingType");
        throw null;
    }

    /**
     * The early exit when already dirty stops the upward recursion at the first dirty ancestor and
     * keeps the listener from firing twice. The parent is marked before this node's listener runs,
     * so the listener sees the whole ancestor chain already dirty.
     */
    public final void markDirty() {
        if (!this.dirty) {
            this.dirty = true;
            FlexNode parentNode = this.parent;
            if (parentNode != null && !parentNode.dirty) {
                parentNode.markDirty();
            }
            a<m> listener = this.dirtyListener;
            if (listener != null) {
                m result = listener.a();
            }
        }
    }

    /**
     * Returns 0 when no child was ever added, because children stays null until then.
     */
    public final int getChildCount() {
        List<FlexNode> list = this.children;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final Justify getJustifyContent() {
        return this.style.justifyContent;
    }

    public final FlexDirection getDirection() {
        return this.style.flexDirection;
    }

    /**
     * Reads the width slot of dimensions, not the resolved width that getMeasuredWidth takes from
     * style.
     */
    public final float getWidth() {
        return this.dimensions.values[Dimensions.Dimension.DIMENSION_WIDTH.ordinal()];
    }

    public final float getBorder(Size2.Edge edge, Size2.Edge other) {
        if (edge == null) {
            h.a("spacingType");
            throw null;
        } else if (other != null) {
            return style.border.sum(edge, other);
        } else {
            h.a("padding");
            throw null;
        }
    }

    public final Wrap getWrap() {
        return this.style.wrap;
    }

    /**
     * Indexes style.position by ordinal, and that array has four slots, so an edge with an ordinal
     * above 3 would throw ArrayIndexOutOfBoundsException.
     */
    public final void setPosition(Dimensions.PositionEdge positionEdge, float f) {
        if (positionEdge != null) {
            float current = this.style.position[positionEdge.ordinal()];
            // Only update when the value actually changes (NaN counts as equal to NaN)
            if (!Float.isNaN(current) && !Float.isNaN(f) ? !(Math.abs(f - current) < 1e-05F) : !Float.isNaN(current) || !Float.isNaN(f)) {
                this.style.position[positionEdge.ordinal()] = f;
                markDirty();
                return;
            }
            return;
        }
        h.a("positionType");
        throw null;
    }

    /**
     * Writes and marks dirty only when the enum value differs, so setting the same value again
     * does nothing; setJustifyContent and setDirection follow the same rule.
     */
    public final void setAlignItems(Align align) {
        if (align != null) {
            NodeStyle nodeStyle = this.style;
            if (nodeStyle.alignItems != align) {
                nodeStyle.alignItems = align;
                markDirty();
                return;
            }
            return;
        }
        h.a("value");
        throw null;
    }

    public final float getHeight() {
        return this.dimensions.values[Dimensions.Dimension.DIMENSION_HEIGHT.ordinal()];
    }

    /**
     * Clears only this node's flag; parents keep theirs, and a later markDirty can propagate and
     * notify again.
     */
    public final void markClean() {
        this.dirty = false;
    }

    /**
     * Replaces the frame when the current one is empty or not equal to newFrame, then runs
     * frameListener. An equal frame over a non-empty one leaves both the frame and the listener
     * untouched.
     */
    public final void setFrame(Frame newFrame) {
        if (newFrame != null) {
            if (this.frame.isEmpty() || !this.frame.equals(newFrame)) {
                this.frame = newFrame;
                a<m> listener = this.frameListener;
                if (listener != null) {
                    m result = listener.a();
                    return;
                }
                return;
            }
            return;
        }
        h.a("newFrame");
        throw null;
    }

    public final float getFlexGrow() {
        return this.style.flexGrow;
    }

    /**
     * Appends without setting child.parent, without checking for an existing parent and without
     * calling markDirty, unlike addChildAt.
     */
    public final void addChild(FlexNode child) {
        if (child != null) {
            if (this.children == null) {
                this.children = new ArrayList<>();
            }
            List<FlexNode> list = this.children;
            if (list != null) {
                list.add(child);
                return;
            }
            return;
        }
        h.a("child");
        throw null;
    }

    public final float getMeasuredWidth() {
        return this.style.resolvedDimension[Dimensions.Dimension.DIMENSION_WIDTH.ordinal()];
    }

    public final void setJustifyContent(Justify justify) {
        if (justify != null) {
            NodeStyle nodeStyle = this.style;
            if (nodeStyle.justifyContent != justify) {
                nodeStyle.justifyContent = justify;
                markDirty();
                return;
            }
            return;
        }
        h.a("value");
        throw null;
    }

    public final void setDirection(FlexDirection flexDirection) {
        if (flexDirection != null) {
            NodeStyle nodeStyle = this.style;
            if (nodeStyle.flexDirection != flexDirection) {
                nodeStyle.flexDirection = flexDirection;
                markDirty();
                return;
            }
            return;
        }
        h.a("value");
        throw null;
    }

    public final Align getAlignItems() {
        return this.style.alignItems;
    }

    /**
     * Sums two edges from style.margin, the Size2 that setPadding writes and getPadding reads.
     */
    public final float getMarginBetween(Size2.Edge edge, Size2.Edge other) {
        if (edge == null) {
            h.a("spacingType");
            throw null;
        } else if (other != null) {
            return style.margin.sum(edge, other);
        } else {
            h.a("padding");
            throw null;
        }
    }

    /**
     * Rejects a child that already has a parent before touching the list, so a failed call leaves
     * both trees unchanged.
     */
    public final void addChildAt(FlexNode child, int index) {
        if (child != null) {
            if (child.parent == null) {
                if (this.children == null) {
                    this.children = new ArrayList<>();
                }
                List<FlexNode> list = this.children;
                if (list != null) {
                    // An index at or past the end appends, so with three children an index of 7
                    // places the child at position 3. A negative index reaches ArrayList.add and
                    // throws IndexOutOfBoundsException.
                    if (index >= list.size()) {
                        List<FlexNode> current = this.children;
                        if (current != null) {
                            current.add(child);
                        }
                    } else {
                        List<FlexNode> current = this.children;
                        if (current != null) {
                            current.add(index, child);
                        }
                    }
                }
                // The parent link and the dirty mark come only after the insertion succeeds, and
                // markDirty here also reaches this node's ancestors.
                child.parent = this;
                markDirty();
                return;
            }
            throw new IllegalStateException("Child already has a parent, it must be removed first.");
        }
        h.a("child");
        throw null;
    }

    /**
     * Returns null rather than throwing when there are no children, the index is negative, or it
     * exceeds the bound from e.o.a.b(list).
     */
    public final FlexNode getChildAt(int index) {
        List<FlexNode> list = this.children;
        if (list != null && index >= 0 && index <= e.o.a.b(list)) {
            return list.get(index);
        }
        return null;
    }
}
