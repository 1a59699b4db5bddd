/*
 * Closes a player card: a() walks the callback chain held in outer to a PlayerCardAssets target,
 * sends it a "close" event, cancels the job held by job, and returns n_2.a.
 */
package unnamed;

import app.core.ui.main.exit.JobHolder;
import app.ui.exit.PlayerCardAssets;
import app.core.ui.main.exit.PlayerCardCallback;

import o.n_2;

public final class ApplyChangesLambda extends o.r.c.i implements o.r.b.a {
    /** Selects the lambda body; only 0 and 1 are valid. */
    public final int kind;
    public final Object outer;
    public final Object job;

    /**
     * Both objects are stored without checks, so a wrong type shows up only when a() casts them,
     * as a ClassCastException.
     */
    public ApplyChangesLambda(int i, Object obj, Object obj2) {
        super(0);
        this.kind = i;
        this.outer = obj;
        this.job = obj2;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        if (i != 0) {
            // Kinds 0 and 1 run identical steps; any other kind reaches throw null, which throws a
            // NullPointerException.
            if (i != 1) {
                throw null;
            }
            PlayerCardAssets.sendEvent((PlayerCardAssets) ((PlayerCardCallback) this.outer).outer.outer.outer.captured.target, "close");
            // Cancellation comes after the event, so if sendEvent throws, the job is never
            // cancelled.
            app.core.ui.main.util.job.Jobs.cancel(((JobHolder) this.job).getJob());
            return n_2.a;
        } else {
            PlayerCardAssets.sendEvent((PlayerCardAssets) ((PlayerCardCallback) this.outer).outer.outer.outer.captured.target, "close");
            app.core.ui.main.util.job.Jobs.cancel(((JobHolder) this.job).getJob());
            return n_2.a;
        }
    }
}
