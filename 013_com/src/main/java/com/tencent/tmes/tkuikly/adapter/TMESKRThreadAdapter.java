/*
 * Runs Kuikly's background tasks by handing them to the host service, which is fetched once at
 * construction. If no service was available then, each task is silently dropped.
 */
package com.tencent.tmes.tkuikly.adapter;

import com.tencent.kuikly.core.render.android.adapter.IKRThreadAdapter;
import com.tencent.tmes.tkuikly.service.ITMESKHostService;
import com.tencent.tmes.tkuikly.service.TMESKServiceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

//Kuikly后台线程调度
public class TMESKRThreadAdapter implements IKRThreadAdapter {

    private ITMESKHostService hostService;

    public TMESKRThreadAdapter() {
        hostService = TMESKServiceManager.getServiceInstance();
    }

    @Override
    public void executeOnSubThread(@NotNull Function0<Unit> execute) {
        if(hostService != null){
            hostService.executeOnSubThread(execute);
        }
    }
}
