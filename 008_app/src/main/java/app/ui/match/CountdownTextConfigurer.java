/*
 * Styles a 30-wide, size-9 countdown label and sets its text from the CountdownState at
 * host.host.countdown, formatted by the native bridge.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import app.jalderel.bridge3.JalderelNativeBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.TextAttr;

public final class CountdownTextConfigurer extends Lambda implements Function1 {
    public final ChartRowBinder host;

    public CountdownTextConfigurer(ChartRowBinder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object receiver$0) {
        TextAttr receiver = (TextAttr) receiver$0;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.width(30.0f);
        LazyUtil.applyNumberFont(receiver);
        receiver.fontSize(9.0f);
        receiver.color(new Color(4288062131L));
        JalderelNativeBridge jalderelNativeBridge = JalderelNativeBridge.instance;
        // The countdown is read each time this block runs, so the label shows the value current at
        // that call.
        CountdownState countdown = this.host.host.countdown;
        // countdownTime is a delegated property read through the first descriptor and unboxed to a
        // long. formatTime then renders it with the pattern mm:ss.
        receiver.text(jalderelNativeBridge.formatTime(((Number) countdown.countdownTime.getValue(countdown, CountdownState.delegatedProperties[0])).longValue(), "mm:ss"));
        return Unit.INSTANCE;
    }
}
