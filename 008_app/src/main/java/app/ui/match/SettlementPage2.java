package app.ui.match;

import app.model.BaseEventPager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 父类：BaseEventPager<br></br>
 * 功能：结算数据展示页面<br></br>
 * 核心逻辑：<br></br>
 * 结算内容为空白时以 "-" 和半透明颜色展示
 */
public final class SettlementPage2 extends BaseEventPager {

    public static final SettlementViewModel getViewModel(SettlementPage2 $this) {
        return ((SettlementViewModel) $this.n());
    }

    public static final s.b.a.a.a.l getSettledColor(SettlementPage2 $this) {
        // When the content is blank, the same colour is used at 0.3 alpha; when it is not blank,
        // the colour is used without an alpha argument.
        return t.u.e.b($this.getViewModel($this).getSettlementData().content) ?
                new s.b.a.a.a.l(4291022558L, 0.3F) : new s.b.a.a.a.l(4291022558L);
    }

    public static final String dashIfSettled(SettlementPage2 $this, String text) {
        // Blank content shows "-" in place of the given text; the check is made again on every
        // call, not cached.
        return t.u.e.b($this.getViewModel($this).getSettlementData().content) ?
                "-" : text;
    }

    @Override
    public s.b.a.a.a.g j() {
        // The page state is a SettlementViewModel, and getViewModel casts to that type, so both
        // must change together.
        return (new SettlementViewModel());
    }

    @Override
    public s.b.a.a.a.g0.c k() {
        return (new s.b.a.a.a.o());
    }

    @Override
    public void handleEvent(s.b.a.a.i.b.a.c data) {
        // Events are only checked for null; nothing is done with them.
        if (data == null) {
            t.p.c.j.a("data");
            throw null;
        }
    }

    @Override
    public Function1<s.b.a.a.a.c0<?, ?>, Unit> J() {
        return (new SettlementBody());
    }

    final class SettlementBody extends Lambda implements Function1 {

        @Override
        public Object invoke(Object receiver$0) {
            s.b.a.a.a.c0 page = (s.b.a.a.a.c0) receiver$0;
            if (page == null) {
                t.p.c.j.a("receiver$0");
                throw null;
            } else {
                // The whole page body is one hotspot block built by HotspotBlockBuilder.
                s.b.a.a.a.i.k(page, new HotspotBlockBuilder(this));
                return Unit.INSTANCE;
            }
        }

        public SettlementBody() {
            super(1);
        }
    }

    @Override
    public void K() {
        super.K();
    }
}
