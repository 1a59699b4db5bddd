/*
 * Function of one argument that adds each ViewNode it receives to the held ViewContainer through
 * addChild and returns Unit, so it can be passed wherever a Kotlin Function1 callback is expected.
 */
package app.core.util;

import com.tencent.kuikly.core.base.ViewContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


/**
 * 子节点挂载
 */
public final class ChildAttacher extends Lambda implements Function1 {
    public final ViewContainer attacher;

    @Override
    public Object invoke(Object value) {
        // An argument that is not a ViewNode fails here with ClassCastException, while a null
        // argument fails through Intrinsics.throwNpe below.
        ViewNode child = (ViewNode) value;
        if (child == null) {
            Intrinsics.throwNpe("child");
            throw null;
        } else {
            attacher.addChild(child);
            return Unit.INSTANCE;
        }
    }

    public ChildAttacher(ViewContainer container) {
        super(1);
        this.attacher = container;
    }
}
