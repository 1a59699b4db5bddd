package app.ui.match;

/**
 * Holds the optional callback run with the selected MatchInfoHolder.
 */
public final class MatchPageHandler extends s.b.a.a.a.o {
    public t.p.b.b<? super MatchInfoHolder, t.m> onSelect;
}
