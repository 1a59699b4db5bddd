package app.ui.match;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;
import com.tencent.kuikly.core.views.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The score header: each team's name and rounds won, "VS" between them.
 */
public final class MatchPageContent extends Lambda implements Function1 {
    public final MatchPage2.ContentBuilder owner;

    public MatchPageContent(MatchPage2.ContentBuilder owner) {
        super(1);
        this.owner = owner;
    }

    private MatchScoreData score() {
        return MatchPage2.getMatchScoreView(this.owner.outer).getMatchScoreData();
    }

    private void text(DivView row, Function1<MatchScoreData, String> value) {
        row.addChild(new TextView(), text -> {
            text.attr(attr -> {
                attr.text(value.invoke(score()));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public Object invoke(Object obj) {
        DivView row = (DivView) obj;
        row.attr(attr -> {
            attr.flexDirectionRow();
            return Unit.INSTANCE;
        });
        text(row, score -> score.teamAName);
        text(row, score -> String.valueOf(score.teamAScore));
        row.addChild(new ImageView(), image -> {
            image.attr(ScoreVsBanner.INSTANCE);
            return Unit.INSTANCE;
        });
        text(row, score -> String.valueOf(score.teamBScore));
        text(row, score -> score.teamBName);
        return Unit.INSTANCE;
    }
}
