package com.syrotro.gcloud.msdk.popup.utils;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams, skipping nulls. */
public class CloseableUtils {
    public static void closeIO(Closeable... closeables) throws IOException {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                // A failing close throws at once, and the streams after it are not closed.
                closeable.close();
            }
        }
    }
}
