/*
 * Sets up a reward list item in two steps: a new RewardListItemStyle goes to b and a new
 * ListItemBinder goes to a. Both are built with this binder as their owner.
 */
package app.ui.exit;

/**
 * Sets the attributes and the content of a reward list item.
 */
public final class RewardListBinder extends o.r.c.i implements o.r.b.b<n.b.a.a.m.h, o.n_2> {

    public final RewardListHolder owner;

    public RewardListBinder(RewardListHolder rewardListHolder) {
        super(1);
        this.owner = rewardListHolder;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.h $this$Canvas) {
        n.b.a.a.m.h scope = $this$Canvas;
        if (scope != null) {
            scope.b(new RewardListItemStyle(this));
            scope.a(new ListItemBinder(this));
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
