/*
 * Represents one node in a tree of flex layout nodes, holding its style, its computed layout and
 * its measurement objects, plus links to its parent and children. Children live in a list created
 * on first insert, and addChildAt links a parentless child and then marks this node dirty. Style
 * edits such as setPosition and structural changes call markDirty, which walks up the parent chain
 * until it meets a node that is already dirty. Each node fires its own dirty callback only on a
 * clean-to-dirty change. Nodes start dirty, so markClean must run before any change can propagate
 * or notify.
 */
package app.flex.callback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Node {

    public Node parent;

    public boolean dirty;

    public final boolean isRoot;

    public b.p.b.a_2<b.m> dirtyCallback;

    public Node nextSibling;

    public Node previousSibling;

    public int depth;

    public Magic cache;

    public final PositionType style = new PositionType();

    public final FlexBase layout = new FlexBase();

    public final Measurement measurement = new Measurement();

    public boolean hasNewLayout;

    public b.p.b.a_2<b.m> layoutCallback;

    public List<Node> children;

    /**
     * Every node built here starts dirty and has isRoot set to true, even if it is later added as
     * a child; the cache comes from Magic.CacheFactory.
     */
    public Node() {

        this.cache = Magic.CacheFactory.create();

        this.dirty = true;

        this.isRoot = true;

    }

    public final void setDirtyCallback(b.p.b.a_2<b.m> callback) {
        this.dirtyCallback = callback;
    }

    /**
     * Both type arguments are required, and the result is whatever the style's margin Spacing
     * resolves for them.
     */
    public final float getMargin(Spacing.Type spacingType, Spacing.Type padding) {
        if (spacingType == null) {
            b.p.c.h.a("spacingType");
            throw null;
        }
        if (padding == null) {
            b.p.c.h.a("padding");
            throw null;
        }
        return this.style.margin.resolve(spacingType, padding);
    }

    public final float getFlexBasis() {
        return this.style.flexBasis;
    }

    public final FlexDirection getFlexDirection() {
        return this.style.flexDirection;
    }

    public final Justify getJustifyContent() {
        return this.style.justifyContent;
    }

    /**
     * Returns the computed layout size, not the style size; the dimensions array is indexed by
     * Dimension ordinal.
     */
    public final float getLayoutHeight() {
        return this.layout.dimensions[FlexBase.Dimension.DIMENSION_HEIGHT.ordinal()];
    }

    public final float getLayoutWidth() {
        return this.layout.dimensions[FlexBase.Dimension.DIMENSION_WIDTH.ordinal()];
    }

    public final LayoutNode getPositionType() {
        return this.style.positionType;
    }

    /**
     * Returns the width as set in the style, which can differ from the computed value in
     * getLayoutWidth.
     */
    public final float getStyleWidth() {
        return this.style.dimension[FlexBase.Dimension.DIMENSION_WIDTH.ordinal()];
    }

    /**
     * Returns at once if this node is already dirty, which also stops the upward walk at the first
     * dirty ancestor. For example, with a clean child under a dirty parent, only the child flips
     * and only its callback runs.
     */
    public final void markDirty() {
        if (this.dirty) {
            return;
        }
        this.dirty = true;
        Node parent = this.parent;
        if (parent != null && !parent.dirty) {
            parent.markDirty();
        }

        // The callback runs only after all clean ancestors have been marked dirty.
        b.p.b.a_2<b.m> callback = this.dirtyCallback;
        if (callback != null) {
            callback.a();
        }
    }

    /**
     * Clears only this node; children and parent keep their flags.
     */
    public final void markClean() {
        this.dirty = false;
    }

    public final Align getAlignItems() {
        return this.style.alignItems;
    }

    /**
     * Both type arguments are required, and the result comes from the style's padding Spacing.
     */
    public final float getPadding(Spacing.Type spacingType, Spacing.Type padding) {
        if (spacingType == null) {
            b.p.c.h.a("spacingType");
            throw null;
        }
        if (padding == null) {
            b.p.c.h.a("padding");
            throw null;
        }
        return this.style.padding.resolve(spacingType, padding);
    }

    /**
     * A new value within 1e-05 of the stored one is ignored. With 10 stored, 10.000001 returns
     * without marking dirty, while 10.1 is stored and marks the node dirty.
     */
    public final void setPosition(FlexBase.Edge edge, float value) {
        if (edge == null) {
            b.p.c.h.a("positionType");
            throw null;
        }
        int i = edge.ordinal();
        float oldValue = this.style.position[i];
        // Unchanged values (two NaNs count as equal) leave the node clean
        if (Float.isNaN(oldValue) || Float.isNaN(value)) {
            if (Float.isNaN(oldValue) && Float.isNaN(value)) {

                return;
            }
        } else if (Math.abs(value - oldValue) < 1e-05f) {

            return;
        }
        this.style.position[edge.ordinal()] = value;
        this.markDirty();
    }

    /**
     * Returns 0 when no child has ever been added, because the list is only created on the first
     * insert.
     */
    public final int getChildCount() {
        List<Node> list = this.children;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Both type arguments are required, and the result comes from the style's border Spacing.
     */
    public final float getBorder(Spacing.Type spacingType, Spacing.Type padding) {
        if (spacingType == null) {
            b.p.c.h.a("spacingType");
            throw null;
        }
        if (padding == null) {
            b.p.c.h.a("padding");
            throw null;
        }
        return this.style.border.resolve(spacingType, padding);
    }

    /**
     * Returns null rather than throwing when there is no child list, the index is negative or the
     * index fails the upper-bound check.
     */
    public final Node getChildAt(int index) {
        List<Node> list = this.children;
        if (list != null && index >= 0 && index <= b.o.a_2.a(list)) {
            return list.get(index);
        }
        return null;
    }

    public final void addChildAt(Node child, int index) {
        if (child == null) {
            b.p.c.h.a("child");
            throw null;
        }
        // A child can have only one parent, so moving it requires detaching it first.
        if (child.parent != null) {
            throw new IllegalStateException("Child already has a parent, it must be removed first.");
        }
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        int i = index;
        Collection list = this.children;
        if (list == null) {
            b.p.c.h.a();
            throw null;
        }
        // An index at or past the end appends: with two children, index 5 places the child at
        // position 2. A negative index reaches ArrayList.add and throws IndexOutOfBoundsException.
        if (i >= list.size()) {
            List<Node> list2 = this.children;
            if (list2 != null) {
                list2.add(child);
            }
        } else {
            List<Node> list2 = this.children;
            if (list2 != null) {
                list2.add(i, child);
            }
        }
        // The parent link lets the child's later markDirty calls reach this node.
        child.parent = this;
        this.markDirty();
    }
}
