package app.ui.match;

import app.model.BaseEventPager;

/**
 * Page built on BaseEventPager whose state object is a TeamDataPageState and whose body is a
 * single BattleBody block.
 */
public final class BattleFragment extends BaseEventPager {
    /**
     * The cast holds only because j() always creates a TeamDataPageState.
     */
    public static final TeamDataPageState getMatchState(BattleFragment receiver) {
        return (TeamDataPageState) receiver.n();
    }

    @Override
    public t.p.b.b<s.b.a.a.a.c0<?, ?>, t.m> J() {
        final class BattleBodyInit extends t.p.c.k implements t.p.b.b {
            @Override
            public Object a(Object obj) {
                s.b.a.a.a.c0 receiver$0 = (s.b.a.a.a.c0) obj;
                if (receiver$0 == null) {
                    t.p.c.j.a("receiver$0");
                    throw null;
                }
                s.b.a.a.a.i.k(receiver$0, new BattleBody(this));
                return t.m.a;
            }

            public BattleBodyInit() {
                super(1);
            }
        }
        return new BattleBodyInit();
    }

    @Override
    public void K() {
        super.K();
    }

    @Override
    public s.b.a.a.a.g j() {
        return new TeamDataPageState();
    }

    @Override
    public s.b.a.a.a.g0.c k() {
        return new s.b.a.a.a.o();
    }

    /**
     * Incoming data is only null-checked here, and a null value fails with the name "data".
     */
    @Override
    public void a(s.b.a.a.i.b.a.c cVar) {
        if (cVar == null) {
            t.p.c.j.a("data");
            throw null;
        }
    }
}
