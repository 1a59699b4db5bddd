package app.ui.match;

/**
 * Reports true while the owning score block's state holds at least one entry.
 */
public final class NotEmptyCheck extends t.p.c.k implements t.p.b.a {
    public final ScoreBlockBuilder owner;

    public NotEmptyCheck(ScoreBlockBuilder scoreBlockBuilder) {
        super(0);
        this.owner = scoreBlockBuilder;
    }

    @Override // t.p.b.a
    public Object a() {
        return !ScoreBlockView.stateOf(this.owner.owner.this$0).isEmpty();
    }
}
