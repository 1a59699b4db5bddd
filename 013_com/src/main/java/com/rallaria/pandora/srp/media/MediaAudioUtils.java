package com.rallaria.pandora.srp.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.rallaria.pandora.srp.util.log.LogUtil;

public class MediaAudioUtils {
    private static final String TAG = "PSR MediaAudioUtils";

    /** The format of the first audio track of an asset, null when it has none. */
    public static MediaFormat getAudioFormatByMediaExtractor(Context context, String assetPath) {
        MediaExtractor extractor = new MediaExtractor();
        try (AssetFileDescriptor afd = context.getAssets().openFd(assetPath)) {
            extractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    return format;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getAudioFormatByMediaExtractor: " + e);
        } finally {
            extractor.release();
        }
        return null;
    }

    public static int getAudioChannelCount(MediaFormat format) {
        return format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 0;
    }

    public static int getAudioSampleRate(MediaFormat format) {
        return format.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 0;
    }
}
