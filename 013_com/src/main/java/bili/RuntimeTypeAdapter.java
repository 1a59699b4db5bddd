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
        TypeAdapter typeAdapter;
        TypeAdapter typeAdapter2 = this.delegate;
        Type type2 = this.type;
        // Only an Object, type-variable or plain Class declaration is swapped for the value's
        // runtime class; a null value keeps the declared type.
        if (value != null && (type2 == Object.class || (type2 instanceof TypeVariable) || (type2 instanceof Class))) {
            type2 = value.getClass();
        }
        // The runtime adapter wins unless it is reflective and the declared one is not
        if (type2 != this.type && (!((typeAdapter = this.gson.getAdapter(TypeToken.get(type2))) instanceof ReflectiveTypeAdapterFactory.Adapter) || this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
            typeAdapter2 = typeAdapter;
        }
        typeAdapter2.write(jsonWriter, value);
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
