/*
 * Drives the player rating comment page. onCreate copies the match, season, source and player
 * values from the page parameters into observable properties, then requests the first page of
 * comments. getMatchPlayerComment fetches one page per call, drops comment ids it has already
 * seen, and splits new comments into the user's own list and everyone else's; it advances
 * commentPage only when a page brings entries. submitComment and onKeyCode post new comments. The
 * nested lambdas and the access$ helpers let code in other classes read and change the same shared
 * state.
 */
package app.player.comment.ui;

import app.reactive.DependencyTracker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.json.model.JsonArray;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import app.core.util.LazyUtil;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import com.tencent.kuikly.core.pager.PagerBase;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;
import com.tencent.kuikly.core.views.TextView;
import kotlin.Unit;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.ViewDsl;
import com.tencent.kuikly.core.base.ViewRef;

import com.tencent.kuikly.core.log.KLog;
import com.tencent.kuikly.core.reactive.collection.ObservableList;
import app.base.bridge.BaseInfo;
import app.base.bridge.BasePager;
import app.base.bridge.NetworkStatusMonitor;
import app.base.bridge.NetworkType;
import app.api.ErrorCodes;
import app.api.JalderelHttpManager;
import app.api.NativeBridge2;
import app.api.LogLevel;
import app.api.PageHelper;
import app.layout3.PageConfig;
import com.tencent.kuikly.core.views.FooterRefreshState;
import com.tencent.kuikly.core.views.FooterRefreshView;
import com.tencent.kuikly.core.views.InputView;
import com.tencent.kuikly.core.views.TextAreaView;

