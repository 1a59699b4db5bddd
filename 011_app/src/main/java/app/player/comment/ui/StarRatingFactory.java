/*
 * Defines a component that draws a row of stars. createAttributes supplies a StarRatingConfig, and
 * createEvent supplies a StarRatingEvent. body returns a block that styles the container with
 * StarRowStyler and adds one child per star. The star count is read from the config's starNum
 * delegate when that block runs.
 */
package app.player.comment.ui;

import app.view.node.Attributes;
import app.view.node.Component;
import app.view.node.FloatArrays;
import app.view.node.ViewContainer;
import app.ui.plugins.EventPlugin;

public final class StarRatingFactory extends Component {
    public static final StarRatingConfig getStarConfig(StarRatingFactory starRatingFactory) {
        // The cast relies on the attributes being the StarRatingConfig that createAttributes
        // returns.
        return (StarRatingConfig) starRatingFactory.getAttributes();
    }

    @Override // app.view.node.Component
    public Attributes createAttributes() {
        return new StarRatingConfig();
    }

    @Override // app.view.node.Component
    public EventPlugin createEvent() {
        return new StarRatingEvent();
    }

    @Override // app.view.node.Component
    public h.p.b.b<ViewContainer<?, ?>, h.m> body() {
        final class ChangeOwner extends h.p.c.j implements h.p.b.b {
            @Override // h.p.b.b
            public Object a(Object obj) {
                ViewContainer container = (ViewContainer) obj;
                if (container == null) {
                    // A null container throws before any styling or children are applied.
                    h.p.c.i.a("receiver$0");
                    throw null;
                }
                container.attr(StarRowStyler.INSTANCE);
                StarRatingConfig starConfig = StarRatingFactory.getStarConfig(StarRatingFactory.this);
                // For a count of 5, the loop below adds five StarItemBlock children; a count of 0
                // or less adds none.
                int intValue = ((Number) starConfig.starNumStore.a(starConfig, StarRatingConfig.delegatedProperties[0])).intValue();
                // one child per configured star
                for (int i = 0; i < intValue; i++) {
                    // Each StarItemBlock is given this body block, not the factory.
                    FloatArrays.view(container, new StarItemBlock(this));
                }
                return h.m.a;
            }

            public ChangeOwner() {
                super(1);
            }
        }

        return new ChangeOwner();
    }
}
