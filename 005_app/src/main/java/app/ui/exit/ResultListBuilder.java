/*
 * Configures a result list content node. RequestMeta supplies the node's attributes, and
 * ButtonContentBuilder, passed as the event block, attaches the click handler through
 * ButtonContentAction.
 */
package app.ui.exit;

import app.ui.kit.dsl.view.ContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultListBuilder extends Lambda implements Function1 {
    public final ResultListOwner owner;

    public ResultListBuilder(ResultListOwner resultListOwner) {
        super(1);
        this.owner = resultListOwner;
    }

    @Override
    public Object invoke(Object obj) {
        ContentScope contentScope = (ContentScope) obj;
        if (contentScope != null) {
            contentScope.attr(new RequestMeta(this));
            // Both helpers receive this builder, so they can walk up to ResultListOwner through
            // its owner field.
            contentScope.event(new ButtonContentBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
