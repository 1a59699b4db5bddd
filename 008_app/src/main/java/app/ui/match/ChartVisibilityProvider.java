package app.ui.match;

public final class ChartVisibilityProvider extends t.p.c.k implements t.p.b.a<Boolean> {
    public final TeamScoreCell owner;

    public ChartVisibilityProvider(TeamScoreCell teamScoreCell) {
        super(0);
        this.owner = teamScoreCell;
    }

    @Override // t.p.b.a
    public Boolean a() {
        // The cell is visible only when count is non-zero.
        return this.owner.data.count != 0;
    }
}
