/*
 * Runs, with no argument, the action for a StatsLoader. It reports action 7 with the loader's mode
 * for the current page. When the mode is 1, it also opens the link from card item 6 with the
 * card's texts and ids, then stores that link's url. The card is found by climbing six owner
 * fields to the shared holder, and any missing root, state or item turns the related value into
 * null or an empty string rather than failing.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PageStatsUpdater extends Lambda implements Function0 {
    /**
     * The loader whose mode is the flag ThresholdFlagHandler passes in (2, 1 or 0 there).
     */
    public final StatsLoader owner;

    public PageStatsUpdater(StatsLoader statsLoader) {
        super(0);
        this.owner = statsLoader;
    }

    @Override
    public Object invoke() {
        CardRoot root = (CardRoot) this.owner.owner.owner.owner.owner.owner.holder.value;
        CardState state;
        String pageId;
        // A missing page id is reported as an empty string.
        if (root == null || (state = CardRoot.stateOf(root)) == null || (pageId = state.pageId) == null) {
            pageId = "";
        }
        if (root != null) {
            // Reported for every mode, before the mode check below.
            root.handleAction(pageId, 7, this.owner.mode);
        }
        StatsLoader loader = this.owner;
        // Only mode 1, the target-reached flag from ThresholdFlagHandler, opens the link; modes 0
        // and 2 stop after the report.
        if (loader.mode == 1) {
            // loader.owner with five owner hops reaches the same holder as the six hops from this.
            CardRoot cardRoot = (CardRoot) loader.owner.owner.owner.owner.owner.holder.value;
            String extraInfo = null;
            CardState itemState;
            c.b.a.a.k.f.d_2<CardItem> items;
            CardItem item;
            String url;
            if (cardRoot != null && (itemState = (CardState) cardRoot.j()) != null && (items = itemState.getItems()) != null
                    && (item = items.get(6)) != null) {
                url = item.url;
            } else {
                url = null;
            }
            c.b.a.a.a.a titleRoot = (CardRoot) this.owner.owner.owner.owner.owner.owner.holder.value;
            CardState titleState;
            String title;
            if (titleRoot != null && (titleState = (CardState) titleRoot.j()) != null) {
                // Title and subtitle are the delegated properties at indexes 2 and 3 of
                // CardState.properties.
                title = (String) titleState.titleDelegate.getValue(titleState, CardState.properties[2]);
            } else {
                title = null;
            }
            c.b.a.a.a.a subtitleRoot = (CardRoot) this.owner.owner.owner.owner.owner.owner.holder.value;
            CardState subtitleState;
            String subtitle;
            if (subtitleRoot != null && (subtitleState = (CardState) subtitleRoot.j()) != null) {
                subtitle = (String) subtitleState.subtitleDelegate.getValue(subtitleState, CardState.properties[3]);
            } else {
                subtitle = null;
            }
            c.b.a.a.a.a summaryRoot = (CardRoot) this.owner.owner.owner.owner.owner.owner.holder.value;
            CardState summaryState;
            String summary;
            if (summaryRoot != null && (summaryState = (CardState) summaryRoot.j()) != null) {
                summary = summaryState.getSummary();
            } else {
                summary = null;
            }
            c.b.a.a.a.a moduleRoot = (CardRoot) this.owner.owner.owner.owner.owner.owner.holder.value;
            CardState moduleState;
            String moduleId;
            if (moduleRoot != null && (moduleState = (CardState) moduleRoot.j()) != null) {
                moduleId = moduleState.moduleId;
            } else {
                moduleId = null;
            }
            c.b.a.a.a.a pageRoot = (CardRoot) this.owner.owner.owner.owner.owner.owner.holder.value;
            CardState pageState;
            String linkPageId;
            if (pageRoot != null && (pageState = (CardState) pageRoot.j()) != null) {
                linkPageId = pageState.pageId;
            } else {
                linkPageId = null;
            }
            c.b.a.a.a.a sourceRoot = (CardRoot) this.owner.owner.owner.owner.owner.owner.holder.value;
            CardState sourceState;
            String sourceId;
            if (sourceRoot != null && (sourceState = (CardState) sourceRoot.j()) != null) {
                sourceId = sourceState.sourceId;
            } else {
                sourceId = null;
            }
            c.b.a.a.a.a extraRoot = (CardRoot) this.owner.owner.owner.owner.owner.owner.holder.value;
            if (extraRoot != null) {
                CardState extraState = (CardState) extraRoot.j();
                if (extraState != null) {
                    extraInfo = extraState.extraInfo;
                }
            }
            if (cardRoot != null) {
                // Any of these eight arguments may be null; openLink is skipped only when cardRoot
                // is null.
                cardRoot.openLink(url, title, subtitle, summary, moduleId, linkPageId, sourceId, extraInfo);
            }
            // The url is read again from item 6 and stored as an empty string when any link in the
            // chain is missing.
            CardRoot urlRoot = (CardRoot) this.owner.owner.owner.owner.owner.owner.holder.value;
            CardState urlState;
            c.b.a.a.k.f.d_2<CardItem> urlItems;
            CardItem urlItem;
            String itemUrl;
            if (urlRoot == null || (urlState = (CardState) urlRoot.j()) == null || (urlItems = urlState.getItems()) == null
                    || (urlItem = urlItems.get(6)) == null || (itemUrl = urlItem.url) == null) {
                itemUrl = "";
            }
            if (urlRoot != null) {
                urlRoot.setUrl(itemUrl);
            }
        }
        return Unit.INSTANCE;
    }
}
