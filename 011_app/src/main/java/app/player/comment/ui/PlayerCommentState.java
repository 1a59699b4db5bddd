package app.player.comment.ui;

public final class PlayerCommentState extends g.b.a.a.a.o {
  /**
   * Index 0 is commentModel and index 1 is picVer. Callers pass these indices to the delegate
   * getters, so reordering breaks them.
   */
  public static final h.s.h_2[] delegatedProperties;

  public final PlayerCommentModel getCommentModel() {
    return (PlayerCommentModel) commentModel.a(this, delegatedProperties[0]);
  }

  public String sourceId = "";

  /**
   * These are observable delegates. Read them through delegatedProperties rather than directly.
   */
  public final h.q.a commentModel = g.b.a.a.a.j.b(new PlayerCommentModel());

  /**
   * This starts empty, so readers take the fallback index 0.
   */
  public final h.q.a picVer = g.b.a.a.a.j.b("");

  public int matchBattleType;

  public String playerId = "";

  public String seasonId = "";

  public String matchId = "";

  // Property references for the delegated properties, indexed by declaration order.
  static {
    h.s.h_2[] properties = new h.s.h_2[2];
    h.p.c.l commentModelRef = new h.p.c.l(h.p.c.r.a(PlayerCommentState.class), "commentModel",
        "getCommentModel()Lcom/tencent/tmes/jalderel/page/playerRating/PlayerCommentModel;");
    h.p.c.r.a.a(commentModelRef);
    properties[0] = commentModelRef;
    h.p.c.l picVerRef = new h.p.c.l(h.p.c.r.a(PlayerCommentState.class), "picVer", "getPicVer()Ljava/lang/String;");
    h.p.c.r.a.a(picVerRef);
    properties[1] = picVerRef;
    delegatedProperties = properties;
  }
}
