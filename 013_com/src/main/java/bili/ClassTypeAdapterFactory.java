/*
 * Gson factory that serves one delegate adapter for a whole class hierarchy. create returns an
 * adapter only when the requested type is rawType or a subtype of it. That adapter writes straight
 * through the delegate and, on read, checks that the delegate's result fits the requested type.
 */
package bili;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class ClassTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapter delegate;
    public final Class rawType;

    public ClassTypeAdapterFactory(Class rawType, TypeAdapter delegate) {
        this.rawType = rawType;
        this.delegate = delegate;
    }

    @Override
    public <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> type) {
        Class<? super T2> requested = type.getRawType();
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to the
        // next factory.
        if (!this.rawType.isAssignableFrom(requested)) {
            return null;
        }

        return new TypeAdapter<T2>() {
            @Override
            public void write(JsonWriter out, T2 value) throws IOException {
                ClassTypeAdapterFactory.this.delegate.write(out, value);
            }

            @Override
            public T2 read(JsonReader in) throws IOException, MalformedURLException, UnknownHostException {
                Object result = ClassTypeAdapterFactory.this.delegate.read(in);
                // A null result passes unchecked. For example, if rawType is Number, Integer is
                // requested and the delegate reads a Double, this throws JsonSyntaxException.
                if (result != null && !requested.isInstance(result)) {
                    throw new JsonSyntaxException("Expected a " + requested.getName() + " but was " + result.getClass().getName());
                } else {
                    return (T2) result;
                }
            }
        };
    }

    @Override
    public String toString() {
        return "Factory[typeHierarchy=" + rawType.getName() + ",adapter=" + delegate + "]";
    }
}
