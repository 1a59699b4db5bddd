package app.torravo;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The note under the cards (NoteStyler).
 */
public final class FooterViewBuilder extends Lambda implements Function1 {
    public final CardSetupInit owner;

    public FooterViewBuilder(CardSetupInit owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ViewDsl.text((DivView) obj, text -> {
            // NoteStyler is one shared instance, so every note gets the same text and style.
            text.attr(NoteStyler.INSTANCE);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
