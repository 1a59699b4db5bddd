/*
 * Singleton primitive descriptor for kotlin.Boolean with the BOOLEAN kind, shared through
 * INSTANCE.
 */
package bili;

public final class BooleanTypeDescriptor extends PrimitiveDescriptor {
    public static final BooleanTypeDescriptor INSTANCE;

    static {
        BooleanTypeDescriptor booleanTypeDescriptor = new BooleanTypeDescriptor();
        INSTANCE = booleanTypeDescriptor;
    }

    public BooleanTypeDescriptor() {
        super("kotlin.Boolean", PrimitiveKind.BOOLEAN.INSTANCE, null);
    }
}
