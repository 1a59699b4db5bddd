package app.player.comment.ui;

/**
 * Copies the comment, player name, state, title, summary and content into the editor attributes.
 */
public final class StateCopier extends h.p.c.j implements h.p.b.b {
    public final StateOwner owner;

    public StateCopier(StateOwner stateOwner) {
        super(1);
        this.owner = stateOwner;
    }

    @Override
    public Object a(Object obj) {
        CommentEditorAttr attr = (CommentEditorAttr) obj;
        if (attr != null) {
            // The fields are checked and assigned one by one; a null partway leaves the earlier
            // ones already set.
            CommentState commentState = this.owner.owner.owner.val$b;
            if (commentState != null) {
                // Comment goes through delegatedProperties[0]; the rest are plain fields.
                attr.comment.a(attr, CommentEditorAttr.delegatedProperties[0], commentState);
                String nickname = PlayerRatingDetailPage.getPlayerName(this.owner.owner.owner.val$c);
                if (nickname != null) {
                    attr.playerName = nickname;
                    // playerState is assigned without a null check, unlike the fields around it.
                    attr.playerState = PlayerRatingDetailPage.getPlayerState(this.owner.owner.owner.val$c);
                    String title = this.owner.owner.owner.val$c.getTitle();
                    if (title != null) {
                        attr.title = title;
                        String summary = PlayerRatingDetailPage.getSummary(this.owner.owner.owner.val$c);
                        if (summary != null) {
                            attr.summary = summary;
                            String content = this.owner.owner.owner.val$c.getDetail().content;
                            if (content != null) {
                                attr.content = content;
                                return h.m.a;
                            }
                            h.p.c.i.a("<set-?>");
                            throw null;
                        }
                        h.p.c.i.a("<set-?>");
                        throw null;
                    }
                    h.p.c.i.a("<set-?>");
                    throw null;
                }
                h.p.c.i.a("<set-?>");
                throw null;
            }
            h.p.c.i.a("<set-?>");
            throw null;
        }
        // A null receiver fails before anything is copied.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
