/*
 * Styles an 18 by 18 icon with a small left margin, scaled to cover its box. The URL comes from
 * the record RankDataUtil reads off the holder twelve parent links up. If any link in that path is
 * missing (the holder, the record or its iconUrl), the source becomes "" instead of failing.
 */
package app.rank.ui;

import com.example.framework.ui.base.ViewDsl;
import com.example.framework.ui.view.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IconImageSetup extends Lambda implements Function1 {
    public final ItemsAdapterHandler parent;

    public IconImageSetup(ItemsAdapterHandler itemsAdapterHandler) {
        super(1);
        this.parent = itemsAdapterHandler;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        RankDataRecord record;
        String iconUrl;
        ImageAttr imageAttr = (ImageAttr) obj;
        if (imageAttr != null) {
            imageAttr.size(18.0f, 18.0f);
            imageAttr.marginLeft(2.3f);
            imageAttr.resizeCover();
            // The chain passes through ItemsAdapterHandler, ScrollSetup and RankDataModel, then
            // further enclosing lambdas, to the shared data holder.
            RankDataUtil rankDataUtil = this.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent;
            String str = "";
            if (!(rankDataUtil == null || (record = RankDataUtil.record(rankDataUtil)) == null || (iconUrl = record.iconUrl) == null)) {
                str = iconUrl;
            }
            ViewDsl.src(imageAttr, str, false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
