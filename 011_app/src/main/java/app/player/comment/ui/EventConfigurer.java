/*
 * Configures a g.b.a.a.m.c1 node in three steps, each with a callback that keeps this instance:
 * PageBodyBuilder through a(node, ...), PageAttrStyle through b, and FrameEventRegistrar through
 * a. The last of these wires frame events to the page's content height.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventConfigurer extends Lambda implements Function1 {
    /**
     * The nested page callbacks follow this link up to the CommentPageBuilder.
     */
    public final CommentPageBuilder owner;

    public EventConfigurer(CommentPageBuilder jVar) {
        super(1);
        this.owner = jVar;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.c1 c1Var = (g.b.a.a.m.c1) obj;
        if (c1Var != null) {
            c1Var.a(c1Var, new PageBodyBuilder(this));
            c1Var.b(new PageAttrStyle(this));
            c1Var.a(new FrameEventRegistrar(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
