package com.syrotro.gcloud.msdk.pelronix.core.proxy;

import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXMessageUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/*
代理类
将接口回调转发给JS
 */
public class MSDKCallbackProxy implements InvocationHandler {

    private String customName;
    private String seqID;

    static  final Object mapLock = new Object();
    static Map<String,Map<String,ArrayList<Object>>> cacheCallbackArgs = new HashMap<>();

    //获取接口回调时传递过来的参数
    public static ArrayList<Object> getCallbackArgs(String callbackName,String methodName) {
        ArrayList<Object> objects = new ArrayList<>();
        synchronized (mapLock) {
            Map<String, ArrayList<Object>> stringArrayListMapEntry = cacheCallbackArgs.get(callbackName);
            if (stringArrayListMapEntry == null)
                return objects;
            return stringArrayListMapEntry.get(methodName);
        }
    }

    MSDKCallbackProxy(String customName, String seqID) {
        this.customName = customName;
        this.seqID = seqID;
    }

    private Object getDefaultValue(Class<?> returnType) {
        String typeName = returnType.getName();
        Object result;
        switch (typeName) {
            case "byte":
                result = Byte.valueOf("0");
                break;
            case "short":
                result = Short.valueOf("0");
                break;
            case "int":
                result = 0;
                break;
            case "long":
                result = 0L;
                break;
            case "float":
                result = 0.0F;
                break;
            case "double":
                result = 0.0D;
                break;
            case "char":
                result = '\u0000';
                break;
            case "boolean":
                result = false;
                break;
            default:
                result = null;
        }
        return result;
    }

    private Object invokeProxyObjectMethod(Object proxy, Method method, Object[] args) {
        Object result = false;
        String methodName = method.getName();
        switch(methodName) {
            case "equals":
                if (args != null && args.length > 0) {
                    result = proxy == args[0];
                }
                break;
            case "hashCode":
                result = System.identityHashCode(proxy);
                break;
            case "toString":
                result = proxy.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                break;
            default:
                System.out.println(String.format("The method(%s) is not supported on proxy instances", methodName));
                result = null;
        }

        return result;
    }

    //代理实现方法
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        if (method.getDeclaringClass().equals(Object.class)) {
            return this.invokeProxyObjectMethod(proxy, method, args);
        }else {
            if (args != null) {
                Map<String, ArrayList<Object>> stringArrayListMap = new HashMap<>();
                stringArrayListMap.put(methodName, new ArrayList<Object>(Arrays.asList(args)));
                synchronized (mapLock) {
                    //更新接口参数
                    cacheCallbackArgs.put(customName, stringArrayListMap);
                }
            }
        }

        HashMap<String,String> params = new HashMap<>();
        params.put("methodName",methodName);
        MSDKLog.d(seqID, "callback message: " + params.toString());
        //通知jsb调用对应的接口
        MSDKPIXMessageUtils.sendMsgToJs(seqID, customName, params);
        Class<?> returnType = method.getReturnType();
        Object defaultValue = getDefaultValue(returnType);
        if (returnType != Void.TYPE) {
            MSDKLog.e(seqID, String.format("This method(%s) cannot return a valid value, default value is %s", methodName, defaultValue == null?"null":defaultValue.toString()));
        }
        return defaultValue;
    }
}
