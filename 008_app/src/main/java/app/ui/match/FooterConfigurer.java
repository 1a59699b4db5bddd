/*
 * Configures the footer ImageView that BuilderConfigurer creates. Its attributes are set by a
 * FooterBinder holding this object, so the binder can walk back through host to ListInitializer.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class FooterConfigurer extends Lambda implements Function1 {
    public final BuilderConfigurer host;

    public FooterConfigurer(BuilderConfigurer host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object receiver$0) {
        // The receiver must be an ImageView, but it is only used as a ViewNode to set attributes.
        ViewNode receiver = (ImageView) receiver$0;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(new FooterBinder(this));
        return Unit.INSTANCE;
    }
}
