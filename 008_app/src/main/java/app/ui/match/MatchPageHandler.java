/*
 * An event object that adds a public onSelect callback taking a MatchInfoHolder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.tencent.kuikly.core.base.ComposeEvent;

public final class MatchPageHandler extends ComposeEvent {
    public Function1<? super MatchInfoHolder, Unit> onSelect;
}
