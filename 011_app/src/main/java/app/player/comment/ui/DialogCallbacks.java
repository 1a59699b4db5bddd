package app.player.comment.ui;

/**
 * Holds the confirm and cancel callbacks; both may be null until set.
 */
public final class DialogCallbacks extends g.b.a.a.a.p {
    public h.p.b.a<h.m> onConfirm;
    public h.p.b.a<h.m> onCancel;
}
