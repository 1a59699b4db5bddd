package app.ui.match;

import app.model.BaseEventPager;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.TextView;
import com.tencent.kuikly.core.views.ViewDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The match's rounds, one a pick: its map name; a tap on a played round selects it
 * (MatchPageHandler.onSelect).
 */
public final class RoundSelectView extends BaseEventPager<RoundSelectAttr, MatchPageHandler> {
    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return container -> {
            // One row per pick, following the pick list, so changes to that list add or remove
            // rows.
            ViewDsl.vfor(container, () -> getAttr().getPickList(), (loop, item) -> {
                loop.addChild(new DivView(), row -> {
                    row.attr(attr -> {
                        // The comparison runs in the attr block, so the highlight follows later
                        // changes to the current round.
                        boolean selected = item.round == getAttr().getCurrentRound();
                        // The selected row is drawn at alpha 0.2 and the others at 0.05.
                        attr.backgroundColor(new Color(16777215L, selected ? 0.2f : 0.05f));
                        return Unit.INSTANCE;
                    });
                    row.event(event -> {
                        event.intercepted(click -> {
                            // Only picks with a non-empty battle id respond to taps, and only when
                            // a callback is set. A pick without a battle yet is shown but cannot
                            // be selected.
                            if (!item.battleId.isEmpty() && getEvent().onSelect != null) {
                                getEvent().onSelect.invoke(item);
                            }
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                    row.addChild(new TextView(), text -> {
                        text.attr(attr -> {
                            // The row's only text is the map name.
                            attr.text(item.mapName);
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
    }

    @Override
    public RoundSelectAttr createAttr() {
        return new RoundSelectAttr();
    }

    @Override
    public MatchPageHandler createEvent() {
        return new MatchPageHandler();
    }

    @Override
    public void handleEvent(JSONObject data) {
    }
}
