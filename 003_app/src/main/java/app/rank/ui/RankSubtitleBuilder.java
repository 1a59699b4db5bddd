/*
 * Adds a single image to the given container and lets RankNameBuilder configure it.
 * RankNameBuilder gets this lambda as its link back to RankSubtitleSection.
 */
package app.rank.ui;

import app.client.ui.dsl.container.ViewContainer;
import app.client.ui.dsl.core.ViewDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankSubtitleBuilder extends Lambda implements Function1 {
    /**
     * The enclosing subtitle section, the next step up the owner chain.
     */
    public final RankSubtitleSection owner;

    public RankSubtitleBuilder(RankSubtitleSection rankSubtitleSection) {
        super(1);
        this.owner = rankSubtitleSection;
    }

    @Override
    public Object invoke(Object obj) {
        ViewContainer receiver = (ViewContainer) obj;
        // A null container leads to Kotlin's parameter-is-null exception.
        if (receiver != null) {
            ViewDsl.image(receiver, new RankNameBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}
