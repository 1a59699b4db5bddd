/*
 * Configures the exit button image: a 150 by 40 spacer with a 30 top margin, whose source is a
 * fixed asset path resolved through ImageUrls against the presenter's imageMap.
 */
package app.ui.exit;

import app.dsl.core.ViewDsl;
import app.dsl.view.SpacerScope;
import app.ui.base.image.ImageUrls;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitImageLoader extends Lambda implements Function1 {
    public final ExitImageOwner owner;

    @Override
    public Object invoke(Object obj) {
        // Size and margin are applied before the source, each directly on the same spacer scope.
        SpacerScope spacerScope = (SpacerScope) obj;
        spacerScope.size(150.0f, 40.0f);
        spacerScope.marginTop(30.0f);
        // The presenter is held by the page that encloses this chain of builders.
        ViewDsl.src$default(spacerScope,
                ImageUrls.resolve("https://assets.example/cdn/archive/folder/ExitDetainment/Bt_Exit.png",
                ((ExitPresenter) this.owner.owner.owner.owner.val$presenterRef.value).imageMap), false, 2, null);
        return Unit.INSTANCE;
    }

    public ExitImageLoader(ExitImageOwner exitImageOwner) {
        super(1);
        this.owner = exitImageOwner;
    }
}
