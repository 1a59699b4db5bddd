/*
 * A Gson type adapter factory that honors @JsonAdapter on classes. It instantiates the class named
 * by the annotation through ConstructorConstructor and turns it into a null-safe TypeAdapter. A
 * TypeAdapter is used as is, and a factory is asked for the target type. A serializer or
 * deserializer is wrapped in a TreeTypeAdapter.
 */
package bili;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class JsonAdapterFactory implements TypeAdapterFactory {
  public final ConstructorConstructor constructorConstructor;

  public JsonAdapterFactory(ConstructorConstructor constructorConstructor) {
    this.constructorConstructor = constructorConstructor;
  }

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> targetType) {
    // Only the raw class is inspected, so every parameterization of an annotated class gets the
    // same adapter, and annotations on fields are not read here. Returning null lets Gson try its
    // other factories.
    Class<? super T> rawType = targetType.getRawType();
    JsonAdapter annotation = rawType.getAnnotation(JsonAdapter.class);
    if (annotation == null) {
      return null;
    }

    return (TypeAdapter<T>) resolveAdapter(constructorConstructor, gson, targetType, annotation);
  }

  public TypeAdapter<?> resolveAdapter(ConstructorConstructor constructorConstructor, Gson gson, TypeToken<?> type,
      JsonAdapter annotation) {
    Class<?> value = annotation.value();
    TypeToken<?> typeToken = TypeToken.get(value);
    // A fresh instance of the named class is constructed on every call, so instances are never
    // shared between target types.
    Object instance = constructorConstructor.get(typeToken).construct();

    TypeAdapter<?> typeAdapter;
    if (instance instanceof TypeAdapter) {
      typeAdapter = (TypeAdapter<?>) instance;
    } else if (instance instanceof TypeAdapterFactory) {
      typeAdapter = ((TypeAdapterFactory) instance).create(gson, type);
    } else if (instance instanceof JsonSerializer
        || instance instanceof JsonDeserializer) {
      // An instance that implements only one of the two interfaces passes null for the other role.
      JsonSerializer<?> serializer = instance instanceof JsonSerializer
          ? (JsonSerializer<?>) instance
          : null;
      JsonDeserializer<?> deserializer = instance instanceof JsonDeserializer
          ? (JsonDeserializer<?>) instance
          : null;
      typeAdapter = new TreeTypeAdapter(serializer, deserializer, gson, type, null);
    } else {
      throw new IllegalArgumentException("@JsonAdapter value must be TypeAdapter, TypeAdapterFactory,"
          + " JsonSerializer or JsonDeserializer reference.");
    }

    // A factory may return null for the type, and then null is returned unwrapped. Otherwise
    // nullSafe handles JSON null on both read and write, so the adapter itself never sees null.
    if (typeAdapter != null) {
      typeAdapter = typeAdapter.nullSafe();
    }
    return typeAdapter;
  }
}
