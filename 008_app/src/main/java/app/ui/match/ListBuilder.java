/*
 * Configures a ScrollConfig. It passes a ScrollMaskBinder to b and stores a ProgressListener in
 * the field h, both wrapping this builder so they can reach the SheetBinder owner. A null receiver
 * throws before either is set.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.jalderel.view2.ScrollConfig;

/**
 * 父类：Lambda<br></br>
 * 功能：列表构建<br></br>
 * 核心逻辑：<br></br>
 * 配置列表内容并设置回调
 */
public final class ListBuilder extends Lambda implements Function1 {

    public final SheetBinder owner;

    public ListBuilder(SheetBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object receiver$0) {
        ScrollConfig list = (ScrollConfig)receiver$0;
        if (list == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            list.b(new ScrollMaskBinder(this));
            list.h = new ProgressListener(this);
            return Unit.INSTANCE;
        }
    }


}
