/*
 * Holds the attributes of PlayerCommentView. Its plain identifier fields are sent with the like
 * request, and its two observable properties, the comment model and picVer, are read through the
 * delegatedProperties table.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeAttr;
import kotlin.reflect.KProperty;
import app.core.util.LazyUtil;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;

public final class PlayerCommentState extends ComposeAttr {
  /**
   * Entry 0 is commentModel and entry 1 is picVer; callers such as CommentCountBinder index this
   * array directly, so the entries must match the static block.
   */
  public static final KProperty[] delegatedProperties;

  public final CommentState getCommentModel() {
    return (CommentState) commentModel.getValue(this, delegatedProperties[0]);
  }

  /**
   * The identifier strings start empty and matchBattleType starts at 0 until a caller sets them.
   */
  public String sourceId = "";

  public final ReadWriteProperty commentModel = LazyUtil.observable(new CommentState());

  /**
   * Starts empty, which CommentCountBinder turns into badge index 0 because it contains no digits.
   */
  public final ReadWriteProperty picVer = LazyUtil.observable("");

  public int matchBattleType;

  public String playerId = "";

  public String seasonId = "";

  public String matchId = "";

  // Property references for the delegated properties, indexed by declaration order.
  static {
    KProperty[] properties = new KProperty[2];
    MutablePropertyReference1Impl commentModelRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerCommentState.class), "commentModel",
        "getCommentModel()Lcom/tencent/tmes/jalderel/page/playerRating/PlayerCommentModel;");
    Reflection.mutableProperty1(commentModelRef);
    properties[0] = commentModelRef;
    MutablePropertyReference1Impl picVerRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerCommentState.class), "picVer", "getPicVer()Ljava/lang/String;");
    Reflection.mutableProperty1(picVerRef);
    properties[1] = picVerRef;
    delegatedProperties = properties;
  }
}
