/*
 * Configures a g.b.a.a.m.n node. It calls i(), k(3), l(23) and a(176, 51), then passes b the
 * isShowRulePanel value of the RatingDialog reached through four owner links. Finally it hands the
 * tmes_rule_info.png asset from g.b.a.a.a.g0.e.c.b to j.a.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RuleInfoBinder extends Lambda implements Function1 {
    public final RuleInfoBuilder owner;

    public RuleInfoBinder(RuleInfoBuilder ruleInfoBuilder) {
        super(1);
        this.owner = ruleInfoBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.n nVar = (g.b.a.a.m.n) obj;
        if (nVar != null) {
            nVar.i();
            nVar.k(3.0f);
            nVar.l(23.0f);
            nVar.a(176.0f, 51.0f);
            // The dialog's rule-panel state is read each time this callback runs, not when the
            // callback is built.
            nVar.b(RatingDialog.isShowRulePanel(this.owner.owner.owner.owner.this$0));
            g.b.a.a.a.j.a(nVar, g.b.a.a.a.g0.e.c.b("tmes_rule_info.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
