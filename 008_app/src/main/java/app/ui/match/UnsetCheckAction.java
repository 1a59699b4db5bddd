/*
 * Zero-argument predicate that reports true only while the selectedIndex reached through four
 * owner levels from the RatingCommentStore equals -1. Any index of 0 or more yields false.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnsetCheckAction extends Lambda implements Function0 {
    public final RatingCommentStore owner;

    public UnsetCheckAction(RatingCommentStore ratingCommentStore) {
        super(0);
        this.owner = ratingCommentStore;
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(this.owner.owner.owner.owner.selectedIndex == -1);
    }
}
