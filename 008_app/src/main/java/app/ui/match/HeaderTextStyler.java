package app.ui.match;

/**
 * Builder lambda for the header subtitle text, styled with size 9 and a packed ARGB color.
 */
public final class HeaderTextStyler extends t.p.c.k implements t.p.b.b {
    public final HeaderConfigurer headerOwner;

    @Override
    public Object a(Object o) {
        s.b.a.a.m.q0 receiver$0 = (s.b.a.a.m.q0) o;
        if (receiver$0 == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        s.b.a.a.a.i.a(receiver$0);
        receiver$0.k(9.0f);
        receiver$0.e(4.0f);
        receiver$0.b(new s.b.a.a.a.l(4288062131L));
        HeaderData headerData = this.headerOwner.owner.owner.headerData;
        // The subtitle is read through its property delegate using slot 6 of
        // HeaderData.properties, so that index must match the subtitle entry.
        receiver$0.b((String) headerData.subtitle$delegate.a(headerData, HeaderData.properties[6]));
        return t.m.a;
    }

    public HeaderTextStyler(HeaderConfigurer headerConfigurer) {
        super(1);
        this.headerOwner = headerConfigurer;
    }
}
