package app.ui.match;

/**
 * Reads the delegated isEmptyPickMap flag, slot 5 of delegatedProperties. A null value would throw
 * on unboxing.
 */
public final class FlagCheck extends t.p.c.k implements t.p.b.a {
    public final FlagRowBuilder host;

    public FlagCheck(FlagRowBuilder host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object a() {
        ScoreController controller = this.host.host.host.host.host.outer;
        return ((Boolean) controller.isEmptyPickMap.a(controller, ScoreController.delegatedProperties[5])).booleanValue();
    }
}
