/*
 * Configures the player card number image. It calls i, passes four zeros to a, then resolves a
 * fixed image path through the PlayercardAssets seven owners up at holder.source and passes it to
 * n.b.a.a.a.i.a.
 */
package app.ui.exit;

/**
 * Player card number and bonus image, filling its parent.
 */
public final class PlayercardNumImage extends o.r.c.i implements o.r.b.b<n.b.a.a.m.e, o.n_2> {

    public final PlayercardNumScreen owner;

    public PlayercardNumImage(PlayercardNumScreen playercardNumScreen) {
        super(1);
        this.owner = playercardNumScreen;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.e $this$Box) {
        n.b.a.a.m.e scope = $this$Box;
        if (scope != null) {
            scope.i();
            scope.a(0.0f, 0.0f, 0.0f, 0.0f);
            // A ClassCastException follows if holder.source is not PlayercardAssets.
            n.b.a.a.a.i.a(scope, ((PlayercardAssets) this.owner.owner.owner.owner.owner.owner.owner.holder.source).resolveImage("https://assets.example/cdn/archive/folder/ExitDetainment/PlayercardNumAndBonus.png"), false, 2, null);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
