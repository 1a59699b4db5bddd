package com.tencent.wx.gamelive.view;

import android.graphics.Region;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Makes only the touch region of the live window take touches: a proxy for the system's hidden
 * ViewTreeObserver.OnComputeInternalInsetsListener that reports the region as the window's
 * touchable area.
 */
class OnComputeInternalInsetsListener implements InvocationHandler {
    /**
     * Tells the insets info that only touchableRegion takes touches.
     */
    private static final int TOUCHABLE_INSETS_REGION = 3;
    private final Region mTouchRegion = new Region();
    private Object mListener;

    public Object getListener() {
        // Built once and reused, so the listener removed is the same object that was added.
        if (mListener == null) {
            try {
                Class<?> type = Class.forName("android.view.ViewTreeObserver$OnComputeInternalInsetsListener");
                mListener = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
            } catch (ClassNotFoundException e) {
                // Nothing is cached, so a later call tries again.
                return null;
            }
        }
        return mListener;
    }

    public void setTouchRegion(Region region) {
        // Shares the lock with invoke, which copies the region under it.
        synchronized (mTouchRegion) {
            mTouchRegion.set(region);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onComputeInternalInsets".equals(method.getName()) && args != null && args.length == 1) {
            Object info = args[0];
            info.getClass().getMethod("setTouchableInsets", int.class).invoke(info, TOUCHABLE_INSETS_REGION);
            Region touchable = (Region) info.getClass().getField("touchableRegion").get(info);
            synchronized (mTouchRegion) {
                touchable.set(mTouchRegion);
            }
            return null;
        }
        if ("equals".equals(method.getName())) {
            // Identity equality, so the observer's list can find and remove this proxy.
            return proxy == args[0];
        }
        if ("hashCode".equals(method.getName())) {
            return System.identityHashCode(proxy);
        }
        if ("toString".equals(method.getName())) {
            return "OnComputeInternalInsetsListener";
        }
        // Every other method returns null.
        return null;
    }
}
