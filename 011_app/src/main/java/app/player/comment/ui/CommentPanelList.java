package app.player.comment.ui;

import com.tencent.kuikly.core.base.ContainerNode;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.LoopView;
import com.tencent.kuikly.core.views.ViewDsl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The comment panel: the viewer's own comments on the player, then everyone else's, each a
 * PlayerCommentView.
 */
public final class CommentPanelList extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final ListAdapterSetup owner;

    public CommentPanelList(ListAdapterSetup setup) {
        super(1);
        this.owner = setup;
    }

    @Override
    public Unit invoke(DivView view) {
        PlayerRatingPage page = owner.pageLayout.owner.this$0;
        // My comments come before everyone's. A section whose list is empty is left out, title
        // included.
        section(view, "我的评论", page::getMyCommentList);
        section(view, "全部评论", page::getHotCommentList);
        return Unit.INSTANCE;
    }

    /** A titled section while its list (read through the page, so it is observed) has comments. */
    private void section(DivView view, String title, Function0<List<CommentState>> comments) {
        PlayerRatingPage page = owner.pageLayout.owner.this$0;
        // The getter is called on each check, so a section appears or disappears as its list fills
        // or empties.
        ViewDsl.vif(view, () -> !comments.invoke().isEmpty(), section -> {
            new InputTextHandler(title).invoke(section);
            ViewDsl.vfor(section, comments, (LoopView<CommentState> list, CommentState comment) -> {
                list.addChild(new PlayerCommentView(), item -> {
                    item.attr(attr -> {
                        PlayerCommentState state = (PlayerCommentState) attr;
                        // Every item gets the same source, battle type, match, season and player
                        // ids from the page, read when its attributes are set.
                        state.commentModel.setValue(state, PlayerCommentState.delegatedProperties[0], comment);
                        state.sourceId = page.getSourceId();
                        state.matchBattleType = page.getMatchBattleType();
                        state.matchId = page.getMatchId();
                        state.seasonId = page.getSeasonId();
                        state.playerId = page.getRatingInfo().playerId;
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
