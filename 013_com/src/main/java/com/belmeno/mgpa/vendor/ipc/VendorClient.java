/*
 * Finds a system-only service answering a fixed action, binds to it, and once connected hands it a
 * local Binder and keeps a proxy for the public request methods. Those methods work only after
 * querySupportState has stored 0, so callers bind, wait for the listener, query the state, then
 * make requests. While connected, an activity tracker registered on the application reports
 * foreground changes to the service as activities start and stop. A disconnect clears the proxy
 * and removes the tracker. Remote failures are swallowed, leaving null results or unchanged state.
 */
package com.belmeno.mgpa.vendor.ipc;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.belmeno.mgpa.vendor.log.VendorLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 与vendor系统服务建立AIDL管道的客户端
 */
public final class VendorClient {
    /*
     * 调用者的Application
     */
    private Application application = null;

    /*
     * 用于查找vendor服务的action
     */
    private String vendorAction = null;

    /*
     * 传给VendorService的tag
     */
    private String vendorTag = null;

    /*
     * VendorService descriptor
     */
    private String interfaceDescriptor = null;

    /*
     * 服务绑定完成回调
     */
    private VendorBindListener bindListener = null;

    /*
     * AIDL bridge server
     */
    private VendorService vendorService = null;
    /*
     * AIDL binder
     */
    private IBinder clientBinder = new Binder();
    /*
     * 服务能力
     */
    private int supportState = -1;

    /**
     * 查询vendor服务的支持状态
     * 0 -> enable
     * -1 -> 未绑定服务
     * 调用失败时保留上一次的状态
     */
    public int querySupportState() {
        // A null proxy resets the state to -1 so later requests are refused; a RemoteException
        // keeps whatever was stored before.
        try {
            supportState = vendorService != null ? vendorService.getSupportState() : -1;
        } catch (RemoteException ex) {
        }
        return supportState;
    }

    /**
     * 从vendor服务获取系统数据
     */
    public String getSystemData(int requestTag, String data) {
        String result = null;
        // Checks the state last stored by querySupportState rather than asking again; returns null
        // when that state isn't 0, no proxy is held, or the remote call fails.
        if (supportState == 0 && vendorService != null) {
            try {
                result = vendorService.getSystemData(requestTag, data);
            } catch (RemoteException remoteEx) {

            }
        }
        return result;
    }

    /**
     * 绑定vendor服务，建立AIDL管道
     *
     * @param context      为调用者传入Application Context
     * @param bindListener 服务连接成功后的回调
     */
    public void bindVendorService(Context context,VendorBindListener bindListener) {
        // The cast assumes the application context is an Application; the stored reference is
        // later used to resolve the service and to register lifecycle callbacks.
        application = (Application) context.getApplicationContext();
        this.bindListener = bindListener;
        Intent intent = new Intent(vendorAction);
        ComponentName destComponent = resolveServiceComponent(intent);
        if (destComponent != null) {
            // Binding uses a copy of the intent made explicit with the resolved component; if no
            // system service matches, nothing is bound and the listener is never called.
            Intent exintent = new Intent(intent);
            exintent.setComponent(destComponent);
            try {
                application.bindService(exintent,serviceConnection,Context.BIND_AUTO_CREATE);
            } catch (Exception exception) {
                VendorLog.error("bind vendor service failed!");
            }
        }
    }

    /*
     * 注册游戏内系统事件CallBack
     */
    public void registerCallBack(SystemCallBack callBack) {
        // Like the other requests, silently does nothing unless the stored state is 0 and a proxy
        // exists.
        if (supportState == 0 && vendorService != null) {
            try {
                vendorService.registerCallBack(callBack);
            } catch (RemoteException remoteEx) {

            }
        }
    }

    /*
     * 通信接口
     */
    public void updateGameInfo(String info) {
        if (supportState == 0 && vendorService != null) {
            try {
                vendorService.updateGameInfo(info);
            } catch (RemoteException remoteEx) {
            }
        }
    }

