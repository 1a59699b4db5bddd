/*
 * Adapter whose share page address and share icon image address are fixed constant strings, so
 * both never change at runtime.
 */
package com.tencent.slugsdk.gameAdapter.adapter;

import com.tencent.slugsdk.gameAdapter.api.IGameAdapter;

public class CodmAdapter implements IGameAdapter {
    @Override
    public String getShareUrl() {
        return "https://portal.example/game_entrence/index.html";
    }
    @Override
    public String getShareIconUrl() {
        return "https://cdn.example/game/share_icon.jpg";
    }
}
