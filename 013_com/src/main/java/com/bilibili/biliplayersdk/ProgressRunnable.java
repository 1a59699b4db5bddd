/*
 * Polls the player on handler thread 0. While the core service reports state 4 (playing), it reads
 * the current position, passes it to the progress listener if one is set, and records it as
 * mLastPosition. In every state it reposts itself after mProgressListenInterval ms, so the loop
 * runs until shutDown removes it.
 */
package com.bilibili.biliplayersdk;

import bili.HandlerThreads;

final class ProgressRunnable implements Runnable {
    ProgressRunnable(ProgressRunnableFactory provider) {
        super();
        this.factory = provider;
    }

    private final ProgressRunnableFactory factory;

    @Override
    public void run() {
        // report progress only while the player is in the playing state
        if (factory.player.mPlayerContainer != null && factory.player.mPlayerContainer.getPlayerCoreService() != null &&
                factory.player.mPlayerContainer.getPlayerCoreService().getState() == 4) {
            final int progress = factory.player.mPlayerContainer != null && factory.player.mPlayerContainer.getPlayerCoreService() != null ? factory.player.mPlayerContainer.getPlayerCoreService().getCurrentPosition() : factory.player.mLastPosition;
            if (factory.player.mVideoProgressListener != null) {
                factory.player.mVideoProgressListener.onProgressUpdate(progress);
            }
            factory.player.mLastPosition = progress;
        }
        // Reposting outside the state check keeps polling during pauses, so resumed playback is
        // reported within one interval.
        HandlerThreads.getHandler(0).postDelayed(this, factory.player.mProgressListenInterval);
    }
}
