/*
 * Runtime-visible annotation for fields and methods that carries a required string and optional
 * alternate strings, empty by default.
 */
package bili;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD,
        ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Alias {
    String value();

    String[] alternate() default {};
}
