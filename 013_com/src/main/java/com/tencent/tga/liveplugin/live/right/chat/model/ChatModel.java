/*
 * Model layer for the chat presenter; it keeps no data, and getPresenter returns null.
 */
package com.tencent.tga.liveplugin.live.right.chat.model;

import com.tencent.tga.liveplugin.base.model.BaseModelInter;
import com.tencent.tga.liveplugin.base.presenter.BasePresenter;

public class ChatModel extends BaseModelInter {

    /**
     * 获取P层
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

}
