/*
 * Click handler that closes the page holding the clicked node. It looks up the pager by the node's
 * key and passes it to PageHelper.closePage. The click parameters are not used.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.manager.PagerManager;
import app.api.PageHelper;
import app.ui.plugin.ClickParams;

import app.ui.plugin.ClickEventNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingPopupHandler extends Lambda<Unit> implements Function1<ClickParams, Unit> {
    public final ClickEventNode owner;

    public RatingPopupHandler(ClickEventNode imageEvent) {
        super(1);
        this.owner = imageEvent;
    }

    @Override
    public Unit invoke(ClickParams it) {
        PageHelper.INSTANCE.closePage(PagerManager.getPager(this.owner.nodeKey));
        return Unit.INSTANCE;
    }
}
