/*
 * Copies the text field of the AssetSource found at holder.source, five owners above this setter,
 * into the ItemText scope through setText each time it is invoked.
 */
package app.ui.exit;

/**
 * Sets the item text from the asset source.
 */
public final class ItemTextSetter extends o.r.c.i implements o.r.b.b<ItemText, o.n_2> {

    public final ItemTextBindings owner;

    public ItemTextSetter(ItemTextBindings itemTextBindings) {
        super(1);
        this.owner = itemTextBindings;
    }

    @Override // o.r.b.b
    public final o.n_2 a(ItemText $this$Text) {
        ItemText scope = $this$Text;
        if (scope != null) {
            scope.setText(((AssetSource) this.owner.owner.owner.owner.owner.holder.source).text);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
