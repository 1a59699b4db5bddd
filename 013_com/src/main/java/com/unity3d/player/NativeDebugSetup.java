/*
 * Debug-settings hook; the handler ignores its application info and bundle.
 */
package com.unity3d.player;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

public class NativeDebugSetup {
   public static final void handleDebugSettings(ApplicationInfo applicationInfo, Bundle bundle) {
   }
}
