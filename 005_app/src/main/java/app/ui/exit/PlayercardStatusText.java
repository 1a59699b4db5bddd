/*
 * Builds the player card status row. It applies FontBoldStyler, then appends text spans whose
 * number depends on the model's count and on isCardClaimed. Each span is a new n.b.a.a.m.t given
 * scope.c_2, a text and one of two color numbers. It is then added through the n.b.a.a.m.k
 * returned by scope.j(), so spans appear in the order they are added.
 */
package app.ui.exit;

/**
 * Player card status as rich text: the card count and whether the card was claimed.
 */
public final class PlayercardStatusText extends o.r.c.i implements o.r.b.b<n.b.a.a.m.o_2, o.n_2> {

    public final PlayercardStatusScreen owner;

    public PlayercardStatusText(PlayercardStatusScreen playercardStatusScreen) {
        super(1);
        this.owner = playercardStatusScreen;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.o_2 $this$Row) {
        n.b.a.a.m.o_2 scope = $this$Row;
        if (scope != null) {
            scope.b(FontBoldStyler.INSTANCE);
            n.b.a.a.m.t txt = new n.b.a.a.m.t();
            txt.a(scope.c_2);
            txt.b("");
            txt.b(new n.b.a.a.a.j(4294967295L));
            ((n.b.a.a.m.k) scope.j()).a(txt);
            // A zero count adds no number span. Otherwise the count is shown in decimal in the
            // second color, for example count 3 gives "3".
            if (((PlayercardModel) this.owner.owner.holder.source).count != 0) {
                n.b.a.a.m.t txt2 = new n.b.a.a.m.t();
                txt2.a(scope.c_2);
                txt2.b(((PlayercardModel) this.owner.owner.holder.source).count + "");
                txt2.b(new n.b.a.a.a.j(4294962519L));
                ((n.b.a.a.m.k) scope.j()).a(txt2);
            }
            // Span totals: claimed with count 3 gives five spans, claimed with count 0 gives
            // three, unclaimed with count 3 gives three, and unclaimed with count 0 gives two.
            if (PlayercardModel.isCardClaimed((PlayercardModel) this.owner.owner.holder.source)) {
                if (((PlayercardModel) this.owner.owner.holder.source).count != 0) {
                    n.b.a.a.m.t txt3 = new n.b.a.a.m.t();
                    txt3.a(scope.c_2);
                    txt3.b("");
                    txt3.b(new n.b.a.a.a.j(4294967295L));
                    ((n.b.a.a.m.k) scope.j()).a(txt3);
                }
                n.b.a.a.m.t txt4 = new n.b.a.a.m.t();
                txt4.a(scope.c_2);
                txt4.b("");
                txt4.b(new n.b.a.a.a.j(4294962519L));
                ((n.b.a.a.m.k) scope.j()).a(txt4);
                n.b.a.a.m.t txt5 = new n.b.a.a.m.t();
                txt5.a(scope.c_2);
                txt5.b("");
                txt5.b(new n.b.a.a.a.j(4294967295L));
                ((n.b.a.a.m.k) scope.j()).a(txt5);
            } else {
                // The unclaimed branch ends with a fixed message span in place of the two trailing
                // claimed spans.
                n.b.a.a.m.t txt6 = new n.b.a.a.m.t();
                txt6.a(scope.c_2);
                txt6.b("选手卡尚未领取");
                txt6.b(new n.b.a.a.a.j(4294967295L));
                ((n.b.a.a.m.k) scope.j()).a(txt6);
            }
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
