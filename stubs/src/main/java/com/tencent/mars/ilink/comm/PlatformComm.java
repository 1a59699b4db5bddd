// Stand-in for the live SDK's native platform bridge (network and device queries for the
// library), which is not available: it keeps the context and handler it is given.
package com.tencent.mars.ilink.comm;

import android.content.Context;
import android.os.Handler;

public class PlatformComm {
    static Context context;
    static Handler handler;

    public static void init(Context ncontext, Handler nhandler) {
        context = ncontext;
        handler = nhandler;
    }
}
