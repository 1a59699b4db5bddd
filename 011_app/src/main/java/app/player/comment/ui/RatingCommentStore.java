package app.player.comment.ui;

import com.tencent.kuikly.core.log.KLog;
import com.tencent.kuikly.core.reactive.collection.ObservableList;
import com.tencent.tmes.kuikly.base.AccountManager;
import app.base.bridge.BasePager;
import com.tencent.tmes.kuikly.base.NetworkMonitor;
import com.tencent.tmes.kuikly.base.NetworkState;
import com.tencent.tmes.kuikly.common.ErrorCodeHandler;
import com.tencent.tmes.kuikly.common.HttpManager;
import com.tencent.tmes.kuikly.common.KuiklyBridge;
import app.api.LogLevel;
import app.api.PageHelper;

/**
 * Page store for one player's rating comments: reads its keys from the page data on creation,
 * loads comment pages, submits new comments and drives the comment and input sheets.
 */
public final class RatingCommentStore extends BasePager {
    /**
     * Property references in a fixed order; each delegate is read and written with its own index
     * here (playerModel 0 through realInputConH 17), so reordering the static block breaks every
     * accessor.
     */
    public static final h.s.h_2[] $$delegatedProperties;
    public final h.q.a playerModel$delegate;
    public final h.q.a myCommentList$delegate;
    public final h.q.a allCommentList$delegate;
    public final h.q.a inputMsg$delegate;
    public final h.q.a kbHeight$delegate;
    public final h.q.a kbDuration$delegate;
    public final h.q.a commentPage$delegate;
    public final h.q.a noMoreData$delegate;
    public final h.q.a loadingShow$delegate;
    public final h.q.a sourceId$delegate;
    public final h.q.a seasonId$delegate;
    public final h.q.a matchBattleType$delegate;
    public final h.q.a matchId$delegate;
    public final h.q.a matchNotStart$delegate;
    public final h.q.a picVer$delegate;
    public final h.q.a requestCommentError$delegate;
    public final h.q.a commentIdList$delegate;
    public final h.q.a realInputConH$delegate;
    /**
     * Weak handles to views; each use checks both the handle and the view it returns, since either
     * may be null once the view is gone.
     */
    public g.b.a.a.a.e0<g.b.a.a.m.a0> commentSheetRef;
    public g.b.a.a.a.e0<g.b.a.a.m.y0> inputSheetRef;
    public g.b.a.a.a.e0<g.b.a.a.m.l> requestCallbackRef;
    public g.b.a.a.a.e0<g.b.a.a.m.c1> submitCallbackRef;

    /**
     * Builds the page body; the receiver null check throws before any content is attached.
     */
    @Override
    public h.p.b.b<g.b.a.a.a.d0<?, ?>, h.m> G() {
        final class PageBody extends h.p.c.j implements h.p.b.b {
            @Override
            public Object a(Object o) {
                g.b.a.a.a.d0 container = (g.b.a.a.a.d0) o;
                if (container == null) {
                    h.p.c.i.a("receiver$0");
                    throw null;
                }
                g.b.a.a.a.j.f(container, new PageBodyContent(this));
                return h.m.a;
            }

            public PageBody() {
                super(1);
            }
        }
        return new PageBody();
    }

    @Override
    public void H() {
        super.H();
        g.b.a.a.i.b.a.c playerModelJson = t_2.c().e("playerModelKey");
        // A missing or unparseable player model ends here with an exception, since the request and
        // reporting both need its player id.
        PlayerRateModel playerModel = playerModelJson != null ? PlayerRateModelParser.parse(playerModelJson) : null;
        if (playerModel == null) {
            h.p.c.i.a();
            throw null;
        }
        this.playerModel$delegate.a(this, $$delegatedProperties[0], playerModel);
        String matchId = t_2.c().g("matchIdKey");
        this.matchId$delegate.a(this, $$delegatedProperties[12], matchId);
        String sourceId = t_2.c().g("sourceIdKey");
        this.sourceId$delegate.a(this, $$delegatedProperties[9], sourceId);
        String seasonId = t_2.c().g("seasonIdKey");
        this.seasonId$delegate.a(this, $$delegatedProperties[10], seasonId);
        int matchBattleType = t_2.c().d("matchBattleTypeKey");
        this.matchBattleType$delegate.a(this, $$delegatedProperties[11], Integer.valueOf(matchBattleType));
        boolean matchNotStart = t_2.c().b("matchIsNotStartKey");
        this.matchNotStart$delegate.a(this, $$delegatedProperties[13], Boolean.valueOf(matchNotStart));
        // picVer is read through the pager's own data object rather than the shorthand used for
        // the other keys.
        String picVer = ((g.b.a.a.j.t) n()).t_2.c().g("picVer");
        this.picVer$delegate.a(this, $$delegatedProperties[14], picVer);
        // Loads the first page, using commentPage, which starts at 1.
        getMatchPlayerComment();
        report("", "", "0");
    }

