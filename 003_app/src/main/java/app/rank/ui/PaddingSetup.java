/*
 * Styles a 20 by 20 stretched image with a 10-unit margin on every side, so it takes 40 by 40
 * units of layout space. Its source is the iconUrl of the entry on the object four parent links
 * up.
 */
package app.rank.ui;

import com.example.framework.ui.base.ViewDsl;
import com.example.framework.ui.view.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaddingSetup extends Lambda implements Function1 {
    public final PaddingModel parent;

    public PaddingSetup(PaddingModel paddingModel) {
        super(1);
        this.parent = paddingModel;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ImageAttr imageAttr = (ImageAttr) obj;
        if (imageAttr != null) {
            imageAttr.size(20.0f, 20.0f);
            imageAttr.resizeStretch();
            imageAttr.margin(10.0f, 10.0f, 10.0f, 10.0f);
            // The hops start at PaddingModel and go three links further; that object's entry
            // supplies iconUrl.
            ViewDsl.src(imageAttr, this.parent.parent.parent.parent.entry.iconUrl, false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
