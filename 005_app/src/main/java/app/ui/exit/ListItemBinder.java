/*
 * Passes a new ListItemStyle, built with this binder as its owner, to the scope's a method. A
 * fresh style object is created on every invocation.
 */
package app.ui.exit;

/**
 * Attaches {@link ListItemStyle} to the list item.
 */
public final class ListItemBinder extends o.r.c.i implements o.r.b.b<n.b.a.a.m.g, o.n_2> {

    public final RewardListBinder owner;

    public ListItemBinder(RewardListBinder rewardListBinder) {
        super(1);
        this.owner = rewardListBinder;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.g $this$Box) {
        n.b.a.a.m.g scope = $this$Box;
        if (scope != null) {
            scope.a(new ListItemStyle(this));
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
