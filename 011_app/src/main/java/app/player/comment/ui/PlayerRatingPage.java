package app.player.comment.ui;

import app.api.JalderelHttpManager;
import app.api.LogLevel;
import app.api.NativeBridge2;
import app.base.bridge.BasePager;
import app.core.util.LazyUtil;
import app.reactive.DependencyTracker;

import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.reactive.collection.ObservableList;

import app.json.model.JsonArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * The player rating page: the rating panel of one player of a match (the player's rating, its
 * spread over the stars, the stars to rate with) and the player's comments, the viewer's own and
 * everyone's. It is opened with the same page data as PlayerRatingDetailPage.
 */
public final class PlayerRatingPage extends BasePager {
    /**
     * The getters and setters pick their property from this array by index, so each index must
     * stay matched to its delegate field.
     */
    public static final KProperty[] $$delegatedProperties;
    public final ReadWriteProperty playerModel$delegate = LazyUtil.observable(new RatingInfo());
    public final ReadWriteProperty matchId$delegate = LazyUtil.observable("");
    public final ReadWriteProperty sourceId$delegate = LazyUtil.observable("");
    public final ReadWriteProperty seasonId$delegate = LazyUtil.observable("");
    public final ReadWriteProperty matchBattleType$delegate = LazyUtil.observable(0);
    public final ReadWriteProperty matchNotStart$delegate = LazyUtil.observable(Boolean.FALSE);
    public final ReadWriteProperty myCommentList$delegate = DependencyTracker.Companion.createCollectionValue();
    public final ReadWriteProperty hotCommentList$delegate = DependencyTracker.Companion.createCollectionValue();
    public final ReadWriteProperty showPanel$delegate = LazyUtil.observable(Boolean.FALSE);
    /** The page shows as a dialog over the room (page data isDialogType). */
    public int dialogType;

