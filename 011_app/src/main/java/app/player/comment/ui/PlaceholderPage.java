package app.player.comment.ui;

/**
 * Empty attribute holder; adds no state of its own.
 */
public final class PlaceholderPage extends g.b.a.a.a.p {
    public PlaceholderPage() {
    }
}
