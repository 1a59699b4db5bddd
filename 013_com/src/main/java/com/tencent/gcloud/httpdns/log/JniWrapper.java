/*
 * Calls the native Jni methods and catches any Throwable, such as UnsatisfiedLinkError when the
 * native library is absent. It returns false instead of throwing.
 */
package com.tencent.gcloud.httpdns.log;

/**
 * Wrapper for JNI native
 */
final class JniWrapper {

    public static boolean setLogLevel(int level){
        try {
            Jni.setLogLevel(level);
            return true;
        } catch (Throwable e){
            return false;
        }
    }

    public static boolean logWrite2(int level, String log){
        try{
            Jni.logWrite2(level, log);
            return true;
        } catch (Throwable e){
            return false;
        }
    }
}
