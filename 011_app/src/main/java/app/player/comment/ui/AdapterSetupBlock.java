/*
 * Installs an OpenRatingPageAction, bound to this block and to the received DialogCallbacks, as
 * that object's onCancel handler, replacing any handler set before.
 */
package app.player.comment.ui;

public final class AdapterSetupBlock extends h.p.c.j implements h.p.b.b {
    public final ModelSetup owner;

    @Override // h.p.b.b
    public Object a(Object obj) {
        DialogCallbacks dialogCallbacks = (DialogCallbacks) obj;
        if (dialogCallbacks != null) {
            dialogCallbacks.onCancel = new OpenRatingPageAction(this, dialogCallbacks);
            return h.m.a;
        }
        // A null receiver reaches this call and then the throw below, so a() never returns for it.
        h.p.c.i.a("receiver$0");
        throw null;
    }

    public AdapterSetupBlock(ModelSetup modelSetup) {
        super(1);
        this.owner = modelSetup;
    }
}
