// Stand-in for the native recorder library's Java helper (it loads the library and hands it the
// storage paths). The library is not available, so it reports itself as not loaded and takes no
// paths.
package com.rallaria.pandora.srp.util;

import android.content.Context;

public class NDKHelper {
    public NDKHelper(Context context) {
    }

    public static boolean checkSOLoaded() {
        return false;
    }

    public void nativeSetSystemPath(Context context, String fileDir, String extFileDir) {
    }
}
