/*
 * Sibling of CardRootBuilder under the same CardContainerBuilder: it gives the child a
 * CardStyleInit block, so that child's image is laid out and sourced by card type.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardRootInit extends Lambda implements Function1 {
    public final CardContainerBuilder owner;

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.a.o sink = (c.b.a.a.m.g) obj;
        if (sink == null) {
            Intrinsics.a("");
            throw null;
        }
        sink.b(new CardStyleInit(this));
        return Unit.INSTANCE;
    }

    public CardRootInit(CardContainerBuilder o1) {
        super(1);
        this.owner = o1;
    }
}
