package com.tencent.gcloud.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GCloud plugin lifecycle hub: the game activity adds plugin observers by class
 * name and passes on its lifecycle; each observer gets the calls whose methods it has (same name
 * and parameters). A class that is not in the program is skipped; an observer's failure is thrown
 * to the caller.
 */
public class GCloudAppLifecycle {
    private static final String TAG = "GCloudAppLifecycle";
    public static final GCloudAppLifecycle Instance = new GCloudAppLifecycle();

    private final List<Object> observers = new ArrayList<>();

    public void addObserverByName(String className) {
        try {
            Object observer = Class.forName(className).getDeclaredConstructor().newInstance();
            observers.add(observer);
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w(TAG, "observer not added: " + className + " " + e);
        }
    }

    private void dispatch(String method, Class<?>[] types, Object... args) {
        for (Object observer : new ArrayList<>(observers)) {
            Method m;
            try {
                m = observer.getClass().getMethod(method, types);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                m.invoke(observer, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        dispatch("onCreate", new Class<?>[] {Activity.class, Bundle.class}, activity, savedInstanceState);
    }

    public void onStart() {
        dispatch("onStart", new Class<?>[0]);
    }

    public void onRestart() {
        dispatch("onRestart", new Class<?>[0]);
    }

    public void onResume() {
        dispatch("onResume", new Class<?>[0]);
    }

    public void onPause() {
        dispatch("onPause", new Class<?>[0]);
    }

    public void onStop() {
        dispatch("onStop", new Class<?>[0]);
    }

    public void onDestroy() {
        dispatch("onDestroy", new Class<?>[0]);
    }

    public void onNewIntent(Intent intent) {
        dispatch("onNewIntent", new Class<?>[] {Intent.class}, intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatch("onActivityResult", new Class<?>[] {int.class, int.class, Intent.class}, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        dispatch("onRequestPermissionsResult", new Class<?>[] {int.class, String[].class, int[].class},
                requestCode, permissions, grantResults);
    }
}
