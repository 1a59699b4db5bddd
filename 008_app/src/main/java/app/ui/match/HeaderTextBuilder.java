/*
 * Styles an 18 by 18 icon whose source is the icon URL of the current view state's score record,
 * found through the chain of owner links.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class HeaderTextBuilder extends Lambda implements Function1 {
    public final HeaderWrapperBuilder owner;

    public HeaderTextBuilder(HeaderWrapperBuilder headerWrapperBuilder) {
        super(1);
        this.owner = headerWrapperBuilder;
    }

    @Override // Function1
    public Object invoke(Object o) {
        ImageAttr nVar = (ImageAttr) o;
        if (nVar == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        nVar.size(18.0f, 18.0f);
        // Seven owner links lead to the enclosing this$0 object; changing how these builders nest
        // breaks this path.
        ViewState viewState = CommentListClick.viewStateOf(this.owner.owner.owner.owner.owner.owner.owner.this$0);
        ScoreRecord scoreRecord;
        String iconUrl;
        // Any missing link (a null view state, record or URL) falls back to an empty string, so
        // src is never given null.
        if (viewState == null || (scoreRecord = viewState.getScoreRecord()) == null || (iconUrl = scoreRecord.iconUrl) == null) {
            iconUrl = "";
        }
        nVar.src(iconUrl);
        return Unit.INSTANCE;
    }
}
