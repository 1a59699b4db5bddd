/*
 * Reports a tap on the card entry: reportCardClick sends one fixed event name with the given
 * status code to the shared data reporter, reached through the static companion.
 */
package app.torravo.entry;

import app.core.util.LazyUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.bridge2.DataReporter;

public final class CardEntryAnalytics {
    public static final ClickReporter companion = new ClickReporter((DefaultConstructorMarker) null);

    public static final class ClickReporter {
        public ClickReporter(DefaultConstructorMarker marker) {
        }

        public final void reportCardClick(int statusCode) {
            DataReporter.instance.reportData("JalderelPlayerCardEntryClick", LazyUtil.callbackMethods(Integer.valueOf(statusCode)), true);
        }
    }
}
