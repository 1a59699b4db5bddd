package app.ui.match;

import app.config.remote.RemoteConfig;
import app.model.BaseEventPager;

/**
 * Battle page model whose current round and team names are held in property delegates indexed by
 * the properties array.
 */
public final class BattleViewModel extends BaseEventPager {
    /**
     * The slots are fixed: 0 is the current round, 1 is team A and 2 is team B, and every delegate
     * read or write depends on this order.
     */
    public static final t.s.h[] properties;
    /**
     * The current round starts at 0, and both team names start empty.
     */
    public final t.q.a currentRound$delegate = s.b.a.a.a.i.b(Integer.valueOf(0));
    public s.b.a.a.a.d0<s.b.b.a.a.c> roundData;
    public final t.q.a teamAName$delegate = s.b.a.a.a.i.b("");
    public final t.q.a teamBName$delegate = s.b.a.a.a.i.b("");

    static {
        t.s.h[] props = new t.s.h[3];
        t.p.c.m currentRoundRef = new t.p.c.m(t.p.c.t_2.a(BattleViewModel.class), "currentRound", "getCurrentRound()I");
        t.p.c.t_2.a.a(currentRoundRef);
        props[0] = currentRoundRef;
        t.p.c.m teamARef = new t.p.c.m(t.p.c.t_2.a(BattleViewModel.class), "teamA", "getTeamA()Ljava/lang/String;");
        t.p.c.t_2.a.a(teamARef);
        props[1] = teamARef;
        t.p.c.m teamBRef = new t.p.c.m(t.p.c.t_2.a(BattleViewModel.class), "teamB", "getTeamB()Ljava/lang/String;");
        t.p.c.t_2.a.a(teamBRef);
        props[2] = teamBRef;
        properties = props;
    }

    /**
     * Writes through the delegate, so whatever reacts to changes in the delegated value sees the
     * new round.
     */
    public static final void setCurrentRound(BattleViewModel battleViewModel, int round) {
        battleViewModel.currentRound$delegate.a(battleViewModel, properties[0], Integer.valueOf(round));
    }

    public static final String teamAOf(BattleViewModel battleViewModel) {
        return battleViewModel.getTeamA();
    }

    public static final String teamBOf(BattleViewModel battleViewModel) {
        return battleViewModel.getTeamB();
    }

    public static final String feedbackSchemaOf(BattleViewModel battleViewModel) {
        return battleViewModel.getFeedbackSchema();
    }

    public static final BattlePageState getPageState(BattleViewModel battleViewModel) {
        return (BattlePageState) battleViewModel.n();
    }

    /**
     * The value comes from remote configuration under the key feed_back_schema and is fetched
     * fresh on every call.
     */
    public final String getFeedbackSchema() {
        return RemoteConfig.getInstance().getString("feed_back_schema");
    }

    public final String getTeamA() {
        return (String) this.teamAName$delegate.a(this, properties[1]);
    }

    public final String getTeamB() {
        return (String) this.teamBName$delegate.a(this, properties[2]);
    }

    /**
     * Result type 2 shows a bullet icon, and any other nonzero type shows an empty icon.
     */
    public final s.b.a.a.a.f0.e pickRoundIcon(ScoreRecord scoreRecord, String team) {
        if (scoreRecord.resultType != 0) {
            if (scoreRecord.resultType == 2) {
                return s.b.a.a.a.f0.e.c.b("tmes_round_bullet.png");
            }
            return s.b.a.a.a.f0.e.c.b("");
        }
        // For result type 0 the icon depends on the team and its side: team A on side 2 or team B
        // on side 1 gets a flag, and the reverse gets a shield.
        if (t.p.c.j.a((Object) team, (Object) getTeamA()) && scoreRecord.teamASide == 2) {
            return s.b.a.a.a.f0.e.c.b("tmes_round_flag.png");
        }
        if (t.p.c.j.a((Object) team, (Object) getTeamA()) && scoreRecord.teamASide == 1) {
            return s.b.a.a.a.f0.e.c.b("tmes_round_shield.png");
        }
        if (t.p.c.j.a((Object) team, (Object) getTeamB()) && scoreRecord.teamASide == 2) {
            return s.b.a.a.a.f0.e.c.b("tmes_round_shield.png");
        }
        if (t.p.c.j.a((Object) team, (Object) getTeamB()) && scoreRecord.teamASide == 1) {
            return s.b.a.a.a.f0.e.c.b("tmes_round_flag.png");
        }
        // An unknown team or side gives an empty icon. When both teams have the same name, team
        // A's branch always wins.
        return s.b.a.a.a.f0.e.c.b("");
    }

    // Tinted by side when the round went to this team or has result type -1; faint white otherwise.
    public final s.b.a.a.a.l pickRoundBackground(ScoreRecord scoreRecord, String winner, int side) {
        // Result type -1 tints both sides as if that side had won. Side 2 uses alpha 0.4 on
        // 12724264, and side 1 uses alpha 0.4 on 4889087.
        if ((t.p.c.j.a((Object) scoreRecord.winner, (Object) winner) && side == 2) || (scoreRecord.resultType == -1 && side == 2)) {
            return new s.b.a.a.a.l(12724264L, 0.4f);
        }
        if ((t.p.c.j.a((Object) scoreRecord.winner, (Object) winner) && side == 1) || (scoreRecord.resultType == -1 && side == 1)) {
            return new s.b.a.a.a.l(4889087L, 0.4f);
        }
        return new s.b.a.a.a.l(16777215L, 0.03f);
    }

    public static final s.b.a.a.a.l teamAStyleOf(BattleViewModel receiver, ScoreRecord scoreRecord) {
        // Team A is styled using teamASide, while team B uses teamBSide(), so each team gets the
        // tint for its own side.
        return receiver.pickRoundBackground(scoreRecord, receiver.getTeamA(), scoreRecord.teamASide);
    }

    @Override
    public t.p.b.b<s.b.a.a.a.c0<?, ?>, t.m> J() {
        final class BattleListInit extends t.p.c.k implements t.p.b.b {
            @Override
            public Object a(Object obj) {
                s.b.a.a.a.c0 receiver$0 = (s.b.a.a.a.c0) obj;
                if (receiver$0 != null) {
                    // Two paired blocks are registered with indexes 0 and 1 before the body, and
                    // the index is what tells the shared action classes apart.
                    s.b.a.a.a.i.b(receiver$0, new unnamed.StringFieldAction(0, this), new unnamed.CloseDaTask(0, this));
                    s.b.a.a.a.i.b(receiver$0, new unnamed.StringFieldAction(1, this), new unnamed.CloseDaTask(1, this));
                    s.b.a.a.a.i.k(receiver$0, new BattleViewBody(this));
                    return t.m.a;
                }
                t.p.c.j.a("receiver$0");
                throw null;
            }

            public BattleListInit() {
                super(1);
            }
        }
        return new BattleListInit();
    }

    @Override
    public void K() {
        super.K();
    }

    @Override
    public s.b.a.a.a.g j() {
        return new BattlePageState();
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

    public static final s.b.a.a.a.l teamBStyleOf(BattleViewModel battleViewModel, ScoreRecord scoreRecord) {
        return battleViewModel.pickRoundBackground(scoreRecord, battleViewModel.getTeamB(), scoreRecord.teamBSide());
    }
}
