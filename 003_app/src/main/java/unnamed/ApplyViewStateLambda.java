/*
 * Answers one of two yes/no questions about the primary and secondary item lists of the
 * RankDataUtil four parent links above the RootSetup owner. Kind 0 returns true when either list
 * has items, and kind 1 returns true only when both are empty, so the two kinds give opposite
 * answers for the same data. Any other kind throws a NullPointerException. Each check walks the
 * parent chain afresh and treats a null at any step as a size of zero.
 */
package unnamed;

import app.base.list.change.ItemList;
import app.rank.ui.RankDataUtil;
import app.rank.ui.RootSetup;

public final class ApplyViewStateLambda extends m.p.c.i implements m.p.b.a {
    public final int kind;
    public final Object owner;

    public ApplyViewStateLambda(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        boolean result = false;
        // An absent data holder or list counts as an empty list.
        Integer secondSize = 0;
        if (kind == 0) {
            // True when either list has items
            RankDataUtil data = ((RootSetup) this.owner).parent.parent.parent.parent;
            ItemList firstItems;
            Integer firstSize;
            if (data != null && (firstItems = RankDataUtil.getPrimaryItems(data)) != null) {
                firstSize = firstItems.size();
            } else {
                firstSize = 0;
            }
            // The secondary list is read only when the primary list is empty; for example, a
            // primary size of 3 returns true without reading the secondary list.
            if (firstSize.intValue() == 0) {
                // The chain is walked again rather than reusing data, so this lookup handles its
                // own null.
                RankDataUtil sameData = ((RootSetup) this.owner).parent.parent.parent.parent;
                if (sameData != null) {
                    ItemList secondItems = RankDataUtil.getSecondaryItems(sameData);
                    if (secondItems != null) {
                        secondSize = secondItems.size();
                    }
                }
                if (secondSize.intValue() != 0) {
                    result = true;
                }
            } else {
                result = true;
            }
            return result;
        } else if (kind == 1) {
            // True when both lists are empty
            RankDataUtil data = ((RootSetup) this.owner).parent.parent.parent.parent;
            ItemList firstItems;
            Integer firstSize;
            if (data != null && (firstItems = RankDataUtil.getPrimaryItems(data)) != null) {
                firstSize = firstItems.size();
            } else {
                firstSize = 0;
            }
            // A non-empty primary list skips this block and leaves result false. For example,
            // sizes 0 and 0 give true, and sizes 0 and 2 give false.
            if (firstSize.intValue() == 0) {
                RankDataUtil sameData = ((RootSetup) this.owner).parent.parent.parent.parent;
                if (sameData != null) {
                    ItemList secondItems = RankDataUtil.getSecondaryItems(sameData);
                    if (secondItems != null) {
                        secondSize = secondItems.size();
                    }
                }
                if (secondSize.intValue() == 0) {
                    result = true;
                }
            }
            return result;
        } else {
            throw null;
        }
    }
}
