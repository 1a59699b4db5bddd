package app.ui.match;

import app.model.BaseEventPager;
import com.tencent.kuikly.core.base.ComposeEvent;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.reactive.collection.ObservableList;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.TextView;
import com.tencent.kuikly.core.views.ViewDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A hotspot battle's score chart: each team's score points over the game time, on a time axis
 * of whole minutes.
 */
public final class MaskedScoreView extends BaseEventPager<MatchViewModel, ComposeEvent> {
    @SuppressWarnings("unchecked")
    private ObservableList<FloatPair> points(int slot) {
        return (ObservableList<FloatPair>) (slot == 3 ? getAttr().canvasAData : getAttr().canvasBData).getValue(getAttr(), MatchViewModel.properties[slot]);
    }

    private void series(ViewContainer<?, ?> container, int slot) {
        container.addChild(new DivView(), row -> {
            row.attr(attr -> {
                attr.flexDirectionRow();
                return Unit.INSTANCE;
            });
            ViewDsl.vfor(row, () -> points(slot), (loop, point) -> {
                loop.addChild(new TextView(), text -> {
                    text.attr(attr -> {
                        attr.text(String.valueOf(point.getSecond()));
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return container -> {
            series(container, 3);
            series(container, 4);
            container.addChild(new DivView(), axis -> {
                axis.attr(attr -> {
                    attr.flexDirectionRow();
                    return Unit.INSTANCE;
                });
                ViewDsl.vfor(axis, () -> getAttr().getTimeList2(), (loop, tick) -> {
                    loop.addChild(new TextView(), text -> {
                        text.attr(attr -> {
                            attr.text(tick.label);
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
    protected MatchViewModel createAttr() {
        return new MatchViewModel();
    }

    @Override
    protected ComposeEvent createEvent() {
        return new ComposeEvent();
    }

    @Override
    public void handleEvent(JSONObject data) {
    }
}
