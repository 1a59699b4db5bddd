/*
 * Builds the settlement card. The DivView gets CardColumnStyle, then a BoldTextFactory child
 * configured by ResultTextInit and a DivView configured by ControlPanelBuilder are added in that
 * order. Both child builders wrap this instance, so they reach the SettlementRoute through
 * owner.outer.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;

/**
 * 父类：Lambda<br></br>
 * 功能：结算页面内容构建
 */
public final class SettlementPageBuilder extends Lambda implements Function1 {

    public final SettlementRoute.ChangeOwner owner;

    public SettlementPageBuilder(SettlementRoute.ChangeOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        DivView container = (DivView)obj;
        if (container == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else {
            container.attr(CardColumnStyle.INSTANCE);
            container.addChild(new BoldTextFactory(), new ResultTextInit(this));
            container.addChild(new DivView(), new ControlPanelBuilder(this));
            return Unit.INSTANCE;
        }
    }


}
