/*
 * Base Runnable that carries a follow-up delegate, which another component runs once this job's
 * work succeeds.
 */
package com.belmeno.mgpa.bgdownload.core;

public abstract class JobRunnable implements Runnable {
    public static abstract class NamedJob extends JobRunnable {
        public String tag;
    }

    protected Runnable delegate;

    public void setDelegate(Runnable runnable) {
        delegate = runnable;
    }
}
