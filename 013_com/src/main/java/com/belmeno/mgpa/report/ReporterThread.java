/*
 * Provides one background HandlerThread, created lazily with double-checked locking, on which
 * Reporter runs its tasks in the order they are posted.
 */
package com.belmeno.mgpa.report;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

public class ReporterThread extends HandlerThread {
  private static volatile ReporterThread instance;

  public ReporterThread() {
    super("mgpa-report", Process.THREAD_PRIORITY_BACKGROUND);
    // start must run before getLooper, which blocks until the thread's looper exists; the handler
    // is built on that looper.
    start();

    Log.d("TGPA", "[ReporterHandlerThread]: " + getLooper().toString());

    handler = new Handler(getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
      }
    };
  }

  public static ReporterThread getInstance() {
    if (instance == null) {
      synchronized (ReporterThread.class) {
        if (instance == null) {
          instance = new ReporterThread();
        }
      }
    }
    return instance;
  }

  public void post(Runnable runnable) {
    if (handler != null) {
      // A post made from this thread itself runs at once instead of being queued.
      if (handler.getLooper() == Looper.myLooper()) {
        runnable.run();
      } else {
        handler.post(runnable);
      }
    }
  }

  private final Handler handler;
}
