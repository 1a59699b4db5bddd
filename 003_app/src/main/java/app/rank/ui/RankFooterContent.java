/*
 * Builds the footer div. It applies the AvatarLayout attributes, then adds two child views in
 * order: one from RankTabBinder and one from RankFooterLayout. Both children receive this lambda,
 * so they can reach RankTabBuilder and the state above it through owner.
 */
package app.rank.ui;

import app.client.ui.dsl.core.ViewDsl;
import app.client.ui.dsl.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankFooterContent extends Lambda implements Function1 {
    /**
     * The enclosing tab builder, which child lambdas climb through.
     */
    public final RankTabBuilder owner;

    public RankFooterContent(RankTabBuilder rankTabBuilder) {
        super(1);
        this.owner = rankTabBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            receiver.attr(AvatarLayout.INSTANCE);
            ViewDsl.view(receiver, new RankTabBinder(this));
            ViewDsl.view(receiver, new RankFooterLayout(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}
