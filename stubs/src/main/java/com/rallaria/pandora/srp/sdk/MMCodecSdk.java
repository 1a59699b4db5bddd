// Stand-in for the recorder's native codec library (cut, merge and audio decode of recorded
// videos), which is not available. Cutting is done in Java with the recorder's own
// MediaEditManager; the library's other switches are ignored.
package com.rallaria.pandora.srp.sdk;

import android.content.res.AssetManager;

import com.rallaria.pandora.srp.media.record.MediaEditManager;

public class MMCodecSdk {
    private static final MMCodecSdk sInstance = new MMCodecSdk();

    private RecordCallback mCallback;

    public static MMCodecSdk getInstance() {
        return sInstance;
    }

    public void SetCallback(Class<?> type, Object callback) {
        if (type == RecordCallback.class) {
            mCallback = (RecordCallback) callback;
        }
    }

    /**
     * Cuts each job's segments out of its source (segments left null, as too short, are
     * skipped); the times cut at go to the callback, per job and segment.
     */
    public void VideoCutMerge(final VideoCutAudioInfo[] infos) {
        final VideoCutAudioInfo[] jobs = new VideoCutAudioInfo[infos.length];
        for (int i = 0; i < infos.length; i++) {
            jobs[i] = new VideoCutAudioInfo(infos[i].destVideoPath);
            jobs[i].srcVideoPath = infos[i].srcVideoPath;
            java.util.List<Timestamp> kept = new java.util.ArrayList<>();
            for (Timestamp ts : infos[i].timestamps) {
                if (ts != null) {
                    kept.add(ts);
                }
            }
            jobs[i].timestamps = kept.toArray(new Timestamp[0]);
        }
        new MediaEditManager().cutVideo(jobs, new MediaEditManager.OnCutListener() {
            @Override
            public void onCutSuccess(long[][] cutTimeArray) {
                long[][] starts = new long[infos.length][];
                long[][] ends = new long[infos.length][];
                for (int i = 0; i < infos.length; i++) {
                    Timestamp[] tss = infos[i].timestamps;
                    starts[i] = new long[tss.length];
                    ends[i] = new long[tss.length];
                    for (int j = 0, k = 0; j < tss.length; j++) {
                        if (tss[j] != null) {
                            starts[i][j] = cutTimeArray[i][k++];
                            ends[i][j] = tss[j].endTime;
                        }
                    }
                }
                if (mCallback != null) {
                    mCallback.onVideoTime(starts, ends, infos);
                }
            }

            @Override
            public void onCutFail() {
                if (mCallback != null) {
                    mCallback.onStatus(-4, 0, infos);
                }
            }
        });
    }

    /** Decoding background music needs the native decoder; without it no PCM is written. */
    public void AudioDecode(AssetManager assets, String assetPath, int sampleRate) {
    }

    public void SetWwiseListenerStatus(boolean status) {
    }

    public void EnableVariableIsRecording(boolean enable) {
    }
}
