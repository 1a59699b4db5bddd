/*
 * Registers a new LotteryPotImage on the scope through b, built with this binder as its owner. The
 * image walks up through this binder's owner chain to find its assets.
 */
package app.ui.exit;

/**
 * Adds the lottery pot image ({@link LotteryPotImage}).
 */
public final class UnlockClickBinder extends o.r.c.i implements o.r.b.b<n.b.a.a.m.h, o.n_2> {

    public final UnlockBindings owner;

    public UnlockClickBinder(UnlockBindings unlockBindings) {
        super(1);
        this.owner = unlockBindings;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.h $this$Canvas) {
        n.b.a.a.m.h scope = $this$Canvas;
        if (scope != null) {
            scope.b(new LotteryPotImage(this));
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
