package app.ui.match;

import app.widget.panel.PanelView;

/**
 * Builder lambda that nests the result text styler, which reads the settlement view model through
 * this lambda's owner.
 */
public final class ResultTextInit extends t.p.c.k implements t.p.b.b {
    public final ResultTextHost resultOwner;

    @Override
    public Object a(Object obj) {
        s.b.a.a.a.r receiver$0 = (PanelView) obj;
        if (receiver$0 != null) {
            receiver$0.b(new ResultTextStyler(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public ResultTextInit(ResultTextHost resultTextHost) {
        super(1);
        this.resultOwner = resultTextHost;
    }
}
