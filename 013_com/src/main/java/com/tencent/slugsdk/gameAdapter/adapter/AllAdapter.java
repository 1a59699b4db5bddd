/*
 * Default adapter: both share URL and icon URL come back as empty strings, not null.
 */
package com.tencent.slugsdk.gameAdapter.adapter;

import com.tencent.slugsdk.gameAdapter.api.IGameAdapter;

public class AllAdapter implements IGameAdapter
{
    @Override
    public String getShareUrl() {
        return "";
    }
    @Override
    public String getShareIconUrl() {
        return "";
    }
}
