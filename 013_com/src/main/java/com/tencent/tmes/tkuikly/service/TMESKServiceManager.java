package com.tencent.tmes.tkuikly.service;

import android.util.Log;

import com.tencent.tmes.tkuikly.common.TMESConstants;

/**
 * Holds the one host service, created by name from TMESConstants.hostServicePackage on first use;
 * null when the host names no class that can be created.
 */
public class TMESKServiceManager {

    private static ITMESKHostService serviceInstance;

    public static synchronized ITMESKHostService getServiceInstance() {
        if (serviceInstance == null) {
            try {
                serviceInstance = (ITMESKHostService) Class.forName(TMESConstants.hostServicePackage)
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e("TMESKServiceManager", "no host service " + TMESConstants.hostServicePackage, e);
            }
        }
        return serviceInstance;
    }
}
