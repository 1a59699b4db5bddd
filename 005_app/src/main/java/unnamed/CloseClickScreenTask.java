/*
 * Closes a click screen: a() takes the ClickListenerBinding in outer, follows three outer links
 * and captured.target to a ClickScreen, sends "close", cancels the held job, and returns n_2.a.
 */
package unnamed;

import app.ui.exit.ClickListenerBinding;
import app.core.ui.main.exit.ClickScreen;
import app.core.ui.main.exit.JobHolder;

import o.n_2;

public final class CloseClickScreenTask extends o.r.c.i implements o.r.b.a {
    /** Selects the lambda body; only 0 and 1 are valid. */
    public final int kind;
    public final Object outer;
    public final Object job;

    /**
     * The constructor checks nothing; outer must be a ClickListenerBinding and job a JobHolder
     * when a() runs, or a cast fails.
     */
    public CloseClickScreenTask(int i, Object obj, Object obj2) {
        super(0);
        this.kind = i;
        this.outer = obj;
        this.job = obj2;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        if (i != 0) {
            // Both valid kinds run the same steps; any other kind throws a NullPointerException
            // through throw null.
            if (i != 1) {
                throw null;
            }
            ClickScreen.sendEvent((ClickScreen) ((ClickListenerBinding) this.outer).outer.outer.outer.captured.target, "close");
            app.core.ui.main.util.job.Jobs.cancel(((JobHolder) this.job).getJob());
            return n_2.a;
        } else {
            ClickScreen.sendEvent((ClickScreen) ((ClickListenerBinding) this.outer).outer.outer.outer.captured.target, "close");
            // Comes after the event, so an exception in sendEvent prevents cancellation.
            app.core.ui.main.util.job.Jobs.cancel(((JobHolder) this.job).getJob());
            return n_2.a;
        }
    }
}
