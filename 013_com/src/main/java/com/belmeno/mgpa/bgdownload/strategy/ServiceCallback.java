/*
 * Hooks that receive a service's create and destroy events.
 */
package com.belmeno.mgpa.bgdownload.strategy;

import android.app.Service;

public interface ServiceCallback {
    void onCreate(Service service);

    void onDestroy(Service service);
}
