package app.torravo.entry;

import app.bridge2.DataReporter;

public final class CardEntryAnalytics {
    public static final ClickReporter companion = new ClickReporter((b.r.c.e) null);

    public static final class ClickReporter {
        public ClickReporter(b.r.c.e marker) {
        }

        /**
         * Reports one click event carrying the given status code.
         */
        public final void reportCardClick(int statusCode) {
            DataReporter.instance.reportData("JalderelPlayerCardEntryClick", a.b.a.a.a.j.a(Integer.valueOf(statusCode)), true);
        }
    }
}
