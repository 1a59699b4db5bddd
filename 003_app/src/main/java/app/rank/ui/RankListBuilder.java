/*
 * Configures an image in the rank root. It applies the RankSpacing attributes, then wires its
 * events through RankItemBuilder, which attaches the click handler.
 */
package app.rank.ui;

import app.client.ui.dsl.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankListBuilder extends Lambda implements Function1 {
    /**
     * The enclosing root builder; the click handler lambdas climb through this field.
     */
    public final RankRootBuilder owner;

    public RankListBuilder(RankRootBuilder rankRootBuilder) {
        super(1);
        this.owner = rankRootBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        ImageView receiver = (ImageView) obj;
        // A null view leads to Kotlin's parameter-is-null exception.
        if (receiver != null) {
            receiver.attr(RankSpacing.instance);
            receiver.event(new RankItemBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}
