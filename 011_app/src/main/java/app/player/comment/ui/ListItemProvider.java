package app.player.comment.ui;

/**
 * Lazily reports whether the comment panel is visible; read again on each call.
 */
public final class ListItemProvider extends h.p.c.j implements h.p.b.a {
    public final PageLayoutBuilder owner;

    public ListItemProvider(PageLayoutBuilder pageLayoutBuilder) {
        super(0);
        this.owner = pageLayoutBuilder;
    }

    @Override
    public Object a() {
        return this.owner.owner.this$0.pageState.commentPanelVisible;
    }
}
