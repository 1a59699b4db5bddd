/*
 * Handles a click in two steps. It first calls the optional onGuessLotteryClick callback from the
 * ExitDialogConfig of the SystemIndex64Creator reached through the owner chain, then asks that
 * creator to open a page. The callback is skipped if the creator, its config or the callback is
 * null, but openPage runs on every non-null click.
 */
package app.ui.exit;

import app.ui.game.main.model.ExitDialogConfig;
import app.ui.kit.dsl.base.event.ClickEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GuessLotteryClickAction extends Lambda implements Function1 {
    public final GuessLotteryBinder owner;

    public GuessLotteryClickAction(GuessLotteryBinder guessLotteryBinder) {
        super(1);
        this.owner = guessLotteryBinder;
    }

    @Override
    public Object invoke(Object obj) {
        if (((ClickEvent) obj) != null) {
            // Five owner hops reach capturedOwner, whose element holds the creator; the openPage
            // call below reads it again instead of reusing this local.
            SystemIndex64Creator creator = (SystemIndex64Creator) this.owner.owner.owner.owner.owner.capturedOwner.element;
            if (creator != null) {
                ExitDialogConfig config = SystemIndex64Creator.getConfig(creator);
                if (config != null) {
                    Function0<Unit> callback = config.onGuessLotteryClick;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            }
            // "Guesslottery" is the name of the page to open
            SystemIndex64Creator.openPage((SystemIndex64Creator) this.owner.owner.owner.owner.owner.capturedOwner.element, "Guesslottery");
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
