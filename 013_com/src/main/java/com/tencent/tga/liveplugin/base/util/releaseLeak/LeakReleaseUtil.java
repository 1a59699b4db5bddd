/*
 * Frees an object's references by reflection so the views, adapters and handlers it holds can be
 * collected. releaseLeak is the entry point: it runs doReleaseLeak, which walks the object's own
 * instance fields, detaches child views, list adapters and pending Handler messages, nulls each
 * non-primitive field, and recurses into objects whose class carries AnnotationReleaseLeak. The
 * static hashSet of visited field names is shared across that whole recursion and cleared only
 * after the top-level call finishes, so two passes running at once on different threads would
 * share it.
 */
package com.tencent.tga.liveplugin.base.util.releaseLeak;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.tme.log.TMELog;
import com.tencent.tme.ui.pulltorefresh.library.PullToRefreshListView;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;

public class LeakReleaseUtil {

    /**
     * Field names already recursed into during one pass; keyed by name alone, so two annotated
     * objects held under the same field name in different classes are entered only once.
     */
    public static HashSet<String> hashSet = new HashSet();

    public static void releaseLeak(Object object){
         try{
             TMELog.e("LeakReleaseUtil", "releaseLeak");
             System.out.println("LeakReleaseUtil begin");
             doReleaseLeak(object);
             // Reset so the next pass can recurse into the same field names again.
             hashSet.clear();
             System.out.println("LeakReleaseUtil end");
        }catch (Throwable throwable){
             // Any Throwable, Errors included, is only printed and not rethrown, so callers never
             // see a failure.
             throwable.printStackTrace();
        }
    }

    /**
     * Only non-static fields declared on the object's own class are visited, not inherited ones.
     * Every non-primitive, non-null field is set to null, which fails for final fields and is
     * caught per field.
     */
    public static void doReleaseLeak(Object object){
        Class clazz = object.getClass();
        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            String filedName = field.getName();
            try {
                // Original accessibility is remembered so it can be restored after the field is
                // handled.
                boolean isBack = field.isAccessible();
                if(!isBack){
                    field.setAccessible(true);
                }
                Object fieldObject = field.get(object);

                System.out.println("变量： " + filedName + " = " + fieldObject+ "   type = "+field.getType());

                if(fieldObject!=null) {
                    // Recurse into annotated objects, once per field name
                    if (isReleaseAnnotation(fieldObject) && !hashSet.contains(filedName)) {
                        hashSet.add(filedName);
                        doReleaseLeak(fieldObject);
                    }
                    // AdapterView is excluded because its removeAllViews throws
                    // UnsupportedOperationException.
                    if (fieldObject instanceof ViewGroup && !(fieldObject instanceof AdapterView)) {
                        ((ViewGroup) fieldObject).removeAllViews();
                    }
                    if (fieldObject instanceof PullToRefreshListView) {
                        ((PullToRefreshListView) fieldObject).setAdapter(null);
                    }
                    if(fieldObject instanceof Handler){
                        ((Handler) fieldObject).removeCallbacksAndMessages(null);
                    }
                    // Primitive fields are left alone since set(null) on them would throw; every
                    // object field, Strings and boxed numbers included, is nulled.
                    if (!isBasicClassType(field)) {
                        field.set(object, null);
                    }
                    if(!isBack){
                        field.setAccessible(false);
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isBasicClassType(Field field){
        return field.getType().isPrimitive();
    }

    public static boolean isTargetClassType(Field field,Class clazz){
        return field.getType() == clazz;
    }

    public static boolean isReleaseAnnotation(Object object){
        Annotation[] annotations = object.getClass().getAnnotations();
        for(Annotation annotation : annotations){
            if(annotation.annotationType() == AnnotationReleaseLeak.class){
                return true;
            }
        }
        return false;
    }
}
