// Stand-in for the maker's page engine (Hippy): marks a view controller's setter of one prop.
package com.tencent.mtt.hippy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HippyControllerProps {
    String STRING = "string";

    String name();

    String defaultType() default "";

    String defaultString() default "";
}
