/*
 * Builds the content of a ListView2. It styles the list with ButtonSizeStyler and passes two
 * CloseLeTask conditions, built with 1 and 0, to ViewDsl.vif together with their CommentListSetup
 * and AllCommentsSection builders. It then appends a FooterRefreshView that ChartSetupBlock
 * configures. Each nested block receives this instance, and its owner field holds the TapListener
 * that created it.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ViewDsl;
import com.tencent.kuikly.core.views.FooterRefreshView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.list.view.ListView2;

public final class ChartBuildBlock extends Lambda implements Function1 {
    public final TapListener owner;

    @Override // Function1
    public Object invoke(Object obj) {
        ListView2 listView = (ListView2) obj;
        if (listView != null) {
            listView.attr(ButtonSizeStyler.INSTANCE);
            ViewDsl.vif(listView, new CloseLeTask(1, this), new CommentListSetup(this));
            ViewDsl.vif(listView, new CloseLeTask(0, this), new AllCommentsSection(this));
            ChartSetupBlock chartSetupBlock = new ChartSetupBlock(this);
            // The footer is added after both vif calls, so it is the last step of the build.
            listView.addChild(new FooterRefreshView(), chartSetupBlock);
            return Unit.INSTANCE;
        }
        // Null input ends in Intrinsics.throwNpe, so invoke never returns for it.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }

    public ChartBuildBlock(TapListener builder) {
        super(1);
        this.owner = builder;
    }
}
