/*
 * Serves as a click callback with no effect: the shared singleton only checks that the ClickParams
 * argument is non-null, throwing Kotlin's null-parameter error otherwise, and returns Unit.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.ui.plugin.ClickParams;

/**
 * 父类：Lambda<br></br>
 * 功能：空点击回调<br></br>
 * 核心逻辑：<br></br>
 * 仅校验参数，不做其他处理
 */
public final class EmptyClickHandler2 extends Lambda implements Function1 {

    public static final EmptyClickHandler2 INSTANCE = new EmptyClickHandler2();

    public EmptyClickHandler2() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        if (((ClickParams)it) == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        } else {
            return Unit.INSTANCE;
        }
    }


}
