/*
 * Sets the close flag of the CommentListClick, reached through the owner chain, to false each time
 * it is invoked with a non-null SwitchScope. The flag is a delegated property, so the write goes
 * through PropertyDelegate.setValue with the receiver, a KProperty descriptor and the new value.
 */
package app.ui.exit;

import app.ui.kit.dsl.property.PropertyDelegate;
import app.ui.kit.dsl.view.SwitchScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class CloseFlagSetter extends Lambda implements Function1 {
    public final CloseFlagOwner owner;

    public CloseFlagSetter(CloseFlagOwner closeFlagOwner) {
        super(1);
        this.owner = closeFlagOwner;
    }

    @Override
    public Object invoke(Object obj) {
        if (((SwitchScope) obj) != null) {
            // Four owner hops reach capturedOwner, whose element holds the CommentListClick whose
            // flag changes.
            CommentListClick commentListClick = (CommentListClick) this.owner.owner.owner.owner.capturedOwner.element;
            // writes false through the delegated property
            ReadWriteProperty delegate = commentListClick.closeFlag;
            // Entry 0 of delegatedProperties is the descriptor handed to setValue together with
            // the receiver.
            KProperty property = CommentListClick.delegatedProperties[0];
            Boolean value = false;
            ((PropertyDelegate) delegate).setValue(commentListClick, property, value);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
