/*
 * Marks a field with a string name that is kept at runtime for reflection; the name defaults to
 * empty.
 */
package com.jalnovel.gcloud.gem.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FieldName
{
    public String value() default "";
}
