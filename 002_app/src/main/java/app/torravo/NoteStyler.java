package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoteStyler extends Lambda implements Function1 {
    public static final NoteStyler INSTANCE = new NoteStyler();

    public NoteStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.p text = (c.b.a.a.m.p) obj;
        if (text == null) {
            d.r.c.h.a("");
            throw null;
        }
        text.h();
        text.i(76.0f);
        text.c(82.0f);
        text.k(8.0f);
        text.b("观赛时长仅比赛直播期间统计，重播时段不计入");
        text.a(new c.b.a.a.a.j(3439329279L));
        return Unit.INSTANCE;
    }
}
