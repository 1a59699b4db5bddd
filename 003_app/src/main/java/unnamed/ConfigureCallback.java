/*
 * Runs one of two checks on the RankTeamInfo of the RankDataUtil nine parent links above the
 * ListContainer owner. Kind 0 passes the team info's text and an empty string to m.p.c.h.a and
 * negates the result. Kind 1 checks the count, and any other kind throws a NullPointerException.
 */
package unnamed;

import app.rank.ui.RankDataUtil;
import app.rank.ui.RankTeamInfo;
import app.rank.ui.ListContainer;

public final class ConfigureCallback extends m.p.c.i implements m.p.b.a {
    public final int kind;
    public final Object owner;

    public ConfigureCallback(int kind, Object owner) {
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
            // True when the team info's count is not zero
            RankDataUtil data = ((ListContainer) this.owner).parent.parent.parent.parent.parent.parent.parent.parent.parent;
            if (data != null) {
                RankTeamInfo teamInfo = RankDataUtil.getTeamInfo(data);
                if (teamInfo != null) {
                    count = teamInfo.count;
                    value = count;
                }
            }
            // A missing data holder, team info or count leaves count null, and that still yields
            // true; for example, a count of 4 gives true, and only 0 gives false.
            if (count != null && count.intValue() == 0) {
                result = false;
            }
            return result;
        }
        // True when the team info's text is not empty
        RankDataUtil data = ((ListContainer) this.owner).parent.parent.parent.parent.parent.parent.parent.parent.parent;
        if (data != null) {
            RankTeamInfo teamInfo = RankDataUtil.getTeamInfo(data);
            if (teamInfo != null) {
                value = teamInfo.getText();
            }
        }
        // If the data holder or team info is missing, value stays null, and null is what is passed
        // to m.p.c.h.a.
        return !m.p.c.h.a(value, (Object) "");
    }
}
