/*
 * Forwards uncaught exceptions from the Kuikly render layer to the host service fetched from
 * TMESKServiceManager when the adapter is built; if no service existed then, exceptions are
 * dropped.
 */
package com.tencent.tmes.tkuikly.adapter;

import com.tencent.kuikly.core.render.android.adapter.IKRUncaughtExceptionHandlerAdapter;
import com.tencent.tmes.tkuikly.service.ITMESKHostService;
import com.tencent.tmes.tkuikly.service.TMESKServiceManager;

import org.jetbrains.annotations.NotNull;

public class TMESKRExceptionHandlerAdapter implements IKRUncaughtExceptionHandlerAdapter {

    private ITMESKHostService hostService;

    public TMESKRExceptionHandlerAdapter() {
        hostService = TMESKServiceManager.getServiceInstance();
    }

    @Override
    public void uncaughtException(@NotNull Throwable throwable) {
        if (hostService != null) {
            hostService.uncaughtException(throwable);
        }
    }
}
