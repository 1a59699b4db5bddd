/*
 * Adds one footer view to the given container, built by RankFooterContent. RankFooterContent
 * receives this lambda, so it can climb to RootSetup.
 */
package app.rank.ui;

import app.client.ui.dsl.container.ViewContainer;
import app.client.ui.dsl.core.ViewDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankTabBuilder extends Lambda implements Function1 {
    /**
     * The enclosing root setup, where the footer lambdas' owner chain continues.
     */
    public final RootSetup owner;

    public RankTabBuilder(RootSetup rootSetup) {
        super(1);
        this.owner = rootSetup;
    }

    @Override
    public Object invoke(Object obj) {
        ViewContainer receiver = (ViewContainer) obj;
        // A null container leads to Kotlin's parameter-is-null exception.
        if (receiver != null) {
            ViewDsl.view(receiver, new RankFooterContent(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}
