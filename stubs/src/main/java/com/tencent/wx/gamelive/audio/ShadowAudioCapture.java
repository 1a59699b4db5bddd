// Stand-in for the live SDK's native audio library behind AudioCapture (it mixes the game's
// sound with the microphone for the stream), which is not available. In Java it mixes 16-bit
// PCM: the game's samples scaled by the mix factor plus, while voice is on, the recorded voice;
// the mix is kept and, when capture was started with a dump folder, written to mix.pcm there.
// The sample rate, vocal enhancement and preprocessing switches are ignored.
package com.tencent.wx.gamelive.audio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Implements(AudioCapture.class)
public class ShadowAudioCapture {
    private float mGameMixFactor = 1.0f;
    private boolean mVoiceOn;
    private boolean mCapturing;
    private boolean mPaused;
    private final ByteArrayOutputStream mVoice = new ByteArrayOutputStream();
    private final ByteArrayOutputStream mMix = new ByteArrayOutputStream();
    private OutputStream mDump;

    /** The mixed PCM so far. */
    public byte[] getMix() {
        return mMix.toByteArray();
    }

    @Implementation
    protected void setSampleRate(int sampleRate) {
    }

    @Implementation
    protected void setGameMixFactor(float factor) {
        mGameMixFactor = factor;
    }

    @Implementation
    protected int enableVoiceAudio() {
        mVoiceOn = true;
        return 0;
    }

    @Implementation
    protected void disableVoiceAudio() {
        mVoiceOn = false;
        mVoice.reset();
    }

    @Implementation
    protected void enableVocalEnhance(boolean enabled) {
    }

    @Implementation
    protected void enablePreproc(int flag, String modelRootPath) {
    }

    @Implementation
    protected void startCapture(String pcmOutFilePath) {
        mCapturing = true;
        mPaused = false;
        if (pcmOutFilePath != null) {
            try {
                mDump = new FileOutputStream(new File(pcmOutFilePath, "mix.pcm"));
            } catch (IOException e) {
                mDump = null;
            }
        }
    }

    @Implementation
    protected void stopCapture() {
        mCapturing = false;
        try {
            if (mDump != null) {
                mDump.close();
            }
        } catch (IOException ignored) {
        }
        mDump = null;
    }

    @Implementation
    protected void pauseCapture() {
        mPaused = true;
    }

    @Implementation
    protected void resumeCapture() {
        mPaused = false;
    }

    @Implementation
    protected void sendRecordPcm(ByteBuffer byteBuffer, int length, int samplingRate, int channelCount) {
        if (mCapturing && !mPaused && mVoiceOn) {
            byte[] data = new byte[length];
            byteBuffer.duplicate().get(data, 0, length);
            mVoice.write(data, 0, length);
        }
    }

    @Implementation
    protected void sendRemotePcm(ByteBuffer byteBuffer, int length, int samplingRate, int channelCount) {
    }

    @Implementation
    protected void sendGamePcm(ByteBuffer byteBuffer, int length, int samplingRate, int channelCount, int volume) {
        if (!mCapturing || mPaused) {
            return;
        }
        byte[] game = new byte[length & ~1];
        byteBuffer.duplicate().get(game, 0, game.length);
        byte[] voice = mVoice.toByteArray();
        mVoice.reset();
        if (voice.length > game.length) {
            mVoice.write(voice, game.length, voice.length - game.length);
        }
        ByteBuffer g = ByteBuffer.wrap(game).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer v = ByteBuffer.wrap(voice).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer out = ByteBuffer.allocate(game.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < game.length; i += 2) {
            int sample = Math.round(g.getShort(i) * mGameMixFactor);
            if (i + 1 < voice.length) {
                sample += v.getShort(i);
            }
            out.putShort(i, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample)));
        }
        mMix.write(out.array(), 0, game.length);
        try {
            if (mDump != null) {
                mDump.write(out.array());
            }
        } catch (IOException ignored) {
        }
    }
}
