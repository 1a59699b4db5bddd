/*
 * Sets a StarRatingConfig's spacing to 1.11 and its radius to 6.5. It then copies the star count
 * from the page's RatingState into the config's starNum delegate.
 */
package app.player.comment.ui;

public final class StarConfigBlock extends h.p.c.j implements h.p.b.b {
    public final StarRatingSetup owner;

    @Override // h.p.b.b
    public Object a(Object obj) {
        StarRatingConfig starRatingConfig = (StarRatingConfig) obj;
        if (starRatingConfig != null) {
            starRatingConfig.starSpacing = 1.11f;
            starRatingConfig.starRadius = 6.5f;
            // The RatingState is fetched through TypeAdapterFactory for the outer object three
            // owner links up.
            RatingState ratingState = TypeAdapterFactory.getRatingState(this.owner.owner.owner.outer);
            // The count is read through starNumDelegate with RatingState's first property
            // descriptor. It is written through starNumStore with
            // StarRatingConfig.delegatedProperties[0]. For example, a state count of 4 sets
            // starNum to 4, and StarRatingFactory.body reads that value from its config to add
            // four star children.
            int intValue = ((Number) ratingState.starNumDelegate.a(ratingState, RatingState.delegatedProperties[0])).intValue();
            StarRatingConfig starRatingConfig2 = starRatingConfig;
            starRatingConfig.starNumStore.a(starRatingConfig2, StarRatingConfig.delegatedProperties[0], Integer.valueOf(intValue));
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }

    public StarConfigBlock(StarRatingSetup starRatingSetup) {
        super(1);
        this.owner = starRatingSetup;
    }
}
