package bili;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Creates empty EnumSets. elementType must be parameterized with a Class as its first argument, as
 * in EnumSet<Color>. A wildcard or type variable throws JsonIOException.
 */
public class EnumSetConstructor implements ObjectConstructor {
    public final Type elementType;

    public EnumSetConstructor(ConstructorConstructor constructorConstructor, Type elementType) {
        this.elementType = elementType;
    }

    @Override
    public Object construct() {
        Type type = this.elementType;
        if (type instanceof ParameterizedType) {
            Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (typeArgument instanceof Class) {
                return EnumSet.noneOf((Class) typeArgument);
            }
            throw new JsonIOException("Invalid EnumSet type: " + this.elementType.toString());
        }
        throw new JsonIOException("Invalid EnumSet type: " + this.elementType.toString());
    }
}
