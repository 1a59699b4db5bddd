package app.ui.match;

import app.platform.ui.core.dsl.BaseView;
import app.platform.ui.core.view.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps an image view so ButtonImageAttrInit can style it, reaching ViewInitializer through owner.
 */
public final class ButtonBindAction extends Lambda implements Function1 {
    public final ViewInitializer owner;

    public ButtonBindAction(ViewInitializer owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // Only an ImageView is accepted; any other type fails the cast.
        BaseView view = (ImageView) obj;
        if (view != null) {
            view.attr(new ButtonImageAttrInit(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
