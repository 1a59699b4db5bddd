/*
 * Holds one fixed input text, as created by RatingCommentStore.handleInput. When invoked on a view
 * container it adds a child view whose content InputTextContent builds from this handler. A null
 * container fails with a NullPointerException instead.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.ViewDsl;

public final class InputTextHandler extends Lambda implements Function1 {
    public final String inputText;

    @Override
    public Object invoke(Object obj) {
        ViewContainer container = (ViewContainer) obj;
        if (container != null) {
            ViewDsl.view(container, new InputTextContent(this));
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
    }

    public InputTextHandler(String inputText) {
        super(1);
        this.inputText = inputText;
    }
}
