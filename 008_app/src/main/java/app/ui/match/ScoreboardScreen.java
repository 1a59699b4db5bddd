package app.ui.match;

import app.platform.game.client.base.BaseScreen;
import app.platform.ui.core.data.model.page.PageData;
import app.platform.ui.core.dsl.BaseAttr;
import app.platform.ui.core.dsl.DefaultEvent;
import app.platform.ui.core.dsl.ViewContainer;
import app.platform.ui.core.dsl.Views;
import app.platform.ui.core.dsl.event.BaseEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Screen whose model is a SettlementViewModel; the renderer places a single box of scoreboard
 * content into the container.
 */
public final class ScoreboardScreen extends BaseScreen {

    /**
     * Casts the screen's attribute to SettlementViewModel; this holds only because createModel
     * always returns that type, so changing the model breaks every caller.
     */
    public static final SettlementViewModel asContent(ScoreboardScreen count) {
        return (SettlementViewModel) count.getAttr();
    }

    @Override // BaseScreen
    public BaseAttr createModel() {
        return new SettlementViewModel();
    }

    @Override // BaseScreen
    public void onReset() {
        super.onReset();
    }

    @Override // BaseScreen
    public Function1<ViewContainer<?, ?>, Unit> createRenderer() {
        // Renderer lambda of arity one; it is created fresh on each createRenderer call and adds
        // exactly one box.
        final class BodyBuilder extends Lambda implements Function1 {
            @Override // Function1
            public Object invoke(Object obj) {
                ViewContainer container = (ViewContainer) obj;
                if (container != null) {
                    Views.addBox(container, new ScoreboardContent(this));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwParameterIsNullException("receiver$0");
                throw null;
            }

            public BodyBuilder() {
                super(1);
            }
        }
        return new BodyBuilder();
    }

    @Override // BaseScreen
    public BaseEvent createEvent() {
        return new DefaultEvent();
    }

    @Override // BaseScreen
    public void onPageData(PageData data) {
        // Page data is required non-null, but a non-null value is otherwise ignored here.
        if (data == null) {
            Intrinsics.throwParameterIsNullException("data");
            throw null;
        }
    }
}
