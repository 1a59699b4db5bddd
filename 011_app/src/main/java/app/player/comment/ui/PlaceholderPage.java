/*
 * Event type with no fields or behavior beyond those of ComposeEvent.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.ComposeEvent;

public final class PlaceholderPage extends ComposeEvent {
    public PlaceholderPage() {
    }
}
