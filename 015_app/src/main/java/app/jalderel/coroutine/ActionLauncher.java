/*
 * Stores an action and two offsets. On the first start call it launches StartBlock as a coroutine
 * on the main dispatcher, in atomic start mode. Later calls only replace the stored action and
 * offsets.
 */
package app.jalderel.coroutine;

import app.jalderel.core.runtime.async.AppDispatchers;
import app.jalderel.core.runtime.async.ScopeHolder;
import app.jalderel.core.runtime.async.StartCoroutine;
import app.jalderel.core.runtime.async.StartMode;
import app.core.util.CommonUtilsKt;

import b.n;
import b.q.f;

public final class ActionLauncher {

    /**
     * Set once by the first start call and never reset in this class.
     */
    public boolean started;

    public b.r.b.a_2<b.n> action;

    public int xOffset;

    public int yOffset;

    public final void start(int x, int y, b.r.b.a_2<b.n> action) {
        // A null action ends in throw null before any field is changed.
        if (action == null) {
            b.r.c.h.a("action");
            throw null;
        }
        this.xOffset = x;
        this.yOffset = y;
        this.action = action;
        // the start block is launched only once; later calls just update the stored values
        if (!this.started) {
            this.started = true;
            AppDispatchers mainDispatcher = AppDispatchers.MAIN;
            StartBlock startBlock = new StartBlock(this, null);
            StartMode startMode = StartMode.ATOMIC;
            f mainContext = f.c;
            if (mainContext == null) {
                b.r.c.h.a("context");
                throw null;
            }
            if (startMode == null) {
                b.r.c.h.a("start");
                throw null;
            }
            ScopeHolder holder = new ScopeHolder(mainContext, true);
            b.q.i.a.a_2 startCoroutine = new StartCoroutine(startBlock, null);
            // startMode is always ATOMIC here. Any other value would reach the default branch and
            // throw.
            switch (startMode) {
                case ATOMIC: {
                    // The coroutine is created for the main dispatcher and the scope holder,
                    // intercepted, and then resumed with n.a to start it.
                    b.q.b_2 continuation = CommonUtilsKt.intercepted(startCoroutine.a(mainDispatcher, holder));
                    n unit = n.a;
                    b.h.a_2 resultCompanion = b.h.c;
                    continuation.a(unit);
                    break;
                }
                default:
                    throw new b.f();
            }
        }
    }

}
