package bili;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Creates empty EnumSets. elementType must be parameterized with a Class as its first argument, as
 * in EnumSet<Color>. A wildcard or type variable throws RuntimeWrapperException.
 */
public class EnumSetConstructor implements InstanceFactory {
    public final Type elementType;

    public EnumSetConstructor(ScoreRowState constructorConstructor, Type elementType) {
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
            throw new RuntimeWrapperException("Invalid EnumSet type: " + this.elementType.toString());
        }
        throw new RuntimeWrapperException("Invalid EnumSet type: " + this.elementType.toString());
    }
}
