/*
 * Runs one of two checks on the RankDataRecord of the RankDataUtil nine parent links above the
 * PostRequest owner. Kind 0 passes the record's text and an empty string to m.p.c.h.a and negates
 * the result. Kind 1 checks the count, and any other kind throws a NullPointerException.
 */
package unnamed;

import app.rank.ui.RankDataUtil;
import app.rank.ui.RankDataRecord;
import app.rank.ui.PostRequest;

public final class HasTextLambda extends m.p.c.i implements m.p.b.a {
    public final int kind;
    public final Object owner;

    public HasTextLambda(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        Integer count = null;
        Object value = null;
        boolean result = true;
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            // True when the record's count is not zero
            RankDataUtil data = ((PostRequest) this.owner).parent.parent.parent.parent.parent.parent.parent.parent.parent;
            if (data != null) {
                RankDataRecord record = RankDataUtil.getRecord(data);
                if (record != null) {
                    count = record.count;
                    value = count;
                }
            }
            // A missing data holder, record or count leaves count null, and that still yields
            // true; for example, a count of 7 gives true, and only 0 gives false.
            if (count != null && count.intValue() == 0) {
                result = false;
            }
            return result;
        }
        // True when the record's text is not empty
        RankDataUtil data = ((PostRequest) this.owner).parent.parent.parent.parent.parent.parent.parent.parent.parent;
        if (data != null) {
            RankDataRecord record = RankDataUtil.getRecord(data);
            if (record != null) {
                value = record.getText();
            }
        }
        // If the data holder or record is missing, value stays null, and null is what is passed to
        // m.p.c.h.a.
        return !m.p.c.h.a(value, (Object) "");
    }
}
