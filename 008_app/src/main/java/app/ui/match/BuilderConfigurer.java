/*
 * Fills a condition view with one ImageView child and hands that child's setup to a
 * FooterConfigurer. The ListInitializer host stays reachable from the footer through the chain of
 * host fields.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.ImageView;

/**
 * Adds a FooterConfigurer holding this builder so the footer can reach ListInitializer.
 */
public final class BuilderConfigurer extends Lambda implements Function1 {
    /**
     * Parent builder that FooterConfigurer reaches through its own host field. It is set once in
     * the constructor.
     */
    public final ListInitializer host;

    public BuilderConfigurer(ListInitializer host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object receiver$0) {
        ConditionView receiver = (ConditionView) receiver$0;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.addChild(new ImageView(), new FooterConfigurer(this));
        return Unit.INSTANCE;
    }
}
