/*
 * Passes fixed numbers to the scope's a and d methods, then resolves a fixed image path through
 * the AssetSource found above its owner and hands the result to n.b.a.a.a.i.a.
 */
package app.ui.exit;

/**
 * Lottery button image (130x40) with its source.
 */
public final class ButtonImageLoader extends o.r.c.i implements o.r.b.b<n.b.a.a.m.e, o.n_2> {

    public final ExitProgressStyle owner;

    public ButtonImageLoader(ExitProgressStyle exitProgressStyle) {
        super(1);
        this.owner = exitProgressStyle;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.e $this$Column) {
        n.b.a.a.m.e scope = $this$Column;
        if (scope != null) {
            scope.a(130.0f, 40.0f);
            scope.d(6.0f);
            // holder.source is cast to AssetSource, so a source of any other type throws
            // ClassCastException here.
            n.b.a.a.a.i.a(scope, ((AssetSource) this.owner.owner.owner.owner.holder.source).resolveImage("https://assets.example/cdn/archive/folder/ExitDetainment/Bt_Lottery_S.png"), false, 2, null);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
