/*
 * Adds one image child to a container through ItemsAdapterHandler, which styles it with
 * IconImageSetup. The RankDataModel link kept here is part of the chain those lambdas walk to find
 * the record that supplies the icon URL.
 */
package app.rank.ui;

import com.example.framework.ui.base.ViewDsl;
import com.example.framework.ui.container.ViewContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScrollSetup extends Lambda implements Function1 {
    public final RankDataModel parent;

    public ScrollSetup(RankDataModel rankDataModel) {
        super(1);
        this.parent = rankDataModel;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ViewContainer container = (ViewContainer) obj;
        if (container != null) {
            ViewDsl.image(container, new ItemsAdapterHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
