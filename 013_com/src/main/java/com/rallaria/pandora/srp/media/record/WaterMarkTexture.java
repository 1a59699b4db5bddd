package com.rallaria.pandora.srp.media.record;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.rallaria.pandora.srp.cache.DefaultSettings;
import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.media.gles.FullFrameRect;
import com.rallaria.pandora.srp.media.gles.Texture2dProgram;
import com.rallaria.pandora.srp.util.PathUtil;
import com.rallaria.pandora.srp.util.SRCommon;

/**
 * The watermark set by ScreenRecordAssistant.setWatermark (image path, x and y as fractions of
 * the frame), drawn over every recorded frame when watermarks are enabled.
 */
public class WaterMarkTexture {
    private final int mFrameWidth;
    private final int mFrameHeight;
    private FullFrameRect mRect;
    private int mTextureId = -1;
    private int mMarkWidth;
    private int mMarkHeight;
    private final float[] mTexMatrix = new float[16];

    public WaterMarkTexture(int frameWidth, int frameHeight) {
        mFrameWidth = frameWidth;
        mFrameHeight = frameHeight;
        Matrix.setIdentityM(mTexMatrix, 0);
        String path = UserSettings.getString(UserSettings.KEY_WATER_MARK_SRC);
        if (path.isEmpty() || !DefaultSettings.getInstance().getEnableWaterMask()) {
            return;
        }
        Bitmap mark = PathUtil.getImageFromExtStorage(SRCommon.getContext(), path);
        if (mark == null) {
            mark = PathUtil.getImageFromAsset(SRCommon.getContext(), path);
        }
        if (mark == null) {
            return;
        }
        mMarkWidth = mark.getWidth();
        mMarkHeight = mark.getHeight();
        mRect = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
        mTextureId = mRect.createTextureObject();
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mark, 0);
        mark.recycle();
    }

    public void draw() {
        if (mRect == null) {
            return;
        }
        int x = (int) (UserSettings.getFloat(UserSettings.KEY_WATER_MARK_X, 0f) * mFrameWidth);
        int y = (int) (UserSettings.getFloat(UserSettings.KEY_WATER_MARK_Y, 0f) * mFrameHeight);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glViewport(x, mFrameHeight - y - mMarkHeight, mMarkWidth, mMarkHeight);
        mRect.drawFrame(mTextureId, mTexMatrix);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glViewport(0, 0, mFrameWidth, mFrameHeight);
    }

    public void release() {
        if (mRect != null) {
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
            mRect.release(true);
            mRect = null;
        }
    }
}
