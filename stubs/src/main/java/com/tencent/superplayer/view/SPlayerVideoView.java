// Stand-in for the maker's video player SDK: a texture view that hands its surface to the player.
package com.tencent.superplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class SPlayerVideoView extends TextureView implements ISPlayerVideoView, TextureView.SurfaceTextureListener {
    private Surface surface;

    public SPlayerVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
