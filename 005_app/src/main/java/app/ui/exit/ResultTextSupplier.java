/*
 * A no-argument function that returns the text field of the ResultData held four owner hops up,
 * reading it afresh on each call.
 */
package app.ui.exit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultTextSupplier extends Lambda implements Function0 {
    public final ResultSupplierOwner owner;

    public ResultTextSupplier(ResultSupplierOwner resultSupplierOwner) {
        // An arity of 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.owner = resultSupplierOwner;
    }

    @Override
    public Object invoke() {
        return ((ResultData) this.owner.owner.owner.owner.capturedOwner.element).text;
    }
}