    public final h.p.b.b<g.b.a.a.a.d0<?, ?>, h.m> handleInputKeyboard() {
        final class KeyboardInput extends h.p.c.j implements h.p.b.b {
            @Override
            public Object a(Object o) {
                g.b.a.a.a.d0 container = (g.b.a.a.a.d0) o;
                if (container == null) {
                    h.p.c.i.a("receiver$0");
                    throw null;
                }
                g.b.a.a.a.j.f(container, new KeyboardInputContent(this));
                return h.m.a;
            }

            public KeyboardInput() {
                super(1);
            }
        }
        return new KeyboardInput();
    }

    /**
     * Closes both the comment sheet and the input sheet; either may already be gone, in which case
     * its step is skipped.
     */
    public final void hideInput() {
        g.b.a.a.a.e0<g.b.a.a.m.a0> sheetRef = this.commentSheetRef;
        if (sheetRef != null) {
            g.b.a.a.m.a0 commentSheet = sheetRef.a();
            if (commentSheet != null) {
                commentSheet.a(new g.b.a.a.m.x(commentSheet));
            }
        }
        g.b.a.a.a.e0<g.b.a.a.m.y0> inputRef = this.inputSheetRef;
        if (inputRef != null) {
            g.b.a.a.m.y0 inputSheet = inputRef.a();
            if (inputSheet != null) {
                inputSheet.a(new g.b.a.a.m.w0(inputSheet));
            }
        }
    }

    /**
     * Treats UNAVAILABLE and any state ordered before it as offline, shows a toast and returns
     * true so callers can stop.
     */
    public final boolean checkNetworkUnavailable() {
        if (NetworkMonitor.Companion.getInstance().getNetworkState().compareTo(NetworkState.UNAVAILABLE) <= 0) {
            PageHelper.showToast$default(PageHelper.INSTANCE, "网络异常，请检查网络", 0, 2);
            return true;
        }
        return false;
    }

