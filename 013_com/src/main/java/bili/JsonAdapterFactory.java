package bili;

public final class JsonAdapterFactory implements TaskFactory {
  public final ScoreRowState constructorConstructor;

  public JsonAdapterFactory(ScoreRowState constructorConstructor) {
    this.constructorConstructor = constructorConstructor;
  }

  @Override
  public <T> TypeAdapter<T> createTask(Gson gson, TypeToken<T> targetType) {
    Class<? super T> rawType = targetType.rawType;
    JsonAdapter annotation = rawType.getAnnotation(JsonAdapter.class);
    if (annotation == null) {
      return null;
    }

    return (TypeAdapter<T>) resolveAdapter(constructorConstructor, gson, targetType, annotation);
  }

  public TypeAdapter<?> resolveAdapter(ScoreRowState constructorConstructor, Gson gson, TypeToken<?> type,
      JsonAdapter annotation) {
    Class<?> value = annotation.value();
    TypeToken<?> typeToken = new TypeToken<>(value);
    // A fresh instance of the named class is made on each call.
    Object instance = constructorConstructor.get(typeToken).construct();

    TypeAdapter<?> typeAdapter;
    if (instance instanceof TypeAdapter) {
      typeAdapter = (TypeAdapter<?>) instance;
    } else if (instance instanceof TaskFactory) {
      typeAdapter = ((TaskFactory) instance).createTask(gson, type);
    } else if (instance instanceof JsonSerializer
        || instance instanceof JsonDeserializer) {
      JsonSerializer<?> serializer = instance instanceof JsonSerializer
          ? (JsonSerializer<?>) instance
          : null;
      JsonDeserializer<?> deserializer = instance instanceof JsonDeserializer
          ? (JsonDeserializer<?>) instance
          : null;
      // A class that is both serializer and deserializer fills both sides; otherwise the missing
      // side is null.
      typeAdapter = new TreeTypeAdapter(serializer, deserializer, gson, type, null);
    } else {
      throw new IllegalArgumentException("@JsonAdapter value must be TypeAdapter, TypeAdapterFactory,"
          + " JsonSerializer or JsonDeserializer reference.");
    }

    // A factory may return null for this type, which is passed on unwrapped.
    if (typeAdapter != null) {
      // Wraps the adapter so null values are written and read as JSON null without reaching it.
      typeAdapter = new NullSafeTypeAdapter(typeAdapter);
    }
    return typeAdapter;
  }
}
