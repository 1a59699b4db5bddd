/*
 * Contract for per-game share settings: the page to share and its icon.
 */
package com.tencent.slugsdk.gameAdapter.api;

public interface IGameAdapter
{
    String getShareUrl();
    String getShareIconUrl();
}
