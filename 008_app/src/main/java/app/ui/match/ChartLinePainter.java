package app.ui.match;

public final class ChartLinePainter extends t.p.c.k implements t.p.b.b<s.b.a.a.m.n, t.m> {
    public final ChartPathBinder owner;

    public ChartLinePainter(ChartPathBinder chartPathBinder) {
        super(1);
        this.owner = chartPathBinder;
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.n receiver) {
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        // Sizes this image 29 by 21 before the avatar source is set, so the layout box is fixed
        // even while the image is still loading.
        receiver.a(29.0f, 21.0f);
        TeamItemBinder binder = this.owner.owner.owner.owner.owner;
        // The avatar is looked up by this binder's teamKey, so each team row shows its own avatar
        // through the same painter.
        s.b.a.a.a.i.a(receiver, MatchPanelView.getAvatarUrl(binder.owner.owner.owner.owner.owner.this$0, binder.teamKey), false, 2, (Object) null);
        return t.m.a;
    }
}