    /**
     * Requests the current comment page. Offline, it marks the request as failed without sending
     * anything, and no callback is told.
     */
    public final void getMatchPlayerComment() {
        if (checkNetworkUnavailable()) {
            setLoadingShow(false);
            this.requestCommentError$delegate.a(this, $$delegatedProperties[15], Boolean.valueOf(true));
            return;
        }
        setLoadingShow(true);
        HttpManager jalderelHttpManager = HttpManager.INSTANCE;
        g.b.a.a.i.b.a.c params = new g.b.a.a.i.b.a.c();
        params.a("sourceid", (Object) getSourceId());
        params.b("match_battle_type", getMatchBattleType());
        params.a("seasonid", (Object) getSeasonId());
        params.a("match_id", (Object) getMatchId());
        params.a("player_id", (Object) getPlayerModel().playerId);
        // The page is sent as the stored float, not an int.
        params.a("page", (Object) this.commentPage$delegate.a(this, $$delegatedProperties[6]));
        final class CommentListCallback extends h.p.c.j implements h.p.b.d {
            @Override
            public Object a(Object o, Object o1, Object o2) {
                g.b.a.a.i.b.a.c data = (g.b.a.a.i.b.a.c) o;
                // Arguments arrive as data, success flag and error text; data and error text must
                // be non-null or the callback throws.
                boolean success = (Boolean) o1;
                String errorMsg = (String) o2;
                if (data == null) {
                    h.p.c.i.a("data");
                    throw null;
                }
                if (errorMsg == null) {
                    h.p.c.i.a("errorMsg");
                    throw null;
                }
                RatingCommentStore store = RatingCommentStore.this;
                int index = 0;
                // Loading is cleared on every outcome before branching.
                RatingCommentStore.access$setLoadingShow(store, false);
                if (!success) {
                    RatingCommentStore.this.setRequestCommentError(true);
                    g.b.a.a.a.e0<g.b.a.a.m.l> callbackRef = RatingCommentStore.this.requestCallbackRef;
                    if (callbackRef != null) {
                        g.b.a.a.m.l callback = callbackRef.a();
                        if (callback != null) {
                            callback.a(g.b.a.a.m.h_2.FAILURE);
                        }
                    }
                    String content = "request getMatchPlayerComment failed:" + errorMsg;
                    KuiklyBridge.INSTANCE.log("PlayerRatingDetailPage", LogLevel.ERROR, content);
                } else {
                    int result = data.d("result");
                    // A transport success with a nonzero result is still a failure and is passed
                    // to the shared error-code handler below.
                    if (result == 0) {
                        RatingCommentStore.this.setRequestCommentError(false);
                        KuiklyBridge.INSTANCE.log("PlayerRatingDetailPage", LogLevel.DEBUG,
                                "getMatchPlayerComment success");
                        // comments may arrive as a parsed array or as a JSON string; an
                        // unparseable string, null or other type becomes an empty array.
                        Object rawComments = data.a("comments");
                        g.b.a.a.i.b.a.a comments;
                        if (rawComments instanceof g.b.a.a.i.b.a.a) {
                            comments = (g.b.a.a.i.b.a.a) rawComments;
                        } else if (rawComments instanceof String) {
                            try {
                                // keeps the catch clause below legal
                                if (false) {
                                    throw (g.b.a.a.i.b.a.b) null;
                                }
                                comments = new g.b.a.a.i.b.a.a((String) rawComments);
                            } catch (g.b.a.a.i.b.a.b e) {
                                KLog.INSTANCE.e("JSONObject", rawComments + " can not convert to json");
                                comments = null;
                            }
                        } else {
                            comments = null;
                        }
                        if (comments == null) {
                            comments = new g.b.a.a.i.b.a.a();
                        }
                        // An empty page reports NONE_MORE_DATA and leaves the page number
                        // unchanged, so the next call asks for the same page again.
                        if (comments.a() > 0) {
                            int count = comments.a();
                            for (; index < count; index++) {
                                Object item;
                                // Items that are out of range or not objects become empty objects,
                                // so they still yield a comment id, possibly null.
                                if (index >= 0 && index < comments.a_3.size()) {
                                    item = comments.a_3.get(index);
                                } else {
                                    item = null;
                                }
                                g.b.a.a.i.b.a.c commentJson;
                                if (item instanceof g.b.a.a.i.b.a.c) {
                                    commentJson = (g.b.a.a.i.b.a.c) item;
                                } else {
                                    commentJson = null;
                                }
                                if (commentJson == null) {
                                    commentJson = new g.b.a.a.i.b.a.c();
                                }
                                String commentId = commentJson.g("comment_id");
                                // skips comments that were already loaded
                                if (!RatingCommentStore.access$getCommentIdList$p(RatingCommentStore.this).contains(commentId)) {
                                    RatingCommentStore.access$getCommentIdList$p(RatingCommentStore.this).add(commentId);
                                    // Comments marked is_owner go to myCommentList and all others
                                    // to allCommentList, appended in server order.
                                    AppInfo comment = new AppInfo();
                                    comment.setCommentId(commentId);
                                    comment.setBadgeId(commentJson.g("badge_id"));
                                    comment.setBadgeLv(commentJson.d("badge_lv"));
                                    comment.setNickname(commentJson.g("nickname"));
                                    comment.setRating(commentJson.d("rating"));
                                    comment.setContent(commentJson.g("content"));
                                    comment.setLikes(commentJson.d("likes"));
                                    comment.setLiked(commentJson.b("is_liked"));
                                    comment.isOwner = commentJson.b("is_owner");
                                    // create_time is multiplied by 1000, e.g. 1700000000 becomes
                                    // 1700000000000.
                                    comment.setCreateTime(commentJson.f("create_time") * 1000);
                                    if (comment.isOwner) {
                                        ObservableList myList = RatingCommentStore.access$getMyCommentList$p(RatingCommentStore.this);
                                        myList.b.a(myList.a, comment);
                                    } else {
                                        ObservableList allList = RatingCommentStore.access$getAllCommentList$p(RatingCommentStore.this);
                                        allList.b.a(allList.a, comment);
                                    }
                                }
                            }
                            RatingCommentStore pageStore = RatingCommentStore.this;
                            // Advances the page only after a non-empty page, e.g. page 1 then 2,
                            // even when every item was a duplicate.
                            float nextPage = pageStore.getCommentPage() + 1;
                            pageStore.commentPage$delegate.a(pageStore, RatingCommentStore.$$delegatedProperties[6], Float.valueOf(nextPage));
                            g.b.a.a.a.e0<g.b.a.a.m.l> callbackRef = RatingCommentStore.this.requestCallbackRef;
                            if (callbackRef != null) {
                                g.b.a.a.m.l callback = callbackRef.a();
                                if (callback != null) {
                                    callback.a(g.b.a.a.m.h_2.SUCCESS);
                                }
                            }
                        } else {
                            g.b.a.a.a.e0<g.b.a.a.m.l> callbackRef = RatingCommentStore.this.requestCallbackRef;
                            if (callbackRef != null) {
                                g.b.a.a.m.l callback = callbackRef.a();
                                if (callback != null) {
                                    callback.a(g.b.a.a.m.h_2.NONE_MORE_DATA);
                                }
                            }
                        }
                    } else {
                        RatingCommentStore.this.setRequestCommentError(true);
                        g.b.a.a.a.e0<g.b.a.a.m.l> callbackRef = RatingCommentStore.this.requestCallbackRef;
                        if (callbackRef != null) {
                            g.b.a.a.m.l callback = callbackRef.a();
                            if (callback != null) {
                                callback.a(g.b.a.a.m.h_2.FAILURE);
                            }
                        }
                        ErrorCodeHandler.INSTANCE.handleErrorCode(result);
                        String content = "getMatchPlayerComment failed:" + result + "," + data.g("msg");
                        KuiklyBridge.INSTANCE.log("PlayerRatingDetailPage", LogLevel.ERROR, content);
                    }
                }
                return h.m.a;
            }

            public CommentListCallback() {
                super(3);
            }
        }
        jalderelHttpManager.sendRequest("getMatchPlayerComment", params, new CommentListCallback());
    }

