package com.tencent.tga.liveplugin.live.liveView.presenter;

import com.tencent.tga.liveplugin.base.presenter.BasePresenter;
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter;
import com.tencent.tga.liveplugin.live.liveView.LiveView;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tga.liveplugin.live.liveView.modle.LiveViewModle;

/**
 * Presenter of the live room view: registers the room's router events while attached.
 */
public class LiveViewPresenter extends BasePresenter<LiveView, LiveViewModle> {

    @Override
    public LiveViewModle getModel() {
        // The model is created lazily on first use.
        if (model == null) {
            model = new LiveViewModle(this);
        }
        return model;
    }

    @Override
    public void attach(LiveView view) {
        super.attach(view);
        // The key matches the one LiveViewEvent routes with. Each attach registers a new event for
        // the attached view.
        TGARouter.INSTANCE.registerEvent(LiveViewPresenter.class.getName(), new LiveViewEvent(view));
    }
}
