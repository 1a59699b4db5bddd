/*
 * Loads images for the Kuikly renderer by converting the render option to TMESHRImageLoadOption
 * and delegating to the host service's fetchDrawable. The host's drawable reaches the renderer's
 * callback only while the host Activity, checked through IHostAPIHelper, is neither destroyed nor
 * finishing. onDestroy clears the helper, context and service, so later loads do nothing and
 * results arriving afterwards are dropped.
 */
package com.tencent.tmes.tkuikly.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.kuikly.core.render.android.adapter.HRImageLoadOption;
import com.tencent.kuikly.core.render.android.adapter.IKRImageAdapter;
import com.tencent.tmes.tkuikly.base.IHostAPIHelper;
import com.tencent.tmes.tkuikly.common.TMESHRImageLoadOption;
import com.tencent.tmes.tkuikly.service.ITMESKHostService;
import com.tencent.tmes.tkuikly.service.TMESKServiceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class TMESKRImageAdapter implements IKRImageAdapter {

    private ITMESKHostService hostService;
    private Context hostContext;
    private IHostAPIHelper hostAPIHelper;

    public TMESKRImageAdapter(Context hostContext, IHostAPIHelper hostAPIHelper) {
        this.hostContext = hostContext;
        this.hostAPIHelper = hostAPIHelper;
        hostService = TMESKServiceManager.getServiceInstance();
    }

    public void onDestroy() {
        hostContext = null;
        hostAPIHelper = null;
        hostService = null;
    }

    @Override
    public void fetchDrawable(@NotNull HRImageLoadOption loadOption, @NotNull final Function1<? super Drawable, Unit> callback) {
        // Without a host service the callback is never invoked, not even with null.
        if (hostService != null) {
            TMESHRImageLoadOption tmeshrImageLoadOption = TMESHRImageLoadOption.convertTo(loadOption);
            hostService.fetchDrawable(hostContext, tmeshrImageLoadOption, new Function1<Drawable, Unit>() {
                @Override
                public Unit invoke(Drawable drawable) {
                    // Each check returns null without calling back, so a drawable arriving after
                    // onDestroy or after the Activity has closed is discarded.
                    if (callback == null) {
                        return null;
                    }
                    if (hostAPIHelper == null) {
                        return null;
                    }
                    if (hostAPIHelper.isHostDestroyed()) {
                        return null;
                    }
                    if (hostAPIHelper.isHostFinishing()) {
                        return null;
                    }
                    return callback.invoke(drawable);
                }
            });
        }
    }
}
