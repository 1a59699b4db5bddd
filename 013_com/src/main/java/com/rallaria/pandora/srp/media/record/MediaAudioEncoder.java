/*
 * Encodes captured audio to AAC through MediaCodec, optionally mixing a looping background music
 * track into it first. prepare configures the codec from the AudioRecorder's format values.
 * startRecording starts the recorder and a single AudioThread, which loads the background track,
 * then repeatedly reads chunks, mixes them when formats allow, and passes them to the base class
 * encode with a getPTSUs timestamp. The thread coordinates with the base class through
 * mIsCapturing, mRequestStop, mRequestPause and mIsEOS, and waits on mSync while paused. The
 * recorder is stopped whenever the read loop returns, restarted on resume, and released when the
 * thread ends.
 */
package com.rallaria.pandora.srp.media.record;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.rallaria.pandora.srp.cache.DefaultSettings;
import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.media.MediaAudioUtils;
import com.rallaria.pandora.srp.sdk.MMCodecSdk;
import com.rallaria.pandora.srp.util.SRCommon;
import com.rallaria.pandora.srp.util.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Random;

public class MediaAudioEncoder extends MediaEncoder {
    private static final String TAG = "PSR MediaAudioEncoder";
    private static final boolean DEBUG = false;
    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final int BGM_BYTES_PER_SAMPLE = 2;
    private static final int BGM_DEFAULT_SAMPLE_RATE = 44100;
    /**
     * Supplies both the codec format values and the raw chunks; the thread skips all reading when
     * it is null.
     */
    private final AudioRecorder mAudioRecorder;

