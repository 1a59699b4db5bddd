/*
 * Marks classes whose instances, held in a field, LeakReleaseUtil also clears recursively; kept at
 * runtime for reflection.
 */
package com.tencent.tga.liveplugin.base.util.releaseLeak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface AnnotationReleaseLeak {

}
