package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Like icon: 11 by 11 with the value 2.5 set, showing the liked image when the like model says
 * liked and the not-liked image otherwise.
 */
public final class RatingIconBinder extends Lambda implements Function1 {
    public final LikeIconBuilder owner;

    public RatingIconBinder(LikeIconBuilder zVar) {
        super(1);
        this.owner = zVar;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.n nVar = (g.b.a.a.m.n) obj;
        if (nVar != null) {
            nVar.a(11.0f, 11.0f);
            nVar.h(2.5f);
            g.b.a.a.a.g0.e.a aVar = g.b.a.a.a.g0.e.c;
            LikeModel likeModel = UserInfoHolder.getData(this.owner.owner.owner.owner.this$0).getLikeModel();
            // The liked state is read once, when this block runs, so the icon only follows later
            // changes if the block runs again.
            boolean booleanValue = ((Boolean) likeModel.likedStore.a(likeModel, LikeModel.propertyDelegates[2])).booleanValue();
            g.b.a.a.a.j.a(nVar, aVar.b(booleanValue ? "tmes_yizan.png" : "tmes_weizan.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