    /**
     * Non-null while a thread exists, so repeated startRecording calls do not start a second
     * reader; release clears it so the next start creates a new one.
     */
    private AudioThread mAudioThread = null;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoder.MediaEncoderListener listener,
            AudioRecorder audioRecorder) {
        super(muxer, listener);
        mAudioRecorder = audioRecorder;
    }

    @TargetApi(16)
    @Override
    protected void prepare() throws IOException {
        // Resets per-session state before configuring, so a freshly prepared encoder has no track,
        // no EOS and no started muxer.
        mTrackIndex = -1;
        mIsEOS = false;
        mMuxerStarted = false;
        // The result only confirms that some AAC encoder exists; createEncoderByType below chooses
        // the encoder itself. Returning early leaves no codec configured.
        final MediaCodecInfo audioCodecInfo = selectAudioCodec(MIME_TYPE);
        if (audioCodecInfo == null) {
            LogUtil.e(TAG, "Unable to find an appropriate codec for " + MIME_TYPE);
            return;
        }

        final MediaFormat audioFormat = MediaFormat.createAudioFormat(MIME_TYPE,
                mAudioRecorder.getSampleRate(), mAudioRecorder.getChannelCount());
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, mAudioRecorder.getChannelMask());
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, mAudioRecorder.getBitRate());
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, mAudioRecorder.getChannelCount());

        // Only for this recorder type, the input size limit is set to getSamplesPerFrame, the same
        // value readEncodeAudioRecordData uses, capped at 4096, as its chunk size in bytes.
        if (mAudioRecorder instanceof WwiseAudioRecorder) {
            audioFormat.setLong(MediaFormat.KEY_MAX_INPUT_SIZE, mAudioRecorder.getSamplesPerFrame());
        }

        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
    }

    @Override
    protected void startRecording() {
        super.startRecording();
        if (mAudioRecorder != null) {
            mAudioRecorder.start();
        }
        if (mAudioThread == null) {
            mAudioThread = new AudioThread();
            mAudioThread.start();
        }
    }

    @Override
    void stopRecording() {
        super.stopRecording();
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
        }
    }

    @Override
    protected void release() {
        mAudioThread = null;
        super.release();
    }

    /**
     * The whole decoded background track, loaded once by prepareBgmMix. mBGMMaxPos is its length
     * in bytes and mBGPos is the next byte to mix, wrapped to 0 so the track loops.
     */
    private byte[] mBGMData = null;
    private int mBGMMaxPos = 0;
    private int mBGPos = 0;
    private static final int mBGMBytesPerSample = BGM_BYTES_PER_SAMPLE;

    /**
     * Set only after the track has been read into mBGMData, so mixing never starts without data.
     */
    private boolean isAudioMixer = false;

    /**
     * Static, so it carries over between instances; prepareBgmMix overwrites it as soon as the
     * track format is read, even if loading fails later.
     */
    private static int mBGMChannelCount=2;

    /**
     * Each failed precondition returns with mixing left off: no tracks configured, the setting
     * disabled, no context, a missing asset, an unreadable format, or an unknown recorder rate.
     */
    private void prepareBgmMix() {
        int bgmCount = DefaultSettings.getInstance().getBGMAudioCount(0);
        if (bgmCount <= 0) {
            return;
        }
        boolean bgmCtrl = UserSettings.getBoolean(UserSettings.KEY_BGM_MIX_ENABLE, false);
        if (!bgmCtrl) {
            LogUtil.i(TAG, "bgm mix settings disabled");
            return;
        }
        if (SRCommon.getContext() == null) {
            LogUtil.i(TAG, "bgm mix failed, context is null");
            return;
        }
        // nextInt(bgmCount) yields 0 to bgmCount - 1, so with 3 tracks the asset is BGM1.aac,
        // BGM2.aac or BGM3.aac.
        int bgmNum = (new Random()).nextInt(bgmCount) + 1;
        String srcAssetsPath = "BGM" + bgmNum + ".aac";
        if (!isAssetsFileExists(SRCommon.getContext(), srcAssetsPath)) {
            LogUtil.i(TAG, "src bgm file not exists, cancel mix bgm audio.");
            return;
        }
        MediaFormat audioFormat = MediaAudioUtils.getAudioFormatByMediaExtractor(
                SRCommon.getContext(), srcAssetsPath);
        if (audioFormat == null) {
            LogUtil.i(TAG, "failed to get bgm audio format.");
            return;
        }
        int channelCount = MediaAudioUtils.getAudioChannelCount(audioFormat);
        // The track's own rate is only checked for being nonzero; the native decode is asked for
        // the recorder's rate, and the cache name carries that rate.
        int audioSampleRate = MediaAudioUtils.getAudioSampleRate(audioFormat);
        if (channelCount == 0 || audioSampleRate == 0) {
            LogUtil.i(TAG, "failed to get bgm audio channel count or sample rate.");
            return;
        }

        mBGMChannelCount = channelCount;
        int recordSampleRate = 0;
        if (mAudioRecorder != null && mAudioRecorder.getSampleRate() > 0) {
            recordSampleRate = mAudioRecorder.getSampleRate();
        }
        if (recordSampleRate <= 0) {
            LogUtil.i(TAG, "failed to get recorder sample rate " + recordSampleRate);
            return;
        }
        int sampleRate = recordSampleRate;
        // %5d pads to five characters, so track 2 at 44100 Hz gives BGM2-44100.pcm and at 8000 Hz
        // gives BGM2- 8000.pcm, one cached file per track and rate.
        String fileName = String.format("BGM%d-%5d.pcm", bgmNum, sampleRate);
        File file = new File(SRCommon.getContext().getDir("VRecorder", Context.MODE_PRIVATE), fileName);
        // Decodes only when the cache file is absent; the file is checked again afterwards, so a
        // decode that writes nothing leaves mixing off.
        if (!file.exists()) {
            MMCodecSdk.getInstance().AudioDecode(SRCommon.getContext().getAssets(),
                    srcAssetsPath, sampleRate);
        }
        FileInputStream fileInputStream = null;
        try {
            // only decoded files between 1000 KB and 10000 KB are loaded
            if (file.exists()) {
                // Whole kilobytes, compared strictly: a 1,024,000-byte file gives 1000 and is
                // rejected.
                long fLen = file.length() / 1024;
                if (fLen > 1000 && fLen < 10000) {
                    fileInputStream = new FileInputStream(file);
                    // available() is taken as the file length, and a single read fills the array.
                    mBGMMaxPos = fileInputStream.available();
                    mBGMData = new byte[mBGMMaxPos];
                    fileInputStream.read(mBGMData);
                    isAudioMixer = true;
                }
            }
            return;
        } catch (Exception e) {
            LogUtil.e(TAG, "audio mixer error", e);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                    fileInputStream = null;
                } catch (Exception e) {
                    LogUtil.e(TAG, "audio mixer close bgm file error.", e);
                }
            }
        }
    }

    /**
     * Tests existence by opening the asset: an IOException counts as missing, and a null context
     * or empty path gives false.
     */
    private static boolean isAssetsFileExists(Context ctx, String srcAssetsPath) {
        boolean exists = false;
        if (ctx != null && !TextUtils.isEmpty(srcAssetsPath)) {
            InputStream asset = null;
            try {
                asset = ctx.getAssets().open(srcAssetsPath);
                exists = true;
            } catch (IOException e) {
            } finally {
                try {
                    if (asset != null) {
                        asset.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        return exists;
    }

    private class AudioThread extends Thread {
        public AudioThread() {
            super("GR-AudioThread");
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            try {

                // Runs on this thread, so the asset decode and file read do not block
                // startRecording.
                prepareBgmMix();

                if (mAudioRecorder != null) {
                    boolean recorderStopped = false;
                    try {
                        while (mIsCapturing) {
                            synchronized (mSync) {
                                // wait while paused
                                if (mIsCapturing && !mRequestStop && mRequestPause) {
                                    try {
                                        // An interrupt while paused breaks out of the loop, and
                                        // the outer finally still releases the recorder; after any
                                        // wakeup, continue re-tests every flag.
                                        mSync.wait();
                                    } catch (InterruptedException e) {
                                        break;
                                    }
                                    continue;
                                }
                            }
                            if (mIsCapturing && !mRequestStop && !mRequestPause) {
                                // The recorder was stopped when the previous read loop returned,
                                // so it is restarted before reading again after a pause.
                                if (recorderStopped) {
                                    mAudioRecorder.start();
                                    recorderStopped = false;
                                }
                                try {
                                    readEncodeAudioRecordData();
                                    frameAvailableSoon();
                                } finally {
                                    // Stops on every return from the read loop, including pause
                                    // and exceptions, so a paused recorder is not left running.
                                    mAudioRecorder.stop();
                                    recorderStopped = true;
                                }
                            }
                        }
                    } finally {
                        // Runs once per thread, whether capture ends or the loop breaks or throws.
                        mAudioRecorder.release();
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "AudioThread#run", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads until stop, pause, EOS or the end of capture. The chunk size is capped at 4096 bytes,
     * for example min(2048, 4096) = 2048, and one direct buffer is reused for every chunk of this
     * call.
     */
    private void readEncodeAudioRecordData() throws InterruptedException {
        final int bufferSize = Math.min(mAudioRecorder.getSamplesPerFrame(), 4096);
        ByteBuffer buf = ByteBuffer.allocateDirect(bufferSize);
        int readBytes;
        while (mIsCapturing && !mRequestStop && !mRequestPause && !mIsEOS) {
            buf.clear();
            readBytes = mAudioRecorder.read(buf, bufferSize);
            // Zero or negative results are treated as no data: the thread sleeps 1 ms and reads
            // again.
            if (readBytes > 0) {
                // 置为当前有效数据
                buf.limit(readBytes);
                // 将缓冲区传入编码器进行编码处理
                buf.position(0);

                // Mixing uses absolute get and put, so it leaves the buffer's position and limit
                // untouched. Samples are 16-bit little-endian. When the recorder has more channels
                // than the track, or a different sample width, the chunk is encoded unmixed.
                if (isAudioMixer && mAudioRecorder.getChannelCount() != 0) {
                    int bytesPerSampleRecord = mAudioRecorder.getBitsPerSample() / 8;
                    if (mAudioRecorder.getChannelCount() == mBGMChannelCount
                            && bytesPerSampleRecord == mBGMBytesPerSample) {
                        // Formats match, so each 16-bit sample is averaged with the background
                        // sample at the same position. mBGPos wraps to 0, so the track loops.
                        for (int i = 0; i + 1 < readBytes; i += 2) {
                            // Wraps before reading a pair that would pass the end, so an odd final
                            // byte of the track is never read.
                            if (mBGPos + 1 >= mBGMMaxPos) {
                                mBGPos = 0;
                            }
                            // Both samples are summed as ints, so nothing overflows before
                            // halving: 1000 and -200 give 400.
                            short res = (short) ((toPcm16(buf.get(i), buf.get(i + 1))
                                    + toPcm16(mBGMData[mBGPos], mBGMData[mBGPos + 1])) / 2);
                            buf.put(i, (byte) res);
                            // Writes the low byte first and then res >> 8 as the high byte, the
                            // same order toPcm16 reads.
                            buf.put(i + 1, (byte) (res >> 8));
                            mBGPos += 2;
                        }
                    } else if (mAudioRecorder.getChannelCount() < mBGMChannelCount
                            && bytesPerSampleRecord == mBGMBytesPerSample) {
                        // Recorder has fewer channels: each 16-bit sample is weighted 2:1:1
                        // against the two channel samples of the next background frame, for
                        // example (2*r + left + right) / 4. mBGPos steps by 4 and wraps to 0 when
                        // fewer than 4 bytes remain.
                        for (int i = 0; i + 1 < readBytes; i += 2) {
                            if (mBGPos + 3 >= mBGMMaxPos) {
                                mBGPos = 0;
                            }
                            // The weights sum to 4, so the result stays within 16 bits: (2*1000 +
                            // 400 + 0) / 4 gives 600.
                            short res = (short) (((toPcm16(buf.get(i), buf.get(i + 1)) * 2)
                                    + toPcm16(mBGMData[mBGPos], mBGMData[mBGPos + 1])
                                    + toPcm16(mBGMData[mBGPos + 2], mBGMData[mBGPos + 3])) / 4);
                            buf.put(i, (byte) res);
                            buf.put(i + 1, (byte) (res >> 8));
                            mBGPos += 4;
                        }
                    }
                }

                // readBytes is the length passed on, which also covers an odd trailing byte left
                // unmixed.
                encode(buf, readBytes, getPTSUs());
                frameAvailableSoon();
            } else {
                Thread.sleep(1);
            }
        }
    }

    /**
     * lo is masked so its sign does not spread into the high byte, while hi keeps its sign: 0x34
     * and 0x12 give 0x1234, and 0xFF with 0xFF gives -1.
     */
    private static short toPcm16(byte lo, byte hi) {
        return (short) ((lo & 0xff) | (hi << 8));
    }

    /**
     * select the first codec that match a specific MIME type
     *
     * @param mimeType
     * @return null if no codec matched
     */
    @TargetApi(16)
    @SuppressWarnings("deprecation")
    private static final MediaCodecInfo selectAudioCodec(final String mimeType) {
        // get the list of available codecs
        final int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            final MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {    // skipp decoder
                continue;
            }
            final String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                // The comparison ignores case, and the first match in the platform's codec order
                // wins.
                if (type.equalsIgnoreCase(mimeType)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }
}
