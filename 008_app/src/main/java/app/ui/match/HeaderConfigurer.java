/*
 * Makes the header image cover its parent absolutely and uses the selected entry's title from the
 * mode state as the image source. It also draws a 0.5-wide solid border.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Border;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.ImageAttr;

public final class HeaderConfigurer extends Lambda implements Function1 {
    public final HeaderBinder host;

    public HeaderConfigurer(HeaderBinder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object receiver$0) {
        ImageAttr receiver = (ImageAttr) receiver$0;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.positionAbsolute();
        // positionAbsolute comes first so that the zero insets on all four sides stretch the image
        // over the whole parent.
        receiver.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
        // The mode state comes from BattleModeFragment on the outer object four host steps up from
        // this configurer.
        ModeState modeState = BattleModeFragment.getModeState(this.host.host.host.host.outer);
        String title = null;
        if (modeState != null) {
            ListEntry entry = modeState.getSelectedEntry();
            if (entry != null) {
                title = entry.title;
            }
        }
        // A missing mode state, no selected entry or a null title all give an empty source instead
        // of null.
        if (title == null) {
            title = "";
        }
        receiver.src(title);
        receiver.border(new Border(0.5f, Border.Style.SOLID, new Color(4283256922L)));
        return Unit.INSTANCE;
    }
}
