package com.bilibili.biliplayersdk;

import bili.Function02;
import bili.Lambda2;

/**
 * Supplies the single ProgressRunnable for the lazy value in BiliPlayer.
 */
final class ProgressRunnableFactory extends Lambda2 implements Function02<ProgressRunnable> {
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
