package app.ui.match;

import app.model.BaseEventPager;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.TextAttr;
import com.tencent.kuikly.core.views.TextView;
import com.tencent.kuikly.core.views.ViewDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A blast battle's score: its rounds (a tap picks one) and the picked round's kill events.
 */
public final class MatchPanelView extends BaseEventPager<MatchPageViewModel, MatchPanelView.Events> {
    /** The view's callback: a round was picked. */
    public static final class Events extends ComposeEvent {
        public Function1<? super Integer, Unit> onRoundSelected;
    }

    public static final MatchPageViewModel getPanelState(MatchPanelView view) {
        return view.getAttr();
    }

    private static void text(DivView parent, Function1<TextAttr, String> value) {
        parent.addChild(new TextView(), text -> {
            text.attr(attr -> {
                attr.text(value.invoke(attr));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return container -> {
            container.addChild(new DivView(), rounds -> {
                rounds.attr(attr -> {
                    attr.flexDirectionRow();
                    return Unit.INSTANCE;
                });
                ViewDsl.vfor(rounds, () -> getAttr().getRoundList(), (loop, round) -> {
                    loop.addChild(new DivView(), cell -> {
                        cell.attr(attr -> {
                            int selected = ((Number) getAttr().currentRound.getValue(getAttr(), MatchPageViewModel.properties[5])).intValue();
                            attr.backgroundColor(new Color(16777215L, round.round != 0 && round.round == selected ? 0.2f : 0.05f));
                            return Unit.INSTANCE;
                        });
                        cell.event(event -> {
                            event.intercepted(click -> {
                                if (round.round != 0 && !round.gray && getEvent().onRoundSelected != null) {
                                    getEvent().onRoundSelected.invoke(round.round);
                                }
                                return Unit.INSTANCE;
                            });
                            return Unit.INSTANCE;
                        });
                        text(cell, attr -> round.round == 0 ? "|" : String.valueOf(round.round));
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            ViewDsl.vfor(container, () -> (java.util.List<BattleEventRecord>) getAttr().currentEventList.getValue(getAttr(), MatchPageViewModel.properties[2]), (loop, event) -> {
                loop.addChild(new DivView(), row -> {
                    text(row, attr -> event.getActor() + " " + event.getWeaponName() + " " + event.getTarget());
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
    }

    @Override
    protected MatchPageViewModel createAttr() {
        return new MatchPageViewModel();
    }

    @Override
    protected Events createEvent() {
        return new Events();
    }

    @Override
    public void handleEvent(JSONObject data) {
    }
}