public final class RatingCommentStore extends BasePager {
    /**
     * Property references in the order the static block sets. Every getValue and setValue call
     * passes the index of its own property, for example 6 for commentPage and 15 for
     * requestCommentError, so reordering the block means updating every index in the class.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Each delegate field is created in the constructor with its start value and is read or
     * written through getValue and setValue together with its KProperty from
     * $$delegatedProperties.
     */
    public final ReadWriteProperty playerModel$delegate;
    public final ReadWriteProperty myCommentList$delegate;
    public final ReadWriteProperty allCommentList$delegate;
    public final ReadWriteProperty inputMsg$delegate;
    public final ReadWriteProperty kbHeight$delegate;
    public final ReadWriteProperty kbDuration$delegate;
    /**
     * Next page number to request, held as a Float that starts at 1.0. It is sent as the page
     * parameter and raised by one after each non-empty page.
     */
    public final ReadWriteProperty commentPage$delegate;
    public final ReadWriteProperty noMoreData$delegate;
    public final ReadWriteProperty loadingShow$delegate;
    public final ReadWriteProperty sourceId$delegate;
    public final ReadWriteProperty seasonId$delegate;
    public final ReadWriteProperty matchBattleType$delegate;
    public final ReadWriteProperty matchId$delegate;
    public final ReadWriteProperty matchNotStart$delegate;
    public final ReadWriteProperty picVer$delegate;
    public final ReadWriteProperty requestCommentError$delegate;
    /**
     * Ids of every comment added so far, across both lists. The response handler checks this list
     * so that a comment returned again on a later page is not added twice.
     */
    public final ReadWriteProperty commentIdList$delegate;
    public final ReadWriteProperty realInputConH$delegate;
    /**
     * Handles to the rendered input, text area, footer refresh and text views. They are null until
     * assigned, so each use checks both the ref and the view it returns.
     */
    public ViewRef<InputView> commentSheetRef;
    public ViewRef<TextAreaView> inputSheetRef;
    public ViewRef<FooterRefreshView> requestCallbackRef;
    public ViewRef<TextView> submitCallbackRef;

    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new PageBody(this);
    }

    /**
     * Throws on a null receiver; otherwise it adds one child view described by PageBodyContent,
     * which reaches the store through this$0.
     */
    public static final class PageBody extends Lambda implements Function1 {
        public final RatingCommentStore this$0;

        @Override
        public Object invoke(Object o) {
            ViewContainer container = (ViewContainer) o;
            if (container == null) {
                Intrinsics.throwNpe("receiver$0");
                throw null;
            }
            ViewDsl.view(container, new PageBodyContent(this));
            return Unit.INSTANCE;
        }

        public PageBody(RatingCommentStore store) {
            super(1);
            this.this$0 = store;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JSONObject playerModelJson = pageData.getParamData().optJSONObject("playerModelKey");
        RatingInfo playerModel = playerModelJson != null ? RatingInfoParser.parseRating(playerModelJson) : null;
        // playerModelKey is required. If it is absent, or if parsing yields null, creation ends
        // with a NullPointerException instead of continuing with the default RatingInfo.
        if (playerModel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.playerModel$delegate.setValue(this, $$delegatedProperties[0], playerModel);
        String matchId = pageData.getParamData().optString("matchIdKey");
        this.matchId$delegate.setValue(this, $$delegatedProperties[12], matchId);
        String sourceId = pageData.getParamData().optString("sourceIdKey");
        this.sourceId$delegate.setValue(this, $$delegatedProperties[9], sourceId);
        String seasonId = pageData.getParamData().optString("seasonIdKey");
        this.seasonId$delegate.setValue(this, $$delegatedProperties[10], seasonId);
        int matchBattleType = pageData.getParamData().optInt("matchBattleTypeKey");
        this.matchBattleType$delegate.setValue(this, $$delegatedProperties[11], Integer.valueOf(matchBattleType));
        boolean matchNotStart = pageData.getParamData().optBoolean("matchIsNotStartKey");
        this.matchNotStart$delegate.setValue(this, $$delegatedProperties[13], Boolean.valueOf(matchNotStart));
        // picVer is read through getPageContext().pageData, not through the pageData field used
        // for the other keys.
        String picVer = getPageContext().pageData.getParamData().optString("picVer");
        this.picVer$delegate.setValue(this, $$delegatedProperties[14], picVer);
        // The first request goes out with commentPage still at its start value of 1.0. The report
        // call then sends event type "0" with an empty label and empty content.
        getMatchPlayerComment();
        report("", "", "0");
    }

    /**
     * Returns a builder that adds the KeyboardInputContent view into whatever container invokes
     * it; no view exists until then.
     */
    public final Function1<ViewContainer<?, ?>, Unit> handleInputKeyboard() {
        return new KeyboardInput(this);
    }

    /**
     * Same shape as PageBody: it rejects a null receiver, then adds one child built by
     * KeyboardInputContent, which reaches the store through outer.
     */
    public static final class KeyboardInput extends Lambda implements Function1 {
        public final RatingCommentStore outer;

        @Override
        public Object invoke(Object o) {
            ViewContainer container = (ViewContainer) o;
            if (container == null) {
                Intrinsics.throwNpe("receiver$0");
                throw null;
            }
            ViewDsl.view(container, new KeyboardInputContent(this));
            return Unit.INSTANCE;
        }

        public KeyboardInput(RatingCommentStore store) {
            super(1);
            this.outer = store;
        }
    }

    /**
     * Blurs both the single-line InputView and the TextAreaView. If a ref or its view is null,
     * that step is skipped.
     */
    public final void hideInput() {
        ViewRef<InputView> sheetRef = this.commentSheetRef;
        if (sheetRef != null) {
            InputView commentSheet = sheetRef.get();
            if (commentSheet != null) {
                commentSheet.blur();
            }
        }
        ViewRef<TextAreaView> inputRef = this.inputSheetRef;
        if (inputRef != null) {
            TextAreaView inputSheet = inputRef.get();
            if (inputSheet != null) {
                inputSheet.blur();
            }
        }
    }

    public final boolean checkNetworkUnavailable() {
        // Enum compareTo orders by declaration, so UNAVAILABLE and any constant declared before it
        // count as offline. The method then returns true so callers can stop early, and any later
        // constant counts as available.
        if (NetworkStatusMonitor.companion.getInstance().getNetworkType().compareTo(NetworkType.UNAVAILABLE) <= 0) {
            PageHelper.showToastDefault(PageHelper.INSTANCE, "网络异常，请检查网络", 0, 2);
            return true;
        }
        return false;
    }

    /**
     * Offline, this only clears the loader and sets requestCommentError, and no request is sent.
     * Online, it shows the loader and sends the page named by commentPage; CommentListCallback
     * then processes the response.
     */
    public final void getMatchPlayerComment() {
        if (checkNetworkUnavailable()) {
            setLoadingShow(false);
            this.requestCommentError$delegate.setValue(this, $$delegatedProperties[15], Boolean.valueOf(true));
            return;
        }
        setLoadingShow(true);
        JalderelHttpManager jalderelHttpManager = JalderelHttpManager.INSTANCE;
        JSONObject params = new JSONObject();
        params.put("sourceid", getSourceId());
        params.put("match_battle_type", getMatchBattleType());
        params.put("seasonid", getSeasonId());
        params.put("match_id", getMatchId());
        params.put("player_id", getPlayerModel().playerId);
        // The page value is put as the Float held in commentPage, without converting it to an int.
        params.put("page", this.commentPage$delegate.getValue(this, $$delegatedProperties[6]));
        // Called with the response object, a success flag and an error message. It throws if the
        // object or the message is null. Each path first hides the loader; each path that reaches
        // the footer then ends its refresh with FAILURE, SUCCESS or NONE_MORE_DATA.
        final class CommentListCallback extends Lambda implements Function3 {
            @Override
            public Object invoke(Object dataArg, Object successArg, Object errorArg) {
                JSONObject data = (JSONObject) dataArg;
                boolean success = (Boolean) successArg;
                String errorMsg = (String) errorArg;
                if (data == null) {
                    Intrinsics.throwNpe("data");
                    throw null;
                }
                if (errorMsg == null) {
                    Intrinsics.throwNpe("errorMsg");
                    throw null;
                }
                RatingCommentStore store = RatingCommentStore.this;
                int index = 0;
                RatingCommentStore.access$setLoadingShow(store, false);
                // A false success flag means the request itself failed. The body is not read, and
                // only errorMsg is logged.
                if (!success) {
                    RatingCommentStore.this.setRequestCommentError(true);
                    ViewRef<FooterRefreshView> callbackRef = RatingCommentStore.this.requestCallbackRef;
                    if (callbackRef != null) {
                        FooterRefreshView callback = callbackRef.get();
                        if (callback != null) {
                            callback.endRefresh(FooterRefreshState.FAILURE);
                        }
                    }
                    String content = "request getMatchPlayerComment failed:" + errorMsg;
                    NativeBridge2.INSTANCE.log("PlayerRatingDetailPage", LogLevel.ERROR, content);
                } else {
                    // Even a successful transport needs result 0 in the body. Any other code goes
                    // to the error branch, which shows a toast for that code.
                    int result = data.optInt("result");
                    if (result == 0) {
                        RatingCommentStore.this.setRequestCommentError(false);
                        NativeBridge2.INSTANCE.log("PlayerRatingDetailPage", LogLevel.DEBUG,
                                "getMatchPlayerComment success");
                        // comments may arrive as an array or as a JSON string. A string that fails
                        // to parse, any other type, or a missing field all become an empty array,
                        // which then takes the no-more-data branch.
                        Object rawComments = data.opt("comments");
                        JsonArray comments;
                        if (rawComments instanceof JsonArray) {
                            comments = (JsonArray) rawComments;
                        } else if (rawComments instanceof String) {
                            try {
                                // keeps the catch clause below legal
                                if (false) {
                                    throw (JsonException) null;
                                }
                                comments = new JsonArray((String) rawComments);
                            } catch (JsonException e) {
                                KLog.e("JSONObject", rawComments + " can not convert to json");
                                comments = null;
                            }
                        } else {
                            comments = null;
                        }
                        if (comments == null) {
                            comments = new JsonArray();
                        }
                        // On a non-empty page, each entry becomes a CommentState unless its id was
                        // already loaded. Example: page 2 returns ids a and b, and a came on page
                        // 1, so only b is added, yet the counter still moves on to 3.
                        if (comments.length() > 0) {
                            int count = comments.length();
                            for (; index < count; index++) {
                                Object item;
                                // An out-of-range index or a non-object entry is read as an empty
                                // JSONObject rather than skipped. All such entries share the
                                // comment_id read from an empty object, so only the first of them
                                // is added.
                                if (index >= 0 && index < comments.values.size()) {
                                    item = comments.values.get(index);
                                } else {
                                    item = null;
                                }
                                JSONObject commentJson;
                                if (item instanceof JSONObject) {
                                    commentJson = (JSONObject) item;
                                } else {
                                    commentJson = null;
                                }
                                if (commentJson == null) {
                                    commentJson = new JSONObject();
                                }
                                String commentId = commentJson.optString("comment_id");
                                // skips comments that were already loaded
                                if (!RatingCommentStore.access$getCommentIdList$p(RatingCommentStore.this).contains(commentId)) {
                                    RatingCommentStore.access$getCommentIdList$p(RatingCommentStore.this).add(commentId);
                                    CommentState comment = new CommentState();
                                    comment.setCommentId(commentId);
                                    comment.setBadgeId(commentJson.optString("badge_id"));
                                    comment.setBadgeLv(commentJson.optInt("badge_lv"));
                                    comment.setNickname(commentJson.optString("nickname"));
                                    comment.setRating(commentJson.optInt("rating"));
                                    comment.setContent(commentJson.optString("content"));
                                    comment.setLikes(commentJson.optInt("likes"));
                                    comment.setLiked(commentJson.optBoolean("is_liked"));
                                    // isOwner is set on the field directly and picks the target
                                    // list: own comments go to myCommentList, all others to
                                    // allCommentList.
                                    comment.isOwner = commentJson.optBoolean("is_owner");
                                    // The value is multiplied by 1000 as a long, so 1700000000
                                    // becomes 1700000000000 without int overflow.
                                    comment.setCreateTime(commentJson.optLong("create_time") * 1000);
                                    if (comment.isOwner) {
                                        ObservableList myList = RatingCommentStore.access$getMyCommentList$p(RatingCommentStore.this);
                                        myList.add(comment);
                                    } else {
                                        ObservableList allList = RatingCommentStore.access$getAllCommentList$p(RatingCommentStore.this);
                                        allList.add(comment);
                                    }
                                }
                            }
                            RatingCommentStore pageStore = RatingCommentStore.this;
                            // The counter moves only after a non-empty page: 1.0 becomes 2.0, so
                            // the next call asks for page 2. An empty page leaves it unchanged.
                            float nextPage = pageStore.getCommentPage() + 1;
                            pageStore.commentPage$delegate.setValue(pageStore, RatingCommentStore.$$delegatedProperties[6], Float.valueOf(nextPage));
                            ViewRef<FooterRefreshView> callbackRef = RatingCommentStore.this.requestCallbackRef;
                            if (callbackRef != null) {
                                FooterRefreshView callback = callbackRef.get();
                                if (callback != null) {
                                    callback.endRefresh(FooterRefreshState.SUCCESS);
                                }
                            }
                        } else {
                            // On an empty page the only change is the cleared error flag, and the
                            // footer is told there is no more data.
                            ViewRef<FooterRefreshView> callbackRef = RatingCommentStore.this.requestCallbackRef;
                            if (callbackRef != null) {
                                FooterRefreshView callback = callbackRef.get();
                                if (callback != null) {
                                    callback.endRefresh(FooterRefreshState.NONE_MORE_DATA);
                                }
                            }
                        }
                    } else {
                        // For a non-zero result the error flag is set, a toast for that code is
                        // shown, and the log line reads getMatchPlayerComment failed: followed by
                        // the code, a comma and the body's msg.
                        RatingCommentStore.this.setRequestCommentError(true);
                        ViewRef<FooterRefreshView> callbackRef = RatingCommentStore.this.requestCallbackRef;
                        if (callbackRef != null) {
                            FooterRefreshView callback = callbackRef.get();
                            if (callback != null) {
                                callback.endRefresh(FooterRefreshState.FAILURE);
                            }
                        }
                        ErrorCodes.INSTANCE.showErrorToast(result);
                        String content = "getMatchPlayerComment failed:" + result + "," + data.optString("msg");
                        NativeBridge2.INSTANCE.log("PlayerRatingDetailPage", LogLevel.ERROR, content);
                    }
                }
                return Unit.INSTANCE;
            }

            public CommentListCallback() {
                super(3);
            }
        }
        // loadingShow stays true from here until the callback clears it.
        jalderelHttpManager.sendRequest("getMatchPlayerComment", params, new CommentListCallback());
    }

    @Override
    public void onKeyCode(JSONObject data) {
        Boolean pagerFlag = null;
        if (data == null) {
            Intrinsics.throwNpe("data");
            throw null;
        }
        super.onKeyCode(data);
        PagerBase pager = getPageContext();
        if (pager != null) {
            PageConfig pagerData = pager.pageData;
            if (pagerData != null) {
                pagerFlag = pagerData.nightMode;
            }
        }
        pagerFlag.booleanValue();
        if (!Intrinsics.areEqual(data.optString("pageInstanceId"), PageHelper.INSTANCE.getPageInstanceId(getPageContext()))) {
            return;
        }
        int action = data.optInt("action");
        int keyCode = data.optInt("keyCode");
        // releasing the Enter key (66) submits the typed comment
        if (1 == action && 66 == keyCode) {
            // Submits whatever inputMsg holds at that moment; an empty value stops at the toast in
            // submitComment.
            submitComment((String) this.inputMsg$delegate.getValue(this, $$delegatedProperties[3]));
        }
    }

    /**
     * Wraps the given text in an InputTextHandler; the store itself is not passed along.
     */
    public final Function1<ViewContainer<?, ?>, Unit> handleInput(String str) {
        return new InputTextHandler(str);
    }

    /**
     * Empty text only shows a toast. Otherwise the method blurs the inputs and reports event type
     * "5" with the text before the network check. That report is therefore made even when the
     * network is unavailable and no request follows.
     */
    public final void submitComment(String str) {
        if (str.length() == 0) {
            PageHelper.showToastDefault(PageHelper.INSTANCE, "请输入评论内容", 0, 2);
            return;
        }
        hideInput();
        report("", str, "5");
        if (checkNetworkUnavailable()) {
            return;
        }
        JalderelHttpManager jalderelHttpManager = JalderelHttpManager.INSTANCE;
        JSONObject params = new JSONObject();
        params.put("sourceid", getSourceId());
        params.put("match_battle_type", getMatchBattleType());
        params.put("seasonid", getSeasonId());
        params.put("match_id", getMatchId());
        params.put("player_id", getPlayerModel().playerId);
        // nickname comes from BaseInfo. badge_id and badge_lv are always sent as an empty string
        // and 0, and rating is the user rating held in the player model.
        params.put("nickname", BaseInfo.companion.getInstance().getNickName());
        params.values.put("badge_id", "");
        params.put("badge_lv", 0);
        params.put("rating", getPlayerModel().getUserRating());
        params.values.put("content", (Object) str);
        // tmes_stoken stays an empty string when the cached info has no ticketsInfo object or its
        // tmesStoken value is null.
        String stoken = "";
        JSONObject ticketsInfo = BaseInfo.companion.getInstance().getCachedInfo().optJSONObject("ticketsInfo");
        if (ticketsInfo != null) {
            String value = ticketsInfo.optString("tmesStoken");
            if (value != null) {
                stoken = value;
            }
        }
        params.values.put("tmes_stoken", (Object) stoken);
        // CommentSubmitHandler, which is given this store, processes the response.
        jalderelHttpManager.sendRequest("addMatchPlayerComment", params, new CommentSubmitHandler(this));
    }

    /**
     * Returns the row builder for one comment; CommentHandler keeps both the comment and this
     * store.
     */
    public final Function1<ViewContainer<?, ?>, Unit> buildCommentItem(CommentState comment) {
        return new CommentHandler(comment, this);
    }

    /**
     * Forwards to RatingPanelReporter the match id, the player id, the caller's label and content,
     * a fixed "1" and the event type. In this class onCreate sends event "0" and submitComment
     * sends event "5".
     */
    public final void report(String label, String content, String eventType) {
        RatingPanelReporter.Companion.reportRating(getMatchId(), getPlayerModel().playerId, label, content, "1", eventType);
    }

    public final void setInputMsg(String str) {
        this.inputMsg$delegate.setValue(this, $$delegatedProperties[3], str);
    }

    public final String getMatchId() {
        return (String) this.matchId$delegate.getValue(this, $$delegatedProperties[12]);
    }

    public final RatingInfo getPlayerModel() {
        return (RatingInfo) this.playerModel$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final String getSeasonId() {
        return (String) this.seasonId$delegate.getValue(this, $$delegatedProperties[10]);
    }

    public final String getSourceId() {
        return (String) this.sourceId$delegate.getValue(this, $$delegatedProperties[9]);
    }

    public final void setLoadingShow(boolean show) {
        this.loadingShow$delegate.setValue(this, $$delegatedProperties[8], Boolean.valueOf(show));
    }

    public final void setRequestCommentError(boolean error) {
        this.requestCommentError$delegate.setValue(this, $$delegatedProperties[15], Boolean.valueOf(error));
    }

    public final int getMatchBattleType() {
        return ((Number) this.matchBattleType$delegate.getValue(this, $$delegatedProperties[11])).intValue();
    }

    static {
        // Builds the 18 property references in the index order used throughout the class. Each
        // reference carries the property name and getter signature for the delegate at that index.
        Class<RatingCommentStore> cls = RatingCommentStore.class;
        KProperty[] properties = new KProperty[18];
        MutablePropertyReference1Impl playerModelRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "playerModel", "getPlayerModel()Lcom/tencent/tmes/kuikly/page/playerRating/PlayerRateModel;");
        Reflection.mutableProperty1(playerModelRef);
        properties[0] = playerModelRef;
        MutablePropertyReference1Impl myCommentListRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "myCommentList", "getMyCommentList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(myCommentListRef);
        properties[1] = myCommentListRef;
        MutablePropertyReference1Impl allCommentListRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "allCommentList", "getAllCommentList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(allCommentListRef);
        properties[2] = allCommentListRef;
        MutablePropertyReference1Impl inputMsgRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "inputMsg", "getInputMsg()Ljava/lang/String;");
        Reflection.mutableProperty1(inputMsgRef);
        properties[3] = inputMsgRef;
        MutablePropertyReference1Impl kbHeightRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "kbHeight", "getKbHeight()F");
        Reflection.mutableProperty1(kbHeightRef);
        properties[4] = kbHeightRef;
        MutablePropertyReference1Impl kbDurationRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "kbDuration", "getKbDuration()F");
        Reflection.mutableProperty1(kbDurationRef);
        properties[5] = kbDurationRef;
        MutablePropertyReference1Impl commentPageRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "commentPage", "getCommentPage()F");
        Reflection.mutableProperty1(commentPageRef);
        properties[6] = commentPageRef;
        MutablePropertyReference1Impl noMoreDataRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "noMoreData", "getNoMoreData()Z");
        Reflection.mutableProperty1(noMoreDataRef);
        properties[7] = noMoreDataRef;
        MutablePropertyReference1Impl loadingShowRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "loadingShow", "getLoadingShow()Z");
        Reflection.mutableProperty1(loadingShowRef);
        properties[8] = loadingShowRef;
        MutablePropertyReference1Impl sourceIdRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "sourceId", "getSourceId()Ljava/lang/String;");
        Reflection.mutableProperty1(sourceIdRef);
        properties[9] = sourceIdRef;
        MutablePropertyReference1Impl seasonIdRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "seasonId", "getSeasonId()Ljava/lang/String;");
        Reflection.mutableProperty1(seasonIdRef);
        properties[10] = seasonIdRef;
        MutablePropertyReference1Impl matchBattleTypeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "matchBattleType", "getMatchBattleType()I");
        Reflection.mutableProperty1(matchBattleTypeRef);
        properties[11] = matchBattleTypeRef;
        MutablePropertyReference1Impl matchIdRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "matchId", "getMatchId()Ljava/lang/String;");
        Reflection.mutableProperty1(matchIdRef);
        properties[12] = matchIdRef;
        MutablePropertyReference1Impl matchNotStartRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "matchNotStart", "getMatchNotStart()Z");
        Reflection.mutableProperty1(matchNotStartRef);
        properties[13] = matchNotStartRef;
        MutablePropertyReference1Impl picVerRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "picVer", "getPicVer()Ljava/lang/String;");
        Reflection.mutableProperty1(picVerRef);
        properties[14] = picVerRef;
        MutablePropertyReference1Impl requestCommentErrorRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "requestCommentError", "getRequestCommentError()Z");
        Reflection.mutableProperty1(requestCommentErrorRef);
        properties[15] = requestCommentErrorRef;
        MutablePropertyReference1Impl commentIdListRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "commentIdList", "getCommentIdList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(commentIdListRef);
        properties[16] = commentIdListRef;
        MutablePropertyReference1Impl realInputConHRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "realInputConH", "getRealInputConH()F");
        Reflection.mutableProperty1(realInputConHRef);
        properties[17] = realInputConHRef;
        $$delegatedProperties = properties;
    }

    /**
     * Start values: an empty RatingInfo until onCreate replaces it, and empty collections for both
     * comment lists and the id list. commentPage starts at 1.0, keyboard height and duration at
     * 0.0, and realInputConH at 49.0. The ids, picVer and the input message start as empty
     * strings.
     */
    public RatingCommentStore() {
        this.playerModel$delegate = LazyUtil.observable(new RatingInfo());
        this.myCommentList$delegate = DependencyTracker.Companion.createCollectionValue();
        this.allCommentList$delegate = DependencyTracker.Companion.createCollectionValue();
        this.inputMsg$delegate = LazyUtil.observable("");
        this.kbHeight$delegate = LazyUtil.observable(Float.valueOf(0.0f));
        this.kbDuration$delegate = LazyUtil.observable(Float.valueOf(0.0f));
        this.commentPage$delegate = LazyUtil.observable(Float.valueOf(1.0f));
        this.noMoreData$delegate = LazyUtil.observable(Boolean.valueOf(false));
        this.loadingShow$delegate = LazyUtil.observable(Boolean.valueOf(false));
        this.sourceId$delegate = LazyUtil.observable("");
        this.seasonId$delegate = LazyUtil.observable("");
        this.matchBattleType$delegate = LazyUtil.observable(Integer.valueOf(0));
        this.matchId$delegate = LazyUtil.observable("");
        this.matchNotStart$delegate = LazyUtil.observable(Boolean.valueOf(false));
        this.picVer$delegate = LazyUtil.observable("");
        this.requestCommentError$delegate = LazyUtil.observable(Boolean.valueOf(false));
        this.commentIdList$delegate = DependencyTracker.Companion.createCollectionValue();
        this.realInputConH$delegate = LazyUtil.observable(Float.valueOf(49.0f));
    }

    /**
     * The access$ methods give lambdas and other classes a static route into this store. Each one
     * either calls the matching method or reads or writes the delegate at its index.
     */
    public static final Function1 access$handleInputKeyboard(RatingCommentStore store) {
        return store.handleInputKeyboard();
    }

    public static final void access$submitComment(RatingCommentStore store, String str) {
        store.submitComment(str);
    }

    public static final ObservableList access$getAllCommentList$p(RatingCommentStore store) {
        return (ObservableList) store.allCommentList$delegate.getValue(store, $$delegatedProperties[2]);
    }

    public static final ObservableList access$getCommentIdList$p(RatingCommentStore store) {
        return (ObservableList) store.commentIdList$delegate.getValue(store, $$delegatedProperties[16]);
    }

    public static final String access$getInputMsg$p(RatingCommentStore store) {
        return (String) store.inputMsg$delegate.getValue(store, $$delegatedProperties[3]);
    }

    public static final float access$getKbHeight$p(RatingCommentStore store) {
        return ((Number) store.kbHeight$delegate.getValue(store, $$delegatedProperties[4])).floatValue();
    }

    public static final int access$getMatchBattleType$p(RatingCommentStore store) {
        return store.getMatchBattleType();
    }

    public static final String access$getMatchId$p(RatingCommentStore store) {
        return store.getMatchId();
    }

    public static final ObservableList access$getMyCommentList$p(RatingCommentStore store) {
        return (ObservableList) store.myCommentList$delegate.getValue(store, $$delegatedProperties[1]);
    }

    public static final RatingInfo access$getPlayerModel$p(RatingCommentStore store) {
        return store.getPlayerModel();
    }

    public static final float access$getRealInputConH$p(RatingCommentStore store) {
        return ((Number) store.realInputConH$delegate.getValue(store, $$delegatedProperties[17])).floatValue();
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

    public static final Function1 access$handleInput(RatingCommentStore store, String str) {
        return store.handleInput(str);
    }

    public static final void access$setInputMsg$p(RatingCommentStore store, String str) {
        store.inputMsg$delegate.setValue(store, $$delegatedProperties[3], str);
    }

    public static final Function1 access$buildCommentItem(RatingCommentStore store, CommentState comment) {
        return store.buildCommentItem(comment);
    }

    public static final void access$report(RatingCommentStore store, String label, String content, String eventType) {
        store.report(label, content, eventType);
    }

    public static final void access$setLoadingShow(RatingCommentStore store, boolean show) {
        store.setLoadingShow(show);
    }

    /**
     * Clears both the observable inputMsg and the text in the InputView. Without the first step, a
     * later Enter key event would submit the old inputMsg again through onKeyCode.
     */
    public static final void access$clearInput(RatingCommentStore store) {
        store.setInputMsg("");
        ViewRef<InputView> sheetRef = store.commentSheetRef;
        if (sheetRef != null) {
            InputView commentSheet = sheetRef.get();
            if (commentSheet != null) {
                commentSheet.setText("");
            }
        }
    }

    /**
     * Returns the next page number as a float, which is why the callback's increment also produces
     * a float.
     */
    public final float getCommentPage() {
        return ((Number) this.commentPage$delegate.getValue(this, $$delegatedProperties[6])).floatValue();
    }
}