    @Override
    public void b(g.b.a.a.i.b.a.c data) {
        Boolean pagerFlag = null;
        if (data == null) {
            h.p.c.i.a("data");
            throw null;
        }
        super.b(data);
        g.b.a.a.j.b pager = n();
        if (pager != null) {
            g.b.a.a.j.g_2 pagerData = ((g.b.a.a.j.t) pager).t_2;
            if (pagerData != null) {
                pagerFlag = pagerData.h_3;
            }
        }
        // Throws if the pager or its data is missing, or the flag is null; the value itself is not
        // used.
        pagerFlag.booleanValue();
        if (!h.p.c.i.a((Object) data.g("pageInstanceId"), (Object) PageHelper.INSTANCE.getPageInstanceId(n()))) {
            return;
        }
        int action = data.d("action");
        int keyCode = data.d("keyCode");
        // releasing the Enter key (66) submits the typed comment
        if (1 == action && 66 == keyCode) {
            submitComment((String) this.inputMsg$delegate.a(this, $$delegatedProperties[3]));
        }
    }

    /**
     * Returns a builder that lays out the input content for the given text.
     */
    public final h.p.b.b<g.b.a.a.a.d0<?, ?>, h.m> handleInput(String str) {
        return new InputTextHandler(str);
    }

    /**
     * Sends a new comment. Empty text only shows a toast. The input is hidden and the event is
     * reported before the network check, so offline taps are still reported.
     */
    public final void submitComment(String str) {
        if (str.length() == 0) {
            PageHelper.showToast$default(PageHelper.INSTANCE, "请输入评论内容", 0, 2);
            return;
        }
        hideInput();
        report("", str, "5");
        if (checkNetworkUnavailable()) {
            return;
        }
        HttpManager jalderelHttpManager = HttpManager.INSTANCE;
        g.b.a.a.i.b.a.c params = new g.b.a.a.i.b.a.c();
        params.a("sourceid", (Object) getSourceId());
        params.b("match_battle_type", getMatchBattleType());
        params.a("seasonid", (Object) getSeasonId());
        params.a("match_id", (Object) getMatchId());
        params.a("player_id", (Object) getPlayerModel().playerId);
        params.a("nickname", (Object) AccountManager.Companion.getInstance().getNickname());
        // badge_id and badge_lv are always sent as empty string and 0.
        params.a_3.put("badge_id", "");
        params.b("badge_lv", 0);
        params.b("rating", getPlayerModel().getRating());
        params.a_3.put("content", (Object) str);
        String stoken = "";
        g.b.a.a.i.b.a.c ticketsInfo = AccountManager.Companion.getInstance().getUserInfo().e("ticketsInfo");
        // With no ticketsInfo or no tmesStoken, an empty token is sent.
        if (ticketsInfo != null) {
            String value = ticketsInfo.g("tmesStoken");
            if (value != null) {
                stoken = value;
            }
        }
        params.a_3.put("tmes_stoken", (Object) stoken);
        jalderelHttpManager.sendRequest("addMatchPlayerComment", params, new AddCommentCallback(this));
    }