    static {
        // This order fixes the indexes used below, from 0 for playerModel to 8 for showPanel. Add
        // new names at the end so the existing indexes keep their meaning.
        String[] names = {"playerModel", "matchId", "sourceId", "seasonId", "matchBattleType", "matchNotStart", "myCommentList", "hotCommentList", "showPanel"};
        KProperty[] properties = new KProperty[names.length];
        for (int i = 0; i < names.length; i++) {
            MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerRatingPage.class), names[i], "get" + names[i] + "()");
            Reflection.mutableProperty1(property);
            properties[i] = property;
        }
        $$delegatedProperties = properties;
    }

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new PageModel(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JSONObject param = pageData.getParamData();
        JSONObject player = param.optJSONObject("playerModelKey");
        // When playerModelKey is absent, the parser gets an empty object rather than null.
        playerModel$delegate.setValue(this, $$delegatedProperties[0], RatingInfoParser.parseRating(player == null ? new JSONObject() : player));
        matchId$delegate.setValue(this, $$delegatedProperties[1], param.optString("matchIdKey"));
        sourceId$delegate.setValue(this, $$delegatedProperties[2], param.optString("sourceIdKey"));
        seasonId$delegate.setValue(this, $$delegatedProperties[3], param.optString("seasonIdKey"));
        matchBattleType$delegate.setValue(this, $$delegatedProperties[4], param.optInt("matchBattleTypeKey"));
        matchNotStart$delegate.setValue(this, $$delegatedProperties[5], param.optBoolean("matchIsNotStartKey"));
        dialogType = param.optInt("isDialogType");
        // The request reads the values set just above, so it has to follow the setters.
        JSONObject params = new JSONObject();
        params.put("sourceid", getSourceId());
        params.put("match_battle_type", getMatchBattleType());
        params.put("seasonid", getSeasonId());
        params.put("match_id", getMatchId());
        params.put("player_id", getRatingInfo().playerId);
        // Only the first page of comments is asked for.
        params.put("page", 1);
        JalderelHttpManager.INSTANCE.sendRequest("getMatchPlayerComment", params, (data, success, errorMsg) -> {
            // A transport failure and a nonzero result are treated alike. The log joins the
            // transport error with the server's msg, and both lists stay as they were.
            if (!success || data.optInt("result") != 0) {
                NativeBridge2.INSTANCE.log("PlayerRatingPage", LogLevel.ERROR, "getMatchPlayerComment failed:" + errorMsg + data.optString("msg"));
                return Unit.INSTANCE;
            }
            JsonArray comments = data.optJSONArray("comments");
            // A missing comments array leaves both lists empty.
            for (int i = 0; comments != null && i < comments.length(); i++) {
                JSONObject item = comments.getObject(i);
                CommentState comment = new CommentState();
                comment.setCommentId(item.optString("comment_id"));
                comment.setNickname(item.optString("nickname"));
                comment.setContent(item.optString("content"));
                comment.setBadgeId(item.optString("badge_id"));
                comment.setBadgeLv(item.optInt("badge_lv"));
                comment.setRating(item.optInt("rating"));
                comment.setLikes(item.optInt("likes"));
                comment.setLiked(item.optBoolean("is_liked"));
                // create_time comes in seconds and is kept in milliseconds, so 1700 becomes
                // 1700000.
                comment.setCreateTime(item.optLong("create_time") * 1000);
                comment.isOwner = item.optBoolean("is_owner");
                (comment.isOwner ? getMyCommentList() : getHotCommentList()).add(comment);
            }
            return Unit.INSTANCE;
        });
        // This report goes out straight after the request is sent, without waiting for the
        // comments. It has type "0" and no rating or comment.
        submitRating("", "", "0");
    }

    public static final RatingInfo getRatingInfo(PlayerRatingPage page) {
        return page.getRatingInfo();
    }

    public final RatingInfo getRatingInfo() {
        return (RatingInfo) playerModel$delegate.getValue(this, $$delegatedProperties[0]);
    }

    /** A tap on the page opens the rating panel. */
    public static final void handleItemClick(PlayerRatingPage page) {
        page.showPanel$delegate.setValue(page, $$delegatedProperties[8], Boolean.TRUE);
    }

    public final boolean isShowPanel() {
        return (Boolean) showPanel$delegate.getValue(this, $$delegatedProperties[8]);
    }

    public final void hidePanel() {
        showPanel$delegate.setValue(this, $$delegatedProperties[8], Boolean.FALSE);
    }

    public static final int getDialogType(PlayerRatingPage page) {
        return page.dialogType;
    }

    /** The comment panel shows once the player has comments. */
    public final boolean isCommentPanelVisible() {
        // If the comment request fails or returns nothing, both lists stay empty and the panel
        // stays hidden.
        return !getMyCommentList().isEmpty() || !getHotCommentList().isEmpty();
    }

    @SuppressWarnings("unchecked")
    public final ObservableList<CommentState> getMyCommentList() {
        return (ObservableList<CommentState>) myCommentList$delegate.getValue(this, $$delegatedProperties[6]);
    }

    @SuppressWarnings("unchecked")
    public final ObservableList<CommentState> getHotCommentList() {
        return (ObservableList<CommentState>) hotCommentList$delegate.getValue(this, $$delegatedProperties[7]);
    }

    /** Reports what the viewer did on the rating panel. */
    public final void submitRating(String rating, String comment, String type) {
        // The fifth argument is always "0", whatever the caller passes.
        RatingPanelReporter.Companion.reportRating(getMatchId(), getRatingInfo().playerId, rating, comment, "0", type);
    }

    public final String getMatchId() {
        return (String) matchId$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final String getSourceId() {
        return (String) sourceId$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final String getSeasonId() {
        return (String) seasonId$delegate.getValue(this, $$delegatedProperties[3]);
    }

    public final int getMatchBattleType() {
        return (Integer) matchBattleType$delegate.getValue(this, $$delegatedProperties[4]);
    }
}
