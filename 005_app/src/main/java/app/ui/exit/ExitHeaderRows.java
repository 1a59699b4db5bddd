/*
 * Builds one header row. It passes HeaderRowsStyle to the receiver, then creates a text element of
 * type n.b.a.a.m.t and fills it with the detainment screen's count as text. Before and after the
 * text is set, the element goes through helper calls that use the receiver's c_2 and j() together
 * with color constants.
 */
package app.ui.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitHeaderRows extends Lambda implements Function1 {
    public final DetainmentScreenBinder owner;

    public ExitHeaderRows(DetainmentScreenBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        n.b.a.a.m.o_2 $receiver = (n.b.a.a.m.o_2) object;
        if ($receiver != null) {
            $receiver.b(HeaderRowsStyle.INSTANCE);
            n.b.a.a.m.t $receiver3 = new n.b.a.a.m.t();
            n.a.a.a.a.a($receiver3, $receiver.c_2, "", 4294967295L);
            $receiver3 = n.a.a.a.a.a((n.b.a.a.m.k) $receiver.j(), $receiver3);
            $receiver3.a($receiver.c_2);
            StringBuilder stringBuilder = new StringBuilder();
            // The count is read from the DetainmentScreen at owner.owner.val$d, two links up.
            stringBuilder.append(DetainmentScreen.getCount((DetainmentScreen) owner.owner.val$d.component));
            // Appending the empty string leaves only the count's decimal text, so a count of 3
            // becomes "3".
            stringBuilder.append("");
            $receiver3.b(stringBuilder.toString());
            // This is the same color literal that CardTextStyle uses for its background.
            $receiver3.b(new n.b.a.a.a.j(4294962519L));
            $receiver3 = n.a.a.a.a.a((n.b.a.a.m.k) $receiver.j(), $receiver3);
            n.a.a.a.a.a($receiver3, $receiver.c_2, "", 4294967295L);
            ((n.b.a.a.m.k) $receiver.j()).a($receiver3);
            return Unit.INSTANCE;
        }
        o.r.c.h.a("");
        throw null;
    }
}
