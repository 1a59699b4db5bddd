package com.tencent.tga.liveplugin.live.right.gift.presenter;

import com.tencent.tga.liveplugin.live.right.gift.model.TimerGiftListModel;
import com.tencent.tga.liveplugin.live.right.gift.view.TimerGiftListView;
import com.tencent.tga.liveplugin.view.BaseFrameLayoutPresenter;

/**
 * Presenter of the watch-time gift boxes and the check-in gifts.
 */
public class TimerGiftListPresenter extends BaseFrameLayoutPresenter<TimerGiftListView, TimerGiftListModel> {

    /**
     * The model is made on first use and reused after, so every call from the view reaches the
     * same model.
     */
    @Override
    public TimerGiftListModel getModel() {
        if (model == null) {
            model = new TimerGiftListModel(this);
        }
        return model;
    }
}
