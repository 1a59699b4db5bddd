/*
 * Factory given to NodeHelpers.lazy by StatisticalTimeManager; a() builds a new
 * StatisticalTimeManager with all three time fields null.
 */
package app.pager.base;

public final class StatisticalTimeManagerInitializer extends o.r.c.i implements o.r.b.a<StatisticalTimeManager> {
    public static final StatisticalTimeManagerInitializer INSTANCE = new StatisticalTimeManagerInitializer();

    @Override // o.r.b.a
    public StatisticalTimeManager a() {
        return new StatisticalTimeManager(null);
    }

    public StatisticalTimeManagerInitializer() {
        super(0);
    }
}
