/*
 * Binds both DaemonService and ResidentService when the cloud-control strategy enables
 * PROCESS_ALIVE_MONITOR, and logs a warning otherwise. Both bindings share one connection whose
 * callbacks do nothing. BIND_AUTO_CREATE creates each service if it is not running, and
 * BIND_IMPORTANT raises the bound service's priority toward the caller's.
 */
package com.tencent.gcloud.apm.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.gcloud.apm.cloudcontrol.APMCCStrategy;
import com.tencent.gcloud.apm.utils.TApmLogger;

public class ServiceAgent {
    /**
     * The received binders are never read; the bindings matter only for keeping the services
     * created. No unbind call appears here.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public void init(Context context, APMCCStrategy strategy) {
        TApmLogger.i("process alive monitor msg");
        //根据controller信息决定是否启用service
        if (strategy.isFeatureEnabled("PROCESS_ALIVE_MONITOR")) {
            TApmLogger.e("process alive monitor enabled");

            TApmLogger.v("enabled process alive monitor");
            Intent intent = new Intent(context, DaemonService.class);
            // The boolean results of bindService are not checked. DaemonService is requested
            // first, so its native init is requested in its onCreate before ResidentService's
            // bind-time init.
            context.bindService(intent, serviceConnection, Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);
            intent = new Intent(context, ResidentService.class);
            context.bindService(intent, serviceConnection, Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);
            TApmLogger.v("end process alive monitor init");

        } else {
            TApmLogger.w("disabled process alive monitor");
        }
    }
}
