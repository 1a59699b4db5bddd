package app.codm.subscribe;

import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The tip: the two teams, the push's text and the subscribe button, which subscribes to the match.
 */
public final class VifBody extends Lambda implements Function1 {
    public final SubscribePushPanel panel;

    public VifBody(SubscribePushPanel panel) {
        super(1);
        this.panel = panel;
    }

    @Override
    public Object invoke(Object receiver) {
        ((ConditionView) receiver).addChild(new DivView(), tip -> {
            tip.addChild(new TextView(), teams -> {
                teams.attr(attr -> {
                    // Read inside the attr block so the text follows the panel's current match.
                    MatchInfo match = panel.getMatchInfo();
                    // TeamA and TeamB give "TeamA VS TeamB".
                    attr.text(match.hostTeamName + " VS " + match.guestTeamName);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            tip.addChild(new TextView(), content -> {
                content.attr(attr -> {
                    attr.text(panel.getMatchInfo().showContent);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            tip.addChild(new TextView(), subscribe -> {
                subscribe.attr(attr -> {
                    attr.text("订阅");
                    return Unit.INSTANCE;
                });
                subscribe.event(event -> {
                    event.intercepted(click -> {
                        // 1 is the operation type; the request carries it as operation_type 1.
                        SubscribePushPanel.subscribeMatch(panel, 1, panel.getMatchInfo().scheduleId);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
