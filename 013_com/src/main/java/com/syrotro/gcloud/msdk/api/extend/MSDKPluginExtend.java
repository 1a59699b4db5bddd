/*
 * Calls a named method on an extend plugin by reflection. The plugin name "X" resolves to class
 * XExtend in the pelronix.extend package, built through its String constructor and cached in a
 * static map.
 */
package com.syrotro.gcloud.msdk.api.extend;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

public class MSDKPluginExtend {
    /**
     * Once cached, an instance keeps the seqID from its first creation; later calls pass their own
     * seqID only as a method argument.
     */
    private static HashMap<String, Object> extendPlugins = new HashMap<String, Object>();

    /**
     * 通过类名，反射创建对象
     */
    private static Object newInstance(String className, String seqID) throws Exception {
        Class<?> objectClass = Class.forName(className);
        Constructor<?> cons = objectClass.getConstructor(String.class);
        return cons.newInstance(seqID);
    }

    /**
     * 获取插件实例，不存在时创建并缓存
     */
    private static Object getExtendInstance(String pluginName, String seqID) throws Exception {
        Object extend = extendPlugins.get(pluginName);
        if (extend == null) {
            String className = String.format("com.syrotro.gcloud.msdk.pelronix.extend.%sExtend", pluginName);
            extend = newInstance(className, seqID);
            extendPlugins.put(pluginName, extend);
        }
        return extend;
    }

    /**
     * 反射调用插件方法
     */
    public static String invoke(String pluginName, String method, String args, String seqID)
            throws Exception {
        Object extend = getExtendInstance(pluginName, seqID);
        // The method must be public and take exactly (String, String); a void method makes the
        // cast return null, and an exception thrown by the plugin arrives wrapped in
        // InvocationTargetException.
        Method invoke = extend.getClass().getMethod(method, String.class, String.class);
        return (String) invoke.invoke(extend, args, seqID);
    }

}
