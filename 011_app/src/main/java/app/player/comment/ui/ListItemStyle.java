/*
 * Singleton event block for the image that ImageLoader2 adds. It registers ListItemBackground as
 * the click handler.
 */
package app.player.comment.ui;

import app.main.framework.dsl.view.ImageEvent;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListItemStyle extends Lambda<Unit> implements Function1<ImageEvent, Unit> {
    public static final ListItemStyle INSTANCE = new ListItemStyle();

    public ListItemStyle() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ImageEvent imageEvent) {
        apply(imageEvent);
        return Unit.INSTANCE;
    }

    public final void apply(ImageEvent imageEvent) {
        if (imageEvent != null) {
            // ListItemBackground is a singleton, so every image this block is applied to shares
            // the same click handler instance.
            imageEvent.click(ListItemBackground.INSTANCE);
        } else {
            // A null event ends the call with an exception.
            i.a("receiver$0");
            throw null;
        }
    }
}
