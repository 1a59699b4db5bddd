/*
 * A Gson ObjectConstructor that creates rawType through UnsafeAllocator, which allocates an
 * instance without running any constructor. Fields of the result keep their default zero or null
 * values until Gson fills them.
 */
package bili;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public class NoArgsInstanceCreator<T> implements ObjectConstructor<T> {
    public final UnsafeAllocator constructorFactory;
    public final Class<?> rawType;
    public final Type type;

    public NoArgsInstanceCreator(ConstructorConstructor row, Class<?> rawType, Type type) {
        this.rawType = rawType;
        this.type = type;
        // The ConstructorConstructor argument is not kept; the shared allocator is used instead.
        constructorFactory = UnsafeAllocator.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        try {
            return (T) constructorFactory.newInstance(rawType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + type + ". "
                    + "Register an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }
}
