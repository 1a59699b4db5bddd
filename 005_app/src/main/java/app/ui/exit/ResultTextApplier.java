/*
 * Copies the text held by the ButtonAssets at the end of the owner chain into the TextBuilder it
 * receives, then returns Unit.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultTextApplier extends Lambda implements Function1 {
    public final ResultTextOwner owner;

    public ResultTextApplier(ResultTextOwner resultTextOwner) {
        super(1);
        this.owner = resultTextOwner;
    }

    @Override
    public Object invoke(Object obj) {
        TextBuilder textBuilder = (TextBuilder) obj;
        if (textBuilder != null) {
            // Five owner hops reach capturedOwner, and its element is read on every call, so the
            // text matches whatever that object holds at that moment.
            textBuilder.setText(((ButtonAssets) this.owner.owner.owner.owner.owner.capturedOwner.element).text);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