    public final h.p.b.b<g.b.a.a.a.d0<?, ?>, h.m> buildCommentItem(AppInfo comment) {
        return new CommentHandler(comment, this);
    }

    /**
     * Every report uses the current match and player id and the fixed value "1" in the same
     * position.
     */
    public final void report(String label, String content, String eventType) {
        PlayerRatingReporter.INSTANCE.report(getMatchId(), getPlayerModel().playerId, label, content, "1", eventType);
    }

    public final void setInputMsg(String str) {
        this.inputMsg$delegate.a(this, $$delegatedProperties[3], str);
    }

    public final String getMatchId() {
        return (String) this.matchId$delegate.a(this, $$delegatedProperties[12]);
    }

    public final PlayerRateModel getPlayerModel() {
        return (PlayerRateModel) this.playerModel$delegate.a(this, $$delegatedProperties[0]);
    }

    public final String getSeasonId() {
        return (String) this.seasonId$delegate.a(this, $$delegatedProperties[10]);
    }

    public final String getSourceId() {
        return (String) this.sourceId$delegate.a(this, $$delegatedProperties[9]);
    }

    public final void setLoadingShow(boolean show) {
        this.loadingShow$delegate.a(this, $$delegatedProperties[8], Boolean.valueOf(show));
    }

    public final void setRequestCommentError(boolean error) {
        this.requestCommentError$delegate.a(this, $$delegatedProperties[15], Boolean.valueOf(error));
    }

    public final int getMatchBattleType() {
        return ((Number) this.matchBattleType$delegate.a(this, $$delegatedProperties[11])).intValue();
    }

