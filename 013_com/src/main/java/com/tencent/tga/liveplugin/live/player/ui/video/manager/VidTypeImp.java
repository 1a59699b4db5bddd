package com.tencent.tga.liveplugin.live.player.ui.video.manager;

import com.tencent.tga.liveplugin.live.player.ui.video.bean.VidAddrInfo;

import java.util.List;

/**
 * Receives the play addresses the server gives for a video id (null when it gives none).
 */
public interface VidTypeImp {
    /**
     * TVKPlayerManager picks the address for its current definition from this list.
     */
    void onVidToUrlsListener(List<VidAddrInfo> addrList);
}
