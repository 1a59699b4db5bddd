package com.tencent.tmes.tkuikly.utils;

import com.tencent.tmes.tkuikly.service.ITMESKHostService;
import com.tencent.tmes.tkuikly.service.TMESKServiceManager;

/**
 * Sends an event object to the host, which hands it to its subscribers.
 */
public class KNotify {

    public static void send(Object event) {
        ITMESKHostService hostService = TMESKServiceManager.getServiceInstance();
        if (hostService != null) {
            hostService.sendNotify(event);
        }
    }
}