    static {
        // Property order here must match the indices used by every delegate access in this class.
        Class<RatingCommentStore> cls = RatingCommentStore.class;
        h.s.h_2[] properties = new h.s.h_2[18];
        h.p.c.l playerModelRef = new h.p.c.l(h.p.c.r.a(cls), "playerModel", "getPlayerModel()Lcom/tencent/tmes/kuikly/page/playerRating/PlayerRateModel;");
        h.p.c.r.a.a(playerModelRef);
        properties[0] = playerModelRef;
        h.p.c.l myCommentListRef = new h.p.c.l(h.p.c.r.a(cls), "myCommentList", "getMyCommentList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        h.p.c.r.a.a(myCommentListRef);
        properties[1] = myCommentListRef;
        h.p.c.l allCommentListRef = new h.p.c.l(h.p.c.r.a(cls), "allCommentList", "getAllCommentList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        h.p.c.r.a.a(allCommentListRef);
        properties[2] = allCommentListRef;
        h.p.c.l inputMsgRef = new h.p.c.l(h.p.c.r.a(cls), "inputMsg", "getInputMsg()Ljava/lang/String;");
        h.p.c.r.a.a(inputMsgRef);
        properties[3] = inputMsgRef;
        h.p.c.l kbHeightRef = new h.p.c.l(h.p.c.r.a(cls), "kbHeight", "getKbHeight()F");
        h.p.c.r.a.a(kbHeightRef);
        properties[4] = kbHeightRef;
        h.p.c.l kbDurationRef = new h.p.c.l(h.p.c.r.a(cls), "kbDuration", "getKbDuration()F");
        h.p.c.r.a.a(kbDurationRef);
        properties[5] = kbDurationRef;
        h.p.c.l commentPageRef = new h.p.c.l(h.p.c.r.a(cls), "commentPage", "getCommentPage()F");
        h.p.c.r.a.a(commentPageRef);
        properties[6] = commentPageRef;
        h.p.c.l noMoreDataRef = new h.p.c.l(h.p.c.r.a(cls), "noMoreData", "getNoMoreData()Z");
        h.p.c.r.a.a(noMoreDataRef);
        properties[7] = noMoreDataRef;
        h.p.c.l loadingShowRef = new h.p.c.l(h.p.c.r.a(cls), "loadingShow", "getLoadingShow()Z");
        h.p.c.r.a.a(loadingShowRef);
        properties[8] = loadingShowRef;
        h.p.c.l sourceIdRef = new h.p.c.l(h.p.c.r.a(cls), "sourceId", "getSourceId()Ljava/lang/String;");
        h.p.c.r.a.a(sourceIdRef);
        properties[9] = sourceIdRef;
        h.p.c.l seasonIdRef = new h.p.c.l(h.p.c.r.a(cls), "seasonId", "getSeasonId()Ljava/lang/String;");
        h.p.c.r.a.a(seasonIdRef);
        properties[10] = seasonIdRef;
        h.p.c.l matchBattleTypeRef = new h.p.c.l(h.p.c.r.a(cls), "matchBattleType", "getMatchBattleType()I");
        h.p.c.r.a.a(matchBattleTypeRef);
        properties[11] = matchBattleTypeRef;
        h.p.c.l matchIdRef = new h.p.c.l(h.p.c.r.a(cls), "matchId", "getMatchId()Ljava/lang/String;");
        h.p.c.r.a.a(matchIdRef);
        properties[12] = matchIdRef;
        h.p.c.l matchNotStartRef = new h.p.c.l(h.p.c.r.a(cls), "matchNotStart", "getMatchNotStart()Z");
        h.p.c.r.a.a(matchNotStartRef);
        properties[13] = matchNotStartRef;
        h.p.c.l picVerRef = new h.p.c.l(h.p.c.r.a(cls), "picVer", "getPicVer()Ljava/lang/String;");
        h.p.c.r.a.a(picVerRef);
        properties[14] = picVerRef;
        h.p.c.l requestCommentErrorRef = new h.p.c.l(h.p.c.r.a(cls), "requestCommentError", "getRequestCommentError()Z");
        h.p.c.r.a.a(requestCommentErrorRef);
        properties[15] = requestCommentErrorRef;
        h.p.c.l commentIdListRef = new h.p.c.l(h.p.c.r.a(cls), "commentIdList", "getCommentIdList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        h.p.c.r.a.a(commentIdListRef);
        properties[16] = commentIdListRef;
        h.p.c.l realInputConHRef = new h.p.c.l(h.p.c.r.a(cls), "realInputConH", "getRealInputConH()F");
        h.p.c.r.a.a(realInputConHRef);
        properties[17] = realInputConHRef;
        $$delegatedProperties = properties;
    }

    public RatingCommentStore() {
        this.playerModel$delegate = g.b.a.a.a.j.b(new PlayerRateModel());
        this.myCommentList$delegate = g.b.a.a.a.j.a();
        this.allCommentList$delegate = g.b.a.a.a.j.a();
        this.inputMsg$delegate = g.b.a.a.a.j.b("");
        this.kbHeight$delegate = g.b.a.a.a.j.b(Float.valueOf(0.0f));
        this.kbDuration$delegate = g.b.a.a.a.j.b(Float.valueOf(0.0f));
        // Paging starts at 1 and only goes up after a non-empty response.
        this.commentPage$delegate = g.b.a.a.a.j.b(Float.valueOf(1.0f));
        this.noMoreData$delegate = g.b.a.a.a.j.b(Boolean.valueOf(false));
        this.loadingShow$delegate = g.b.a.a.a.j.b(Boolean.valueOf(false));
        this.sourceId$delegate = g.b.a.a.a.j.b("");
        this.seasonId$delegate = g.b.a.a.a.j.b("");
        this.matchBattleType$delegate = g.b.a.a.a.j.b(Integer.valueOf(0));
        this.matchId$delegate = g.b.a.a.a.j.b("");
        this.matchNotStart$delegate = g.b.a.a.a.j.b(Boolean.valueOf(false));
        this.picVer$delegate = g.b.a.a.a.j.b("");
        this.requestCommentError$delegate = g.b.a.a.a.j.b(Boolean.valueOf(false));
        this.commentIdList$delegate = g.b.a.a.a.j.a();
        // Default height of the input container before any keyboard change.
        this.realInputConH$delegate = g.b.a.a.a.j.b(Float.valueOf(49.0f));
    }

    public static final h.p.b.b access$handleInputKeyboard(RatingCommentStore store) {
        return store.handleInputKeyboard();
    }

    public static final void access$submitComment(RatingCommentStore store, String str) {
        store.submitComment(str);
    }

    public static final ObservableList access$getAllCommentList$p(RatingCommentStore store) {
        return (ObservableList) store.allCommentList$delegate.a(store, $$delegatedProperties[2]);
    }

    public static final ObservableList access$getCommentIdList$p(RatingCommentStore store) {
        return (ObservableList) store.commentIdList$delegate.a(store, $$delegatedProperties[16]);
    }

    public static final String access$getInputMsg$p(RatingCommentStore store) {
        return (String) store.inputMsg$delegate.a(store, $$delegatedProperties[3]);
    }

    public static final float access$getKbHeight$p(RatingCommentStore store) {
        return ((Number) store.kbHeight$delegate.a(store, $$delegatedProperties[4])).floatValue();
    }

    public static final int access$getMatchBattleType$p(RatingCommentStore store) {
        return store.getMatchBattleType();
    }

    public static final String access$getMatchId$p(RatingCommentStore store) {
        return store.getMatchId();
    }

    public static final ObservableList access$getMyCommentList$p(RatingCommentStore store) {
        return (ObservableList) store.myCommentList$delegate.a(store, $$delegatedProperties[1]);
    }

    public static final PlayerRateModel access$getPlayerModel$p(RatingCommentStore store) {
        return store.getPlayerModel();
    }

    public static final float access$getRealInputConH$p(RatingCommentStore store) {
        return ((Number) store.realInputConH$delegate.a(store, $$delegatedProperties[17])).floatValue();
    }

    public static final String access$getSeasonId$p(RatingCommentStore store) {
        return store.getSeasonId();
    }

    public static final String access$getSourceId$p(RatingCommentStore store) {
        return store.getSourceId();
    }

    public static final void access$hideInput(RatingCommentStore store) {
        store.hideInput();
    }

    public static final h.p.b.b access$handleInput(RatingCommentStore store, String str) {
        return store.handleInput(str);
    }

    public static final void access$setInputMsg$p(RatingCommentStore store, String str) {
        store.inputMsg$delegate.a(store, $$delegatedProperties[3], str);
    }

    public static final h.p.b.b access$buildCommentItem(RatingCommentStore store, AppInfo comment) {
        return store.buildCommentItem(comment);
    }

    public static final void access$report(RatingCommentStore store, String label, String content, String eventType) {
        store.report(label, content, eventType);
    }

    public static final void access$setLoadingShow(RatingCommentStore store, boolean show) {
        store.setLoadingShow(show);
    }

    /**
     * Empties the stored message and also the text in the comment sheet when that sheet still
     * exists.
     */
    public static final void access$clearInput(RatingCommentStore store) {
        store.setInputMsg("");
        g.b.a.a.a.e0<g.b.a.a.m.a0> sheetRef = store.commentSheetRef;
        if (sheetRef != null) {
            g.b.a.a.m.a0 commentSheet = sheetRef.a();
            if (commentSheet != null) {
                commentSheet.a(new g.b.a.a.m.z(commentSheet, ""));
            }
        }
    }

    public final float getCommentPage() {
        return ((Number) this.commentPage$delegate.a(this, $$delegatedProperties[6])).floatValue();
    }
}
