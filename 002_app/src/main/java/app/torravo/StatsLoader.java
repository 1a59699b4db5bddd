/*
 * Carries the flag from ThresholdFlagHandler as mode. For each non-null LoaderScope, it passes
 * scope.a a PageStatsUpdater that reads that mode later.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatsLoader extends Lambda implements Function1 {
    /**
     * Set once at construction; PageStatsUpdater reports it and opens a link only when it is 1.
     */
    public final int mode;
    public final ThresholdFlagHandler owner;

    public StatsLoader(ThresholdFlagHandler thresholdFlagHandler, int mode) {
        super(1);
        this.owner = thresholdFlagHandler;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object obj) {
        LoaderScope scope = (LoaderScope) obj;
        if (scope == null) {
            d.r.c.h.a("");
            throw null;
        }
        scope.a(new PageStatsUpdater(this));
        return Unit.INSTANCE;
    }
}
