/*
 * Answers a yes/no question about how many card items a TorraVo holds. It reads the owner reached
 * through the ActionHolder in outer, gets that card's state and its item list, and reports whether
 * the list size passes a limit chosen by kind. The answer is boxed as a Boolean to fit the
 * no-argument Function0 interface.
 */
package unnamed;

import app.torravo.ActionHolder;
import app.torravo.CardItem;
import app.torravo.TorraVo;
import app.torravo.TorraVoState;
import app.common.ListChange;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyChangesLambda extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke; only 0 and 1 are handled.
     */
    public final int kind;
    public final Object outer;

    // kind 0 checks for more than 6 items, kind 1 for more than 7
    @Override
    public Object invoke() {
        int kind = this.kind;
        ListChange<CardItem> items;
        TorraVoState state;
        boolean exceeded = false;
        Integer count;
        if(kind != 0) {
            if(kind != 1) {
                // Any kind other than 0 or 1 ends in an exception thrown here.
                throw null;
            } else {
                count = null;
                // outer must be an ActionHolder, else this cast fails.
                TorraVo card = (TorraVo)((ActionHolder)this.outer).payload.source.owner;
                if(card != null) {
                    state = TorraVo.getState(card);
                    if(state != null) {
                        items = state.getItems();
                        if(items != null) {
                            count = Integer.valueOf(items.size());
                        }
                    }
                }

                // Strictly greater: exactly 7 items leaves the result false, while 8 items makes
                // it true.
                if(count.intValue() > 7) {
                    exceeded = true;
                }

                return Boolean.valueOf(exceeded);
            }
        } else {
            count = null;
            TorraVo card = (TorraVo)((ActionHolder)this.outer).payload.source.owner;
            if(card != null) {
                state = TorraVo.getState(card);
                if(state != null) {
                    items = state.getItems();
                    if(items != null) {
                        count = Integer.valueOf(items.size());
                    }
                }
            }

            // Example: 7 items gives true here, while kind 1 returns false for the same list.
            if(count.intValue() > 6) {
                exceeded = true;
            }

            return Boolean.valueOf(exceeded);
        }
    }

    public ApplyChangesLambda(int kind, Object outer) {
        super(0);
        this.kind = kind;
        this.outer = outer;
    }
}
