/*
 * Sets up a scroll view: LoadingLayoutStyle attributes, then a conditional branch with
 * LoadingStartHandler as condition and LoadingEndHandler as content, then one further call with
 * the receiver and LoadingStyle.
 */
package app.ui.match;

import app.scroll.ScrollViewRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ViewDsl;

public final class LoadingConfigurer extends Lambda implements Function1 {
    public final ChartAxisBuilder host;

    public LoadingConfigurer(ChartAxisBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object receiver$0) {
        ScrollViewRenderer receiver = (ScrollViewRenderer) receiver$0;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(LoadingLayoutStyle.INSTANCE);
        // Both handlers keep this configurer so they can reach ChartAxisBuilder through host.
        ViewDsl.vif(receiver, new LoadingStartHandler(this), new LoadingEndHandler(this));
        s.b.a.a.a.i.l(receiver, LoadingStyle.INSTANCE);
        return Unit.INSTANCE;
    }
}
