/*
 * Singleton descriptor for kotlin.collections.Map.Entry with the ENTRY kind. The static block adds
 * key, then value, after the field initializers above it have set INSTANCE.
 */
package bili;

public final class MapEntryDescriptor extends ContainerDescriptor {
    public static final MapEntryDescriptor INSTANCE = new MapEntryDescriptor();
    public static final ElementKind.ENTRY KIND = ElementKind.ENTRY.INSTANCE;

    static {
        ContainerDescriptor.addElement$default(INSTANCE, "key", false, 2, null);
        ContainerDescriptor.addElement$default(INSTANCE, "value", false, 2, null);
    }

    public MapEntryDescriptor() {
        super("kotlin.collections.Map.Entry", null, 2);
    }

    @Override
    public DescriptorKind getKind() {
        return KIND;
    }
}
