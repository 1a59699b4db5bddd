package app.ui.match;

import app.model.BaseEventPager;

/**
 * Page built on BaseEventPager whose state is a ModeState and whose body is a single
 * BattleModeBody block.
 */
public final class BattleModeFragment extends BaseEventPager {
    public static final ModeState getModeState(BattleModeFragment receiver) {
        return (ModeState) receiver.n();
    }

    @Override
    public t.p.b.b<s.b.a.a.a.c0<?, ?>, t.m> J() {
        final class ModeListInit extends t.p.c.k implements t.p.b.b {
            @Override
            public Object a(Object obj) {
                s.b.a.a.a.c0 receiver$0 = (s.b.a.a.a.c0) obj;
                if (receiver$0 == null) {
                    t.p.c.j.a("receiver$0");
                    throw null;
                }
                s.b.a.a.a.i.k(receiver$0, new BattleModeBody(this));
                return t.m.a;
            }

            public ModeListInit() {
                super(1);
            }
        }
        return new ModeListInit();
    }

    @Override
    public void K() {
        super.K();
    }

    /**
     * Maps a mode id to its icon file by comparing it with the BattleMode ids, and returns an
     * empty string for any other id.
     */
    public final String getModeIcon(int mode) {
        if (mode == BattleMode.BLAST_MODE.id) {
            return "tmes_map_mode_bao.png";
        }
        if (mode == BattleMode.HOTSPOT_MODE.id) {
            return "tmes_map_mode_re.png";
        }
        return mode == BattleMode.CONTROL_MODE.id ? "tmes_map_mode_kong.png" : "";
    }

    @Override
    public s.b.a.a.a.g j() {
        return new ModeState();
    }

    @Override
    public s.b.a.a.a.g0.c k() {
        return new s.b.a.a.a.o();
    }

    @Override
    public void a(s.b.a.a.i.b.a.c cVar) {
        if (cVar == null) {
            t.p.c.j.a("data");
            throw null;
        }
    }
}
