package bili;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the type adapter, adapter factory, serializer or deserializer class
 * to use for the annotated type or field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface JsonAdapter {
  // Must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer class.
  Class<?> value();
}
