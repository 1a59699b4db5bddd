package app.player.comment.ui;

/**
 * Registers the rating bar attributes, then exactly five star views, each given its index from 0
 * to 4.
 */
public final class RegisterItemsAction extends h.p.c.j implements h.p.b.b {
    public final RatingBarView ratingBar;

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.f container = (g.b.a.a.m.f) obj;
        if (container != null) {
            container.b(RatingBarAttr.INSTANCE);
            for (int index = 0; index < 5; index++) {
                RatingStarInit starInit = new RatingStarInit(this, index);
                container.b(new RatingStarView(), starInit);
            }
            return h.m.a;
        } else {
            h.p.c.i.a("receiver$0");
            throw null;
        }
    }

    public RegisterItemsAction(RatingBarView ratingBarView) {
        super(1);
        this.ratingBar = ratingBarView;
    }
}
