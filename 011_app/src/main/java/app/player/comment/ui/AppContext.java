/*
 * A shared single-argument callback that gives the DivAttr it receives a top margin of 3 and
 * returns Unit. It throws on a null receiver before doing any styling.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppContext extends Lambda implements Function1 {
    /**
     * The callback keeps no fields, so this one instance can be reused by every caller.
     */
    public static final AppContext INSTANCE = new AppContext();

    public AppContext() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr) obj;
        if (attr != null) {
            attr.marginTop(3.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
