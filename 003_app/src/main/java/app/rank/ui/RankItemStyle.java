/*
 * Styles one ranking item's label: a left margin and letter-spaced 10-unit text. RankDataUtil
 * picks the colour from the entry's type, and the entry's value becomes the text. The entry
 * belongs to the RankModel four parent links up, reached through ItemClickHandler, ItemListSetup
 * and RankListSetup.
 */
package app.rank.ui;

import com.example.framework.ui.base.Color;
import com.example.framework.ui.view.TextAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankItemStyle extends Lambda implements Function1 {
    public final ItemClickHandler parent;

    public RankItemStyle(ItemClickHandler itemClickHandler) {
        super(1);
        this.parent = itemClickHandler;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        TextAttr textAttr = (TextAttr) obj;
        if (textAttr != null) {
            textAttr.marginLeft(10.0f);
            textAttr.letterSpacing(0.5f);
            textAttr.fontSize(10.0f);
            // The RankModel is used twice: its entry gives the type, and its own parent chain
            // leads on to the holder passed to itemColor.
            RankModel rankModel = this.parent.parent.parent.parent;
            // When this entry is null, the colour lookup receives type 0.
            RankEntry rankEntry = rankModel.entry;
            // The text colour depends on the entry's type
            textAttr.color(new Color(RankDataUtil.itemColor(
                    rankModel.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent,
                    rankEntry != null ? rankEntry.type : 0)));
            // The entry is read again for the text. A null entry or a null value gives an empty
            // label; for example, value 120 shows 120, and null shows nothing.
            RankEntry rankEntry2 = this.parent.parent.parent.parent.entry;
            String str = "";
            String value;
            if (!(rankEntry2 == null || (value = rankEntry2.value) == null)) {
                str = value;
            }
            textAttr.text(str);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
