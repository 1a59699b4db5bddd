/*
 * Supplies typefaces to the Kuikly renderer by asking the host service for a font by name and
 * caching non-null results per name, so repeat requests skip the host. onDestroy drops the context
 * and empties the cache.
 */
package com.tencent.tmes.tkuikly.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.tencent.kuikly.core.render.android.adapter.IKRFontAdapter;
import com.tencent.tmes.tkuikly.service.ITMESKHostService;
import com.tencent.tmes.tkuikly.service.TMESKServiceManager;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class TMESKRFontAdapter implements IKRFontAdapter {

    private Map<String, Typeface> typefaceMap = new HashMap<>();
    private Context hostContext;
    private ITMESKHostService hostService;

    public TMESKRFontAdapter(Context context) {
        hostContext = context;
        hostService = TMESKServiceManager.getServiceInstance();
    }

    @Override
    public void getTypeface(@NotNull String ttfName, @NotNull Function1<? super Typeface, Unit> callback) {
        Typeface typeface = null;
        // A cache hit wins; otherwise the host is asked. A null typeface is not cached, so a
        // missing font is requested from the host again on every call.
        if (ttfName != null && typefaceMap.containsKey(ttfName)) {
            typeface = typefaceMap.get(ttfName);
        } else if (hostService != null) {
            typeface = hostService.getTypeface(hostContext, ttfName);
            if (ttfName != null && typeface != null ) {
                typefaceMap.put(ttfName, typeface);
            }
        }
        // The callback is invoked in every case, with null when neither the cache nor the host
        // supplies the font.
        callback.invoke(typeface);
    }

    public void onDestroy() {
        hostContext = null;
        typefaceMap.clear();
    }
}
