/*
 * Event object for a dialog with two no-argument callbacks, onConfirm and onCancel; each stays
 * null until a caller assigns it.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeEvent;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DialogCallbacks extends ComposeEvent {
    public Function0<Unit> onConfirm;
    public Function0<Unit> onCancel;
}
