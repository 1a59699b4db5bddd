package com.tencent.tga.liveplugin.live.player.presenter;

import com.tencent.tga.liveplugin.base.routerCenter.TGARouter;
import com.tencent.tga.liveplugin.live.player.PlayView;
import com.tencent.tga.liveplugin.live.player.event.PlayViewEvent;
import com.tencent.tga.liveplugin.live.player.model.PlayViewModel;
import com.tencent.tga.liveplugin.view.BaseFrameLayoutPresenter;

/**
 * 正在播放presenter层: registers the player's router events while attached.
 */
public class PlayViewPresenter extends BaseFrameLayoutPresenter<PlayView, PlayViewModel> {

    @Override
    public PlayViewModel getModel() {
        // Created on first use and then reused for the presenter's lifetime.
        if (model == null) {
            model = new PlayViewModel(this);
        }
        return model;
    }

    @Override
    public void attach(PlayView view) {
        super.attach(view);
        // The key must stay equal to the one PlayViewEvent's companion passes to
        // TGARouter.execute. Each attach registers a new event for the new view.
        TGARouter.INSTANCE.registerEvent(PlayViewPresenter.class.getName(), new PlayViewEvent(view));
    }
}
