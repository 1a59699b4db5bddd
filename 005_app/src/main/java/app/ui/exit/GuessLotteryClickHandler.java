/*
 * Click callback for the guess lottery entry. It walks its owner chain to holder.source and runs
 * the source's onGuessLotteryClick callback when the source, its action holder and the callback
 * are all non-null. Then, whether or not a callback ran, it passes the same source with the key
 * Guesslottery to AssetSource.handleClick.
 */
package app.ui.exit;

import app.ui.data.ActionHolder;

/**
 * Click on the guess lottery entry: runs its callback, if any, then handles the click.
 */
public final class GuessLotteryClickHandler extends o.r.c.i implements o.r.b.b<n.b.a.a.a.b0.b, o.n_2> {

    public final GuessLotteryHolder owner;

    public GuessLotteryClickHandler(GuessLotteryHolder guessLotteryHolder) {
        super(1);
        this.owner = guessLotteryHolder;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.a.b0.b clickEvent) {
        n.b.a.a.a.b0.b it = clickEvent;
        if (it != null) {
            // A null source passes the cast and skips the callback block instead of throwing.
            AssetSource source = (AssetSource) this.owner.owner.owner.owner.owner.holder.source;
            if (source != null) {
                ActionHolder actionHolder = AssetSource.getActionHolder(source);
                if (actionHolder != null) {
                    o.r.b.a<o.n_2> callback = actionHolder.onGuessLotteryClick;
                    if (callback != null) {
                        callback.a();
                    }
                }
            }
            AssetSource.handleClick((AssetSource) this.owner.owner.owner.owner.owner.holder.source, "Guesslottery");
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
