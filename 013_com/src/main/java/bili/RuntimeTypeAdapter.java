/*
 * Gson type adapter that writes with the adapter for the value's runtime class when the declared
 * type is Object, a type variable or a Class. Reading always uses the declared adapter.
 */
package bili;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type type;

    @Override
    public void write(JsonWriter jsonWriter, T value) throws IOException {
        TypeAdapter runtimeTypeAdapter;
        TypeAdapter chosen = this.delegate;
        Type runtimeType = this.type;
        // A null value keeps the declared type, so nulls are written by the delegate.
        if (value != null && (runtimeType == Object.class || (runtimeType instanceof TypeVariable) || (runtimeType instanceof Class))) {
            runtimeType = value.getClass();
        }
        // The runtime adapter wins unless it is reflective and the declared one is not
        if (runtimeType != this.type && (!((runtimeTypeAdapter = this.gson.getAdapter(TypeToken.get(runtimeType))) instanceof ReflectiveTypeAdapterFactory.Adapter) || this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
            chosen = runtimeTypeAdapter;
        }
        chosen.write(jsonWriter, value);
    }

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> typeAdapter, Type type) {
        this.gson = gson;
        this.delegate = typeAdapter;
        this.type = type;
    }

    @Override
    public T read(JsonReader jsonReader) throws IOException, MalformedURLException, UnknownHostException {
        return this.delegate.read(jsonReader);
    }
}
