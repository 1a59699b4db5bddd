/*
 * Copies one comment and its match context into a PlayerCommentState. The comment goes in through
 * its delegated property, then sourceId, matchBattleType, matchId, seasonId and playerId, all read
 * from the store three owner links up. Each object value must be non-null. The first null stops
 * the copy with a NullPointerException, and the fields already set stay as they are.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class StateCopier extends Lambda implements Function1 {
    public final StateOwner owner;

    public StateCopier(StateOwner stateOwner) {
        super(1);
        this.owner = stateOwner;
    }

    @Override
    public Object invoke(Object obj) {
        PlayerCommentState attr = (PlayerCommentState) obj;
        if (attr != null) {
            CommentState commentState = this.owner.owner.owner.comment;
            if (commentState != null) {
                // Index 0 of PlayerCommentState.delegatedProperties is passed as the property
                // reference for commentModel.
                attr.commentModel.setValue(attr, PlayerCommentState.delegatedProperties[0], commentState);
                // Despite its local name, this variable holds the source id.
                String nickname = this.owner.owner.owner.store.getSourceId();
                if (nickname != null) {
                    attr.sourceId = nickname;
                    // matchBattleType, a number, is assigned without a null check, unlike the fields around it.
                    attr.matchBattleType = this.owner.owner.owner.store.getMatchBattleType();
                    // This variable holds the match id, and summary below holds the season id.
                    String title = this.owner.owner.owner.store.getMatchId();
                    if (title != null) {
                        attr.matchId = title;
                        String summary = this.owner.owner.owner.store.getSeasonId();
                        if (summary != null) {
                            attr.seasonId = summary;
                            // If getPlayerModel returned null, reading playerId would throw a
                            // NullPointerException before this check.
                            String content = this.owner.owner.owner.store.getPlayerModel().playerId;
                            if (content != null) {
                                attr.playerId = content;
                                return Unit.INSTANCE;
                            }
                            Intrinsics.throwNpe("<set-?>");
                            throw null;
                        }
                        Intrinsics.throwNpe("<set-?>");
                        throw null;
                    }
                    Intrinsics.throwNpe("<set-?>");
                    throw null;
                }
                Intrinsics.throwNpe("<set-?>");
                throw null;
            }
            Intrinsics.throwNpe("<set-?>");
            throw null;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
