/*
 * Keeps a local copy of the danmaku display settings and mirrors each change to the container's
 * danmaku service. The constructor pushes the starting values (disabled, opacity 1, scale 1,
 * domain 0.5, life time 7) to the service, so the cached fields and the service agree from the
 * start. Each numeric setter clamps its argument into a fixed range, sends the clamped value to
 * the service and only then stores it, so the getters return what this delegate last sent. All
 * setting calls pass false as their second argument.
 */
package com.bilibili.biliplayersdk;

import bili.DanmakuLoadObserver;
import bili.IPlayerContainer;

public final class BiliDanmakuOptionDelegate {
    /**
     * Never assigned before the constructor reads it, so it is false there and the constructor
     * always disables danmaku.
     */
    private boolean mIsDanmakuEnable;
    private float mDanmakuOpacity;
    private float mDanmakuScaleFactor;
    private float mDanmakuDomain;
    private float mDanmakuLifeTime;

    private IPlayerContainer mPlayerContainer;
    private DanmakuLoadObserver mDanmakuLoadObserver;

    /**
     * The container must be non-null and expose a danmaku service, because the constructor calls
     * that service straight away.
     */
    public BiliDanmakuOptionDelegate(IPlayerContainer mPlayerContainer) {
        this.mDanmakuDomain = 0.5f;
        this.mDanmakuLifeTime = 7f;
        this.mDanmakuOpacity = 1f;
        this.mDanmakuScaleFactor = 1f;
        this.mPlayerContainer = mPlayerContainer;
        // push the initial danmaku settings to the player
        if (mIsDanmakuEnable) {
            this.mPlayerContainer.getDanmakuService().enableDanmaku(false);
        } else {
            this.mPlayerContainer.getDanmakuService().disableDanmaku(false);
        }
        this.mPlayerContainer.getDanmakuService().setDanmakuOpacity(this.mDanmakuOpacity, false);
        this.mPlayerContainer.getDanmakuService().setScaleFactor(this.mDanmakuScaleFactor, false);
        this.mPlayerContainer.getDanmakuService().setDanmakuDomain(this.mDanmakuDomain, false);
        this.mPlayerContainer.getDanmakuService().setDanmakuSpeed(this.mDanmakuLifeTime, false);
    }

    public final float getDanmakuDomain() {
        return this.mDanmakuDomain;
    }

    public final float getDanmakuLifeTime() {
        return this.mDanmakuLifeTime;
    }

    public final float getDanmakuOpacity() {
        return this.mDanmakuOpacity;
    }

    public final float getDanmakuScaleFactor() {
        return this.mDanmakuScaleFactor;
    }

    public final boolean isDanmakuEnable() {
        return this.mIsDanmakuEnable;
    }

    public final void setDanmakuDomain(float domain) {
        float limitedDomain = domain;
        // Clamps to the range 0.25 to 1.0; for example 0.1 becomes 0.25, 1.5 becomes 1.0 and 0.6
        // passes through, while NaN fails both comparisons and is passed on unchanged.
        if (limitedDomain < 0.25f) {
            limitedDomain = 0.25f;
        } else if (limitedDomain > 1.0f) {
            limitedDomain = 1.0f;
        }
        this.mPlayerContainer.getDanmakuService().setDanmakuDomain(limitedDomain, false);
        this.mDanmakuDomain = limitedDomain;
    }

    public final void setDanmakuEnable(boolean enable) {
        if (enable) {
            this.mPlayerContainer.getDanmakuService().enableDanmaku(false);
        } else {
            this.mPlayerContainer.getDanmakuService().disableDanmaku(false);
        }
        // The flag is stored after the service call, so if that call throws, the cached value
        // stays as it was; the other setters follow the same order.
        this.mIsDanmakuEnable = enable;
    }

    public final void setDanmakuLifeTime(float lifeTime) {
        float limitLifeTime = lifeTime;
        // Clamps to the range 4 to 10; for example 12 becomes 10, and the clamped life time is
        // what gets sent as the danmaku speed.
        if (limitLifeTime < 4) {
            limitLifeTime = 4f;
        } else if (limitLifeTime > 10) {
            limitLifeTime = 10f;
        }
        this.mPlayerContainer.getDanmakuService().setDanmakuSpeed(limitLifeTime, false);
        this.mDanmakuLifeTime = limitLifeTime;
    }

    public final void setDanmakuLoadListener(IDanmakuLoadListener listener) {
        // The previous wrapper is removed before a new one is added, so repeated calls replace the
        // old listener rather than add to it.
        if (this.mDanmakuLoadObserver != null) {
            this.mPlayerContainer.getDanmakuService().removeObserver(this.mDanmakuLoadObserver);
        }
        // The wrapper only captures listener, so a null listener fails when an event arrives, not
        // here.
        this.mDanmakuLoadObserver = new DanmakuLoadObserver() {
            @Override
            public void onDanmakuLoadFailed() {
                listener.onDanmakuLoadFailed();
            }

            @Override
            public void onDanmakuLoadSuccess() {
                listener.onDanmakuLoadSuccess();
            }
        };
        this.mPlayerContainer.getDanmakuService().addObserver(this.mDanmakuLoadObserver);
    }

    public final void setDanmakuOpacity(float opacity) {
        float limitedOpacity = opacity;
        // Clamps to the range 0.2 to 1.0; for example 0 becomes 0.2.
        if (limitedOpacity < 0.2f) {
            limitedOpacity = 0.2f;
        } else if (limitedOpacity > 1.0f) {
            limitedOpacity = 1.0f;
        }
        this.mPlayerContainer.getDanmakuService().setDanmakuOpacity(limitedOpacity, false);
        this.mDanmakuOpacity = limitedOpacity;
    }

    public final void setDanmakuScaleFactor(float scaleFactor) {
        float limitedScaleFactor = scaleFactor;
        // Clamps to the range 0.5 to 2.0; for example 3 becomes 2.0 and 0.75 is kept.
        if (limitedScaleFactor < 0.5f) {
            limitedScaleFactor = 0.5f;
        } else if (limitedScaleFactor > 2.0f) {
            limitedScaleFactor = 2.0f;
        }
        this.mPlayerContainer.getDanmakuService().setScaleFactor(limitedScaleFactor, false);
        this.mDanmakuScaleFactor = limitedScaleFactor;
    }
}