    /**
     * 获取vendor当前支持的能力
     */
    public String getSupportStrategy() {
        String result = null;
        if(supportState == 0 && vendorService != null){
            try {
                result = vendorService.getSupportStrategy();
            } catch (RemoteException remoteEx) {
            }
        }
        return result;
    }

    /**
     * 查找响应该action的系统服务
     *
     * @param implicitIntent 带有vendor action的intent
     * @return 第一个匹配的系统服务的ComponentName，找不到时返回null
     */
    private ComponentName resolveServiceComponent(Intent implicitIntent) {
        ComponentName component = null;
        // MATCH_SYSTEM_ONLY limits candidates to system-installed services, and when several match
        // only the first in the returned list is used.
        List<ResolveInfo> infos = application.getPackageManager().queryIntentServices(implicitIntent, PackageManager.MATCH_SYSTEM_ONLY);
        if (infos != null && infos.size() > 0) {
            component = new ComponentName(infos.get(0).serviceInfo.packageName, infos.get(0).serviceInfo.name);
        } else {
            VendorLog.info("can't find vendor server in this device!");
        }
        return component;
    }

    private class VendorServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Sets the stub's tag and descriptor before asInterface converts the binder, so the
            // proxy is built against the values chosen in the constructor.
            VendorService.VendorServiceStub.initDescriptor(vendorTag , interfaceDescriptor);
            vendorService = VendorService.VendorServiceStub.asInterface(iBinder);
            if (vendorService == null) {
                return;
            }
            try {
                VendorLog.info("binder action: %s , aidl version: %s",vendorAction,vendorService.getInterfaceVersion());
                // Passes the client's own Binder to the service and marks the app as foreground;
                // if either call throws, the tracker is still registered and the listener still
                // called.
                vendorService.init(clientBinder);
                vendorService.setForeground(true);

            } catch (RemoteException remoteEx) {
                VendorLog.error("vendor binder run remote exception!");
            }
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            if (bindListener != null) {
                bindListener.bindCallBack();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            VendorLog.info("vendor binder ipc disconnected!");
            // Clearing the proxy makes every request method return early and makes
            // querySupportState return -1 on its next call.
            vendorService = null;
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }

    }

    private VendorServiceConnection serviceConnection = new VendorServiceConnection();


    /**
     * 跟踪前后台状态，并通知vendor服务
     */
    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Holds started activities in start order and can hold duplicates; the service is told
         * foreground whenever the list is non-empty.
         */
        private ArrayList<Activity> activeActivities = new ArrayList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Adding first means this call always reports true.
            activeActivities.add(activity);
            if (vendorService != null) {
                try {
                    vendorService.setForeground(!activeActivities.isEmpty());
                } catch (RemoteException ex) {
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (Iterator<Activity> iterator = activeActivities.iterator(); iterator.hasNext(); ) {
                // Matching is by local class name, so stopping one activity removes the first
                // entry of the same class, which may be a different instance; only one entry is
                // removed per stop.
                if (iterator.next().getLocalClassName().equals(activity.getLocalClassName())) {
                    iterator.remove();
                    break;
                }
            }
            if (vendorService != null) {
                try {
                    // Reports background only after the last tracked activity has stopped.
                    vendorService.setForeground(!activeActivities.isEmpty());
                } catch (RemoteException ex) {
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private ActivityTracker lifecycleCallbacks = new ActivityTracker();

    /**
     * Type 1 selects a known action, tag and descriptor set; every other value takes the default
     * branch.
     */
    public VendorClient(int aidlType){
        switch (aidlType) {
            case 1:
                vendorAction = "com.tencent.tgpa.SERVER";
                vendorTag = "";
                interfaceDescriptor = "com.tencent.tgpa.v1_0.ICallBack";
                break;
            default:
                vendorAction = "";
                vendorTag = "";
                interfaceDescriptor = "";
                break;
        }
    }
}
