/*
 * Flex layout tree node: each node owns a NodeStyle, a computed layout result, parent and child
 * links, and a dirty flag. Style setters compare the new value with the stored one and call
 * markDirty only on a real change. markDirty walks up through clean ancestors, so one change flags
 * the path toward the root and fires each newly dirtied node's onMeasured callback. Nodes start
 * dirty, so no callback fires until clearDirty has run. Children are attached through addChildAt,
 * which sets the parent link and dirties the parent.
 */
package app.flex.callback;

import com.tencent.kuikly.core.layout.ByteWriter;
import com.tencent.kuikly.core.layout.Layout;
import com.tencent.kuikly.core.layout.Measurement;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LayoutNode {
    /**
     * Null until the first addChildAt; getChildCount and getChildAt treat null as having no
     * children.
     */
    public List<LayoutNode> children;
    public Function0<Unit> onLayout;
    /**
     * Holds the computed result: getLayoutWidth and getLayoutHeight read its dimensions by
     * Layout.Dimension ordinal, while getStyleWidth and getStyleHeight read the requested size
     * from style.
     */
    public final Layout layoutResult = new Layout();
    public final Measurement layoutCache = new Measurement();
    public ByteWriter visibility = ByteWriter.Companion.getDefault();
    public final boolean isRoot = true;
    public LayoutNode previousSibling;
    public LayoutNode nextSibling;
    /**
     * Starts true, so markDirty on a new node does nothing and fires no callback until clearDirty
     * has run once.
     */
    public boolean dirty = true;
    /**
     * Set through setMeasureFunction, which does not flag the node dirty.
     */
    public MeasureFunction measureFunction;
    /**
     * Assigned by addChildAt; while it is non-null, addChildAt rejects this node as a child
     * elsewhere.
     */
    public LayoutNode parent;
    public boolean measured;
    /**
     * Run by markDirty each time this node goes from clean to dirty.
     */
    public Function0<Unit> onMeasured;
    public final NodeStyle style;
    public int depth;

    public LayoutNode() {
        NodeStyle nodeStyle = new NodeStyle();
        this.style = nodeStyle;
    }

    public final void setOnMeasured(Function0<Unit> onMeasured) {
        this.onMeasured = onMeasured;
    }

    /**
     * Returns the padding stored for spacingType if that edge was explicitly set, otherwise the
     * stored value of fallback; a null argument throws.
     */
    public final float getPadding(Spacing.Edge spacingType, Spacing.Edge fallback) {
        if (spacingType == null) {
            Intrinsics.throwNpe("spacingType");
            throw null;
        }
        if (fallback == null) {
            Intrinsics.throwNpe("padding");
            throw null;
        }
        return style.padding.resolve(spacingType, fallback);
    }

    public final float getFlexGrow() {
        return style.flexGrow;
    }

    public final FlexDirection getFlexDirection() {
        return style.flexDirection;
    }

    public final Justify getJustifyContent() {
        return style.justifyContent;
    }

    public final float getLayoutHeight() {
        return layoutResult.dimensions[Layout.Dimension.DIMENSION_HEIGHT.ordinal()];
    }

    public final float getLayoutWidth() {
        return layoutResult.dimensions[Layout.Dimension.DIMENSION_WIDTH.ordinal()];
    }

    public final PositionType getPositionType() {
        return style.positionType;
    }

    public final float getStyleHeight() {
        return style.dimension[Layout.Dimension.DIMENSION_HEIGHT.ordinal()];
    }

    public final float getStyleWidth() {
        return style.dimension[Layout.Dimension.DIMENSION_WIDTH.ordinal()];
    }

    /** Marks this node and its not yet dirty ancestors dirty, then notifies the callback. */
    public final void markDirty() {
        // The early return also stops the upward walk: a node that is already dirty neither fires
        // its callback again nor visits its parent, so further changes below it only reach the
        // ancestors after clearDirty.
        if (dirty) {
            return;
        }
        dirty = true;
        LayoutNode parent = this.parent;
        // The parent recursion finishes before this node's callback runs, so callbacks fire from
        // the topmost newly dirtied ancestor down to this node.
        if (parent != null && !parent.dirty) {
            parent.markDirty();
        }
        Function0<Unit> onMeasured = this.onMeasured;
        if (onMeasured != null) {
            onMeasured.invoke();
        }
    }

    public final void clearDirty() {
        dirty = false;
    }

    public final Align getAlignContent() {
        return style.alignContent;
    }

    /**
     * Uses the same resolution as getPadding, applied to style.margin.
     */
    public final float getMargin(Spacing.Edge spacingType, Spacing.Edge fallback) {
        if (spacingType == null) {
            Intrinsics.throwNpe("spacingType");
            throw null;
        }
        if (fallback == null) {
            Intrinsics.throwNpe("padding");
            throw null;
        }
        return style.margin.resolve(spacingType, fallback);
    }

    public final void setPosition(Layout.Position positionType, float value) {
        if (positionType == null) {
            Intrinsics.throwNpe("positionType");
            throw null;
        }
        // position is indexed by Layout.Position ordinal and every slot starts as NaN. Example:
        // current NaN and value 0 counts as a change, so the value is stored and the node dirtied;
        // current 10 and value 10.000001 leaves both untouched.
        float current = style.position[positionType.ordinal()];
        // Values closer than 1e-5, or both NaN, count as unchanged.
        boolean unchanged = !Float.isNaN(current) && !Float.isNaN(value)
                ? Math.abs(value - current) < 1e-05F
                : Float.isNaN(current) && Float.isNaN(value);
        if (!unchanged) {
            style.position[positionType.ordinal()] = value;
            markDirty();
        }
    }

    public final int getChildCount() {
        List<LayoutNode> children = this.children;
        // Zero when no child has ever been added.
        return children != null ? children.size() : 0;
    }

    public final void setPadding(Spacing.Edge spacingType, float value) {
        if (spacingType == null) {
            Intrinsics.throwNpe("spacingType");
            throw null;
        }
        // ALL, HORIZONTAL and VERTICAL skip the comparison: their own slot is never written, the
        // writes go to the single edges.
        float current = style.padding.values[spacingType.ordinal()];
        boolean combined = spacingType == Spacing.Edge.ALL || spacingType == Spacing.Edge.HORIZONTAL || spacingType == Spacing.Edge.VERTICAL;
        boolean unchanged = !combined && (!Float.isNaN(current) && !Float.isNaN(value)
                ? Math.abs(value - current) < 1e-05F
                : Float.isNaN(current) && Float.isNaN(value));
        // For a single edge, a difference under 1e-5 leaves both padding and the dirty flag alone.
        // For combined edges markDirty runs even when every edge already held the value, because
        // Spacing.set silently skips those edges; setPadding(ALL, 4) twice dirties a cleared node
        // both times.
        if (!unchanged) {
            Spacing padding = style.padding;
            switch (spacingType) {
                case ALL:
                    padding.set(Spacing.Edge.LEFT, value);
                    padding.set(Spacing.Edge.TOP, value);
                    padding.set(Spacing.Edge.RIGHT, value);
                    padding.set(Spacing.Edge.BOTTOM, value);
                    break;
                case HORIZONTAL:
                    padding.set(Spacing.Edge.LEFT, value);
                    padding.set(Spacing.Edge.RIGHT, value);
                    break;
                case VERTICAL:
                    padding.set(Spacing.Edge.TOP, value);
                    padding.set(Spacing.Edge.BOTTOM, value);
                    break;
                default:
                    // Single edges, START and END go to their own slot; ALL writes only LEFT, TOP,
                    // RIGHT and BOTTOM, never START or END.
                    padding.set(spacingType, value);
                    break;
            }
            markDirty();
        }
    }

    /**
     * Uses the same resolution as getPadding, applied to style.border.
     */
    public final float getBorder(Spacing.Edge spacingType, Spacing.Edge fallback) {
        if (spacingType == null) {
            Intrinsics.throwNpe("spacingType");
            throw null;
        }
        if (fallback == null) {
            Intrinsics.throwNpe("padding");
            throw null;
        }
        return style.border.resolve(spacingType, fallback);
    }

    public final void setMeasureFunction(MeasureFunction measureFunction) {
        // Compares with Intrinsics.areEqual, which is null-safe; a changed function is stored
        // without marking the node dirty.
        if (!Intrinsics.areEqual(this.measureFunction, measureFunction)) {
            this.measureFunction = measureFunction;
        }
    }

    public final LayoutNode getChildAt(int index) {
        List<LayoutNode> children = this.children;
        LayoutNode child = null;
        if (children != null) {
            // A missing list, a negative index or an index past the end yields null rather than
            // throwing.
            if (index >= 0 && index <= CollectionsKt.getLastIndex(children)) {
                child = children.get(index);
            }
        }
        return child;
    }

    public final void addChildAt(LayoutNode child, int index) {
        if (child == null) {
            Intrinsics.throwNpe("child");
            throw null;
        }
        if (child.parent != null) {
            throw new IllegalStateException("Child already has a parent, it must be removed first.");
        }
        // The list is created lazily, on the first insertion.
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        Collection<LayoutNode> children = this.children;
        if (children == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // An index at or past the end appends: with 2 children, index 5 puts the child at position
        // 2. A negative index reaches List.add(index, child), which throws
        // IndexOutOfBoundsException for the ArrayList created above.
        if (index >= children.size()) {
            List<LayoutNode> list = this.children;
            if (list != null) {
                list.add(child);
            }
        } else {
            List<LayoutNode> list = this.children;
            if (list != null) {
                list.add(index, child);
            }
        }
        child.parent = this;
        // Dirties this parent and its clean ancestors; the child's own flag is left as it was.
        markDirty();
    }
}
