/*
 * Configures the player card button image. It passes 150 and 40 to a, then resolves a fixed image
 * path through the PlayercardModel four owners up at holder.source and hands the result to
 * n.b.a.a.a.i.a.
 */
package app.ui.exit;

/**
 * Player card button image (150x40).
 */
public final class PlayercardButtonImage extends o.r.c.i implements o.r.b.b<n.b.a.a.m.e, o.n_2> {

    public final ExitTitleBindings owner;

    public PlayercardButtonImage(ExitTitleBindings exitTitleBindings) {
        super(1);
        this.owner = exitTitleBindings;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.e $this$Column) {
        n.b.a.a.m.e scope = $this$Column;
        if (scope != null) {
            scope.a(150.0f, 40.0f);
            n.b.a.a.a.i.a(scope, ((PlayercardModel) this.owner.owner.owner.owner.holder.source).resolveImage("https://assets.example/cdn/archive/folder/ExitDetainment/Bt_Playercard.png"), false, 2, null);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
