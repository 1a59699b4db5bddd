package bili;

/**
 * An item of a video, with the label it is logged under.
 */
public abstract class ItemModel<T> {
    /**
     * Not final, so it can be set after construction. It is null until then.
     */
    public String label;
}
