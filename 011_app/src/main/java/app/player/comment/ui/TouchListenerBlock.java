/*
 * Registers a TouchHandler, bound to this block and through it to the SheetContentBuilder, as the
 * touch handler of the TouchEvent it receives.
 */
package app.player.comment.ui;

import app.view.node.BaseEvent;
import app.view.widgets.TouchEvent;

public final class TouchListenerBlock extends h.p.c.j implements h.p.b.b {
    public final SheetContentBuilder owner;

    @Override // h.p.b.b
    public Object a(Object obj) {
        // The argument is cast to TouchEvent, so an argument of any other type fails before the
        // null check.
        BaseEvent event = (TouchEvent) obj;
        if (event != null) {
            event.onTouch(new TouchHandler(this));
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }

    public TouchListenerBlock(SheetContentBuilder sheetContentBuilder) {
        super(1);
        this.owner = sheetContentBuilder;
    }
}
