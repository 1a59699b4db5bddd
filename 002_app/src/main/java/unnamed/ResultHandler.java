/*
 * Shows a short toast, then asks the TorraVo that owns the task in a ViewState to apply an action
 * to that task's card. Kind picks which action code is sent, and each branch returns Unit.
 */
package unnamed;

import app.torravo.TorraVo;
import app.torravo.ViewState;
import app.http.PageBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultHandler extends Lambda implements Function0 {
    public final int kind;
    public final Object outer;

    // kind 0 applies action 7, kind 1 applies action 8
    @Override
    public Object invoke() {
        int kind = this.kind;
        TorraVo.Task task;
        if(kind != 0) {
            if(kind != 1) {
                throw null;
            } else {
                PageBridge.showToast(PageBridge.INSTANCE, "观赛30分钟后可领", 0, 2);
                // outer must be a ViewState; its payload supplies the card id and, through
                // holder.owner, the TorraVo that applies the action.
                task = ((ViewState)this.outer).payload;
                ((TorraVo)task.holder.owner).applyAction(task.cardId, 8, 1);
                return Unit.INSTANCE;
            }
        } else {
            PageBridge.showToast(PageBridge.INSTANCE, "观赛30分钟后可领", 0, 2);
            task = ((ViewState)this.outer).payload;
            ((TorraVo)task.holder.owner).applyAction(task.cardId, 7, 1);
            return Unit.INSTANCE;
        }
    }

    public ResultHandler(int kind, Object outer) {
        super(0);
        this.kind = kind;
        this.outer = outer;
    }
}
