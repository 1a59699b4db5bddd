package app.ui.match;

import com.tencent.kuikly.core.reactive.collection.ObservableList;

/**
 * Reactive state for a match panel: two logo strings start empty, three lists start empty.
 */
public final class MatchViewModel extends s.b.a.a.a.n {
    public static final t.s.h[] properties;
    public final t.q.a teamALogo = s.b.a.a.a.i.b("");
    public final t.q.a teamBLogo = s.b.a.a.a.i.b("");
    public final t.q.a timeList = s.b.a.a.a.i.a();
    public final t.q.a canvasAData = s.b.a.a.a.i.a();
    public final t.q.a canvasBData = s.b.a.a.a.i.a();

    // Property metadata for the delegated fields, in declaration order
    static {
        // Index 0 and 1 are logos, 2 timeList, 3 canvasAData, 4 canvasBData; reorder both fields
        // and array together.
        t.s.h[] propertyArray = new t.s.h[5];
        t.p.c.m teamALogoProperty = new t.p.c.m(t.p.c.t_2.a(MatchViewModel.class), "team_a_logo", "getTeam_a_logo()Ljava/lang/String;");
        t.p.c.t_2.a.a(teamALogoProperty);
        propertyArray[0] = teamALogoProperty;
        t.p.c.m teamBLogoProperty = new t.p.c.m(t.p.c.t_2.a(MatchViewModel.class), "team_b_logo", "getTeam_b_logo()Ljava/lang/String;");
        t.p.c.t_2.a.a(teamBLogoProperty);
        propertyArray[1] = teamBLogoProperty;
        t.p.c.m timeListProperty = new t.p.c.m(t.p.c.t_2.a(MatchViewModel.class), "timeList", "getTimeList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        t.p.c.t_2.a.a(timeListProperty);
        propertyArray[2] = timeListProperty;
        t.p.c.m canvasADataProperty = new t.p.c.m(t.p.c.t_2.a(MatchViewModel.class), "canvasAData", "getCanvasAData()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        t.p.c.t_2.a.a(canvasADataProperty);
        propertyArray[3] = canvasADataProperty;
        t.p.c.m canvasBDataProperty = new t.p.c.m(t.p.c.t_2.a(MatchViewModel.class), "canvasBData", "getCanvasBData()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        t.p.c.t_2.a.a(canvasBDataProperty);
        propertyArray[4] = canvasBDataProperty;
        properties = propertyArray;
    }

    public final ObservableList<RoundInfo> getTimeList2() {
        // Reads through properties[2], which is the timeList entry in the static table.
        return (ObservableList) this.timeList.a(this, properties[2]);
    }
}
