/*
 * A small reflection interpreter: callers build a list of function descriptors, each naming a
 * static method of a class or a method of an object, with arguments given directly or by nickname,
 * and run the list in order on the UI thread or on a new thread. One map from nickname to real
 * object is shared by all functions of a batch, so a function can store its return value under a
 * nickname and later functions can use it as target or argument, which makes list order matter.
 * Checked reflection errors are logged and the batch moves on to the next function.
 */
package com.syrotro.gcloud.msdk.pelronix.core.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class FuncUtils {

    public static abstract class MSDKFunction {
        private FunctionType functionType;
        /**
         * For static functions this is resolved once in the constructor; for object functions
         * invoke overwrites it each time with the target's runtime class.
         */
        private Class clazz;
        private MSDKBaseObject msdkObject;
        private String methodName;
        private ArrayList<MSDKBaseObject> argArray;
        /**
         * When non-empty, the call's result is stored in the batch cache under this name.
         */
        private String returnObjNickName;

        public MSDKFunction(MSDKBaseObject object, String methodName, ArrayList<MSDKBaseObject> argArray, String returnObjNickName) {
            this.msdkObject = object;
            this.methodName = methodName;
            this.argArray = argArray;
            this.functionType = FunctionType._object;
            this.returnObjNickName = returnObjNickName;
        }

        /**
         * A class that cannot be found is logged and leaves clazz null, and invoke then returns
         * without doing anything.
         */
        public MSDKFunction(String className, String methodName, ArrayList<MSDKBaseObject> argArray, String returnObjNickName) {
            if (!TextUtils.isEmpty(className)) {
                try {
                    this.clazz = getClassByName(className);
                } catch (ClassNotFoundException e) {
                    MSDKLog.e("", "MSDKFunction with error: " + e.getMessage());
                }
            }
            this.methodName = methodName;
            this.argArray = argArray;
            this.functionType = FunctionType._static;
            this.returnObjNickName = returnObjNickName;
        }

        /**
         * Resolves the target and the argument types, looks up a public method by exact parameter
         * types and calls it; a missing class, object or target makes it return early without
         * logging.
         */
        public void invoke(HashMap<String, MSDKRealObject> objectCache) {
            Object target = null;
            try {
                // Static calls keep target null, which Method.invoke ignores for static methods.
                if (this.functionType == FunctionType._static) {
                    if (this.clazz == null) {
                        return;
                    }
                } else {
                    if (this.msdkObject == null) {
                        return;
                    }
                    if (this.msdkObject.objectType == ObjectType.handle) {
                        MSDKHandleObject handleObject = (MSDKHandleObject) this.msdkObject;
                        // A nickname not yet in the cache, for example because an earlier function
                        // failed or comes later in the list, gives a null target, and the call is
                        // skipped.
                        MSDKRealObject cached = objectCache.get(handleObject.nickName);
                        target = cached == null ? null : cached.object;
                    } else {
                        MSDKRealObject ro = (MSDKRealObject) this.msdkObject;
                        target = ro.object;
                    }

                    if (target == null) {
                        return;
                    }
                    this.clazz = target.getClass();
                }

                // argArray must be non-null; an empty list calls a method with no parameters.
                Class<?>[] argClz = new Class<?>[argArray.size()];
                Object[] argv = new Object[argArray.size()];
                int index = 0;
                for (MSDKBaseObject msdkBaseObject : argArray) {
                    if (msdkBaseObject.objectType == ObjectType.handle) {
                        MSDKHandleObject handleObject = (MSDKHandleObject) msdkBaseObject;
                        MSDKRealObject realObject = objectCache.get(handleObject.nickName);
                        if (realObject == null) {
                            MSDKLog.e("", "invoke with error: no object for " + handleObject.nickName);
                            return;
                        }
                        // Parameter types come from the declared className, not from the value's
                        // runtime class, so getMethod needs an exact match: a method taking int
                        // must be described with className "int", and reflection then unboxes an
                        // Integer value.
                        argClz[index] = getClassByName(realObject.className);
                        argv[index] = realObject.object;
                    } else {
                        argClz[index] = getClassByName(((MSDKRealObject) msdkBaseObject).className);
                        argv[index] = ((MSDKRealObject) msdkBaseObject).object;
                    }
                    index++;
                }
                Method toCall = clazz.getMethod(methodName, argClz);
                Object result = toCall.invoke(target, argv);

                if (!TextUtils.isEmpty(returnObjNickName)) {
                    // Stores the declared return type name, such as "int" or "java.lang.String",
                    // so the value can later be passed where that exact type is expected; a void
                    // method stores "void" with a null object.
                    MSDKRealObject ret = new MSDKRealObject(toCall.getReturnType().getName(), result);
                    objectCache.put(returnObjNickName, ret);
                }
            } catch (ClassNotFoundException e) {
                MSDKLog.e("", "invoke with error: " + e.getMessage());
            } catch (NoSuchMethodException e) {
                MSDKLog.e("", "invoke with error: " + e.getMessage());
            } catch (IllegalAccessException e) {
                MSDKLog.e("", "invoke with error: " + e.getMessage());
            } catch (InvocationTargetException e) {
                MSDKLog.e("", "invoke with error: " + e.getMessage());
            }
        }
    }

    /**
     * Primitive names are mapped by hand because Class.forName cannot load them; any other name
     * must be a fully qualified loadable class name, with arrays in JVM form such as "[I".
     */
    private static Class getClassByName(String name) throws ClassNotFoundException {
        switch (name) {
            case "byte":
                return byte.class;
            case "boolean":
                return boolean.class;
            case "char":
                return char.class;
            case "short":
                return short.class;
            case "int":
                return int.class;
            case "long":
                return long.class;
            case "float":
                return float.class;
            case "double":
                return double.class;
            default:
                return Class.forName(name);
        }
    }

    private enum FunctionType {
        _static,
        _object
    }

    /**
     * objectType tells invoke which subclass to cast to: handle means look up by nickname in the
     * batch cache, and object means the value is carried directly.
     */
    private static abstract class MSDKBaseObject {
        private ObjectType objectType;
        public MSDKBaseObject(ObjectType objectType) {
            this.objectType = objectType;
        }
    }

    public static class MSDKHandleObject extends MSDKBaseObject {
        public String nickName;
        public MSDKHandleObject(String nickName) {
            super(ObjectType.handle);
            this.nickName = nickName;
        }
    }

    /**
     * className must name the parameter type the called method declares, which need not be the
     * value's own class.
     */
    public static class MSDKRealObject extends MSDKBaseObject{
        public String className;
        public Object object;
        public MSDKRealObject(String className, Object object) {
            super(ObjectType.object);
            this.className = className;
            this.object = object;
        }
    }

    public static class MSDKObjectFunction extends MSDKFunction {
        public MSDKObjectFunction(MSDKBaseObject object, String methodName, ArrayList<MSDKBaseObject> argArray, String returnObjNickName) {
            super(object, methodName, argArray, returnObjNickName);
        }
    }

    public static class MSDKStaticFunction extends MSDKFunction {
        public MSDKStaticFunction(String className, String methodName, ArrayList<MSDKBaseObject> argArray, String returnObjNickName) {
            super(className, methodName, argArray, returnObjNickName);
        }
    }

    private enum ObjectType {
        object,
        handle
    }

    /**
     * Posts the whole batch as one task to the activity returned by MSDKPlatform.getActivityCur(),
     * so all functions run one after another on the UI thread; a null activity throws here.
     */
    public static void runOnUiThread(final ArrayList<MSDKFunction> functions) {
        Activity activity = MSDKPlatform.getActivityCur();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new cache for each batch means nicknames never carry over between runs.
                HashMap<String, MSDKRealObject> objectCache = new HashMap<>();
                for (MSDKFunction function : functions) {
                    function.invoke(objectCache);
                }
            }
        });
    }

    /**
     * Same as runOnUiThread but on a new thread, so the caller returns at once and the list is
     * read later, which means it should not be changed after the call.
     */
    public static void runOnNewThread(final ArrayList<MSDKFunction> functions) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, MSDKRealObject> objectCache = new HashMap<>();
                for (MSDKFunction function : functions) {
                    function.invoke(objectCache);
                }
            }
        }).start();
    }
}
