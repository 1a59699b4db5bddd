package com.tencent.gcloud.apm.jni;

import android.app.Application;

import com.tencent.gcloud.apm.cloudcontrol.APMCCStrategy;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

/**
 * Stands in for the APM native library (libapm) where the APM's jobs run through it: the
 * cloud-control strategy is filled from the settings the report server last sent (the "cc" object
 * of the file "apm_standalone_cc", field name to value), and the process-alive daemon creates its
 * indicator and observer files. Its other methods do nothing.
 */
@Implements(TApmNativeHelper.class)
public class ShadowTApmNativeHelper {

    @Implementation
    protected static void initNativeCCStrategy(APMCCStrategy strategy) throws Exception {
        Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        File stored = app.getFileStreamPath("apm_standalone_cc");
        if (!stored.exists()) {
            return;
        }
        JSONObject cc = new JSONObject(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8)).optJSONObject("cc");
        if (cc == null) {
            return;
        }
        for (Iterator<String> keys = cc.keys(); keys.hasNext(); ) {
            String name = keys.next();
            Field field = APMCCStrategy.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(strategy, field.getType() == boolean.class ? cc.getBoolean(name) : cc.getInt(name));
        }
    }

    @Implementation
    protected static void nativeDaemonInit(String indicatorSelf, String indicatorPeer, String observerSelf, String observerPeer)
            throws Exception {
        for (String path : new String[] {indicatorSelf, indicatorPeer, observerSelf, observerPeer}) {
            new File(path).createNewFile();
        }
    }
}
