/*
 * Opens the PlayerRatingPage link when run. It first hands the entry view's h() value to
 * PageHelper.prepareNavigation. It then takes the match id from the RatingCommentStore four parent
 * links above the request meta and passes it with the key matchIdKey. The string form of the
 * resulting page data goes through the codec module's "urlEncode" call and is appended as
 * pageData.
 */
package app.player.comment.ui;

import com.tencent.tmes.kuikly.common.KuiklyBridge;
import app.api.PageHelper;

public final class OpenRatingPageAction extends h.p.c.j implements h.p.b.a {
    public final RequestMeta parent;
    public final RatingEntryView entryView;

    @Override
    public Object a() {
        PageHelper.INSTANCE.prepareNavigation(entryView.h());
        g.b.a.a.i.b.a.c pageData = new g.b.a.a.i.b.a.c();
        pageData.a("matchIdKey", (Object) RatingCommentStore.access$getMatchId$p(parent.parent.parent.parent.this$0));
        String pageDataJson = pageData.toString();
        KuiklyBridge.INSTANCE.openPage("exampleapp://jalderel?page=PlayerRatingPage&pageData=" + KuiklyBridge.INSTANCE.getCodecModule().a(false, "urlEncode", pageDataJson, null, true).toString());
        return h.m.a;
    }

    public OpenRatingPageAction(RequestMeta requestMeta, RatingEntryView ratingEntryView) {
        super(0);
        this.parent = requestMeta;
        this.entryView = ratingEntryView;
    }
}
