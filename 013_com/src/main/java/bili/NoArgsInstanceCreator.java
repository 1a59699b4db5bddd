package bili;

import java.lang.reflect.Type;

public class NoArgsInstanceCreator<T> implements InstanceCreator<T> {
    public final ConstructorFactory constructorFactory;
    public final Class<?> rawType;
    public final Type type;

    public NoArgsInstanceCreator(ScoreRowState row, Class<?> rawType, Type type) {
        this.rawType = rawType;
        this.type = type;
        constructorFactory = ConstructorFactory.create();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createInstance() {
        // Any construction failure is rethrown unchecked, with the full generic type in the
        // message.
        try {
            return (T) constructorFactory.newInstance(rawType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + type + ". "
                    + "Register an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }
}
