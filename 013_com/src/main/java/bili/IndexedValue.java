/*
 * Slot that also carries a value next to the index and item passed to Slot.
 */
package bili;

public final class IndexedValue extends Slot {
    public final Object value;

    public IndexedValue(ContainerBuilder containerBuilder, Object value, int index, Object item) {
        super(index, item);
        this.value = value;
    }
}
