/*
 * Click callback for the player card entry. It looks up the PlayercardModel at holder.source and
 * runs its onPlayercardClick callback only when the model, its action holder and the callback are
 * non-null. It then passes the model and the key Playercard to PlayercardModel.handleClick.
 */
package app.ui.exit;

import app.ui.data.ActionHolder;

/**
 * Click on the player card entry: runs its callback, if any, then handles the click.
 */
public final class PlayercardClickHandler extends o.r.c.i implements o.r.b.b<n.b.a.a.a.b0.b, o.n_2> {

    public final ExitPanelStyle owner;

    public PlayercardClickHandler(ExitPanelStyle exitPanelStyle) {
        super(1);
        this.owner = exitPanelStyle;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.a.b0.b clickEvent) {
        n.b.a.a.a.b0.b it = clickEvent;
        if (it != null) {
            PlayercardModel source = (PlayercardModel) this.owner.owner.owner.owner.owner.holder.source;
            if (source != null) {
                ActionHolder actionHolder = PlayercardModel.getActionHolder(source);
                if (actionHolder != null) {
                    o.r.b.a<o.n_2> callback = actionHolder.onPlayercardClick;
                    if (callback != null) {
                        callback.a();
                    }
                }
            }
            // This call sits outside the null checks, so it runs after the callback or in its
            // place, and it receives the source even when that is null.
            PlayercardModel.handleClick((PlayercardModel) this.owner.owner.owner.owner.owner.holder.source, "Playercard");
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
