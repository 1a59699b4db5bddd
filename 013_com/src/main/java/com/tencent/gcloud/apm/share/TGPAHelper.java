/*
 * Reads an "XID" value from an optional class loaded by name through reflection. It returns "NA"
 * when the class, its getDataFromTGPA(String, String) method or an instance cannot be obtained, or
 * when the call fails or returns null. The Class and Method lookups are cached in static fields
 * after their first success, but a new instance is built on every call. The nested Reflection
 * helper wraps Class.forName with constructor, static-field and static-method access, turning
 * failures into a logged stack trace and a null result.
 */
package com.tencent.gcloud.apm.share;

import com.tencent.gcloud.apm.utils.TApmLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TGPAHelper {
    private static final String TGPAMAINENTRY = "com.tencent.kgvmp.PerformanceAdjuster";
    /**
     * Overwritten on each getXid call with a freshly built instance, so nothing carries over
     * between calls.
     */
    private static Object sTGPAInstance;
    private static Class<?> sTGPAClass;
    private static Method sGetDataFromTGPAMethod;

    /**
     * Not synchronized: concurrent first calls may each do the lookups and store their results,
     * and the last write wins.
     */
    public static String getXid() {
        String xid = "NA";

        if (sTGPAClass == null) {
            try {
                sTGPAClass = Class.forName(TGPAMAINENTRY);
            } catch (ClassNotFoundException e) {
                TApmLogger.e("Cannot reflect PerformanceAdjuster: " + e.getMessage());
            }
        }

        // A failed lookup leaves sTGPAClass null, so the next call tries Class.forName again.
        if (sTGPAClass == null) {
            TApmLogger.e("cannot find: " + TGPAMAINENTRY);
            return xid;
        }

        if (sGetDataFromTGPAMethod == null) {
            try {
                // getDeclaredMethod finds only methods declared on that class itself, not
                // inherited ones, and matches exactly two String parameters.
                sGetDataFromTGPAMethod = sTGPAClass.getDeclaredMethod("getDataFromTGPA", String.class, String.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                TApmLogger.e("cannot reflect getDataFromTGPA");
                return xid;
            }
        }

        if (sGetDataFromTGPAMethod == null) {
            return xid;
        }

        // Empty but non-null args send newInstance down the getConstructor path, which needs a
        // public no-argument constructor, rather than the Class.newInstance path.
        sTGPAInstance = Reflection.newInstance(TGPAMAINENTRY, new Object[]{}, new Class[]{});
        if (sTGPAInstance == null) {
            TApmLogger.e("TGPAInstance is NULL");
            return xid;
        }

        try {
            // Any non-null result, of whatever type, becomes the xid through String.valueOf; a
            // null result leaves "NA".
            Object dataFromTGPA = sGetDataFromTGPAMethod.invoke(sTGPAInstance, "XID", "");
            if (dataFromTGPA != null) {
                xid = String.valueOf(dataFromTGPA);
            }
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            // An exception thrown inside the target method arrives wrapped in
            // InvocationTargetException; it is logged and also yields "NA".
            e.printStackTrace();
            TApmLogger.e("cannot invoke GetDataFromTGPAMethod");
        }
        return xid;
    }


    private static class Reflection {
        /**
         * Loads the class, finds a field declared on it, makes it accessible and reads it from
         * owner. For a static field the owner argument is ignored. A missing class, a missing
         * field or denied access prints a stack trace and yields null.
         */
        private static Object getStaticField(String className, String fieldName, Object owner) {
            try {
                Object reflected = Class.forName(className);
                if (reflected == null) {
                    return null;
                }

                reflected = ((Class) reflected).getDeclaredField(fieldName);
                if (reflected == null) {
                    return null;
                }
                ((Field) reflected).setAccessible(true);
                return ((Field) reflected).get(owner);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * Finds a declared method matching parameterTypes, makes it accessible and invokes it with
         * a null receiver, so only a static method can succeed. Every exception, including
         * unchecked ones caught by the last clause, is logged and turned into null.
         */
        private static Object invokeStaticMethod(String className, String methodName, Object[] args, Class<?>[] parameterTypes) {
            try {
                Object reflected = Class.forName(className);
                if (reflected == null) {
                    return null;
                }

                reflected = ((Class) reflected).getDeclaredMethod(methodName, parameterTypes);
                if (reflected == null) {
                    return null;
                }
                ((Method) reflected).setAccessible(true);
                return ((Method) reflected).invoke(null, args);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                TApmLogger.e("ClassNotFoundException " + e.getMessage());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                TApmLogger.e("localNoSuchMethodException " + e.getMessage());
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                TApmLogger.e("localInvocationTargetException " + e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                TApmLogger.e("localIllegalAccessException " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                TApmLogger.e("localException " + e.getMessage());
            }
            return null;
        }

        private static Object newInstance(String className, Object[] args, Class<?>[] parameterTypes) {
            try {
                Object reflected = Class.forName(className);
                if (reflected == null) {
                    return null;
                }
                // Null args take the Class.newInstance path, which needs an accessible no-argument
                // constructor. Otherwise getConstructor matches only a public constructor with
                // exactly parameterTypes.
                if (args == null) {
                    return ((Class) reflected).newInstance();
                }

                reflected = ((Class) reflected).getConstructor(parameterTypes);
                if (reflected == null) {
                    return null;
                }
                return ((Constructor) reflected).newInstance(args);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                TApmLogger.e("Ref ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                TApmLogger.e("Ref NoSuchMethodException");
            } catch (InstantiationException e) {
                e.printStackTrace();
                TApmLogger.e("Ref InstantiationException");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                TApmLogger.e("Ref IllegalAccessException");
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                TApmLogger.e("Ref InvocationTargetException");
            } catch (Exception e) {
                e.printStackTrace();
                TApmLogger.e("Ref other exception");
            }
            return null;
        }
    }
}
