/*
 * A Kotlin Function0 that builds a ProgressRunnable bound to one BiliPlayer. BiliPlayer wraps it
 * in lazy(), so the runnable is created once, on first use.
 */
package com.bilibili.biliplayersdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


final class ProgressRunnableFactory extends Lambda<ProgressRunnable> implements Function0<ProgressRunnable> {
    ProgressRunnableFactory(BiliPlayer player) {
        super(0);
        this.player = player;
    }

    final BiliPlayer player;

    @Override
    public final ProgressRunnable invoke() {
        return new ProgressRunnable(this);
    }
}
