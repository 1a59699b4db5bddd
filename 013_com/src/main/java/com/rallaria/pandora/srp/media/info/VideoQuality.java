/*
 * Works out the encoder video size for a quality level. The one-argument constructor reads the
 * real screen size, caps the allowed size by AVC encoder limits, takes the level's height from
 * user settings and derives the width from the screen's aspect ratio. It then steps down a level
 * until the size fits both the caps and the screen, and rounds both sides down to a multiple of 4.
 * The three-argument constructor keeps the given values unchecked, and getQualityByType formats
 * the computed size as text.
 */
package com.rallaria.pandora.srp.media.info;

import android.graphics.Point;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import com.rallaria.pandora.srp.cache.UserSettings;
import com.rallaria.pandora.srp.util.DisplayUtil;
import com.rallaria.pandora.srp.util.SRCommon;
import com.rallaria.pandora.srp.util.log.LogUtil;

/**
 * encapsulating encode video params
 */
public class VideoQuality {
    private String TAG = "PSR VideoQuality";

    public int mVideoWidth;
    public int mVideoHeight;
    public int mType;

    public static final int QUALITY_LOW_VALUE = 1;
    public static final int QUALITY_MID_VALUE = 2;
    public static final int QUALITY_HIGH_VALUE = 3;

    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Starting at MAX_VALUE means no encoder cap applies if the capability probe fails before
     * assigning these.
     */
    private int mMinMaxSupportWidth = Integer.MAX_VALUE;
    private int mMinMaxSupportHeight = Integer.MAX_VALUE;

    private static final String KEY_MAX_BIT_RATE = "max-bitrate";

    /**
     * create VideoQuality
     *
     * @param type quality class
     */
    public VideoQuality(int type) {
        Point screenMetre = DisplayUtil.getScreenRealMetrics(SRCommon.getContext());
        // The encoder caps must be set before compareQuality reads them.
        getCodecVideoCapability(screenMetre.x, screenMetre.y);
        mScreenWidth = screenMetre.x;
        mScreenHeight = screenMetre.y;
        mType = type;
        LogUtil.i(TAG, "mType:" + mType + ",ScreenWidth:" + mScreenWidth + ",ScreenHeight:" + mScreenHeight);
        Point videoSize = compareQuality(mType);

        //Width and height conversion works when you have to be divisible by 4
        mVideoWidth = (videoSize.x >> 2) << 2;
        // Clearing the two low bits rounds down, e.g. 1082 becomes 1080 and 1918 becomes 1916.
        mVideoHeight = (videoSize.y >> 2) << 2;
    }


    /**
     * create VideoQuality
     *
     * @param videoWidth  video width
     * @param videoHeight video height
     * @param type        quality class
     */
    public VideoQuality(int videoWidth, int videoHeight, int type) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mType = type;
    }


    @Override
    public String toString() {
        return "VideoQuality{" +
                "mVideoWidth=" + mVideoWidth +
                ", mVideoHeight=" + mVideoHeight +
                ", mType=" + mType +
                '}';
    }

    /**
     * check that the quality of the video is supported
     */
    private Point compareQuality(int type) {
        Point videoSize = null;

        videoSize = createQuality(type);
        // The size must fit both the encoder caps and the physical screen.
        if (videoSize.x <= mMinMaxSupportWidth && videoSize.y <= mMinMaxSupportHeight
                && videoSize.x <= mScreenWidth && videoSize.y <= mScreenHeight) {
            return videoSize;
        } else {
            // Steps 3 → 2 → 1 → 0. Level 0 takes createQuality's default branch (setting 101100,
            // 360), and below 0 the last size is returned even if it does not fit.
            int newType = type - 1;
            if (newType >= 0) {
                return compareQuality(newType);
            } else {
                LogUtil.e(TAG, "It's supposed to be landscape, but it looks like it's portrait,  maybe there's something wrong with the video！！！");
                return videoSize;
            }
        }
    }

    /**
     * create quality object
     *
     * @param type quality class
     * @return the video size for the quality class
     */
    private Point createQuality(int type) {
        int height = 0;
        switch (type) {
            case QUALITY_LOW_VALUE:
                height = UserSettings.getInt(101101, 540);
                break;
            case QUALITY_MID_VALUE:
                height = UserSettings.getInt(101102, 720);
                break;
            case QUALITY_HIGH_VALUE:
                height = UserSettings.getInt(101103, 1080);
                break;
            default:
                height = UserSettings.getInt(101100, 360);
                LogUtil.e(TAG, "Unexpected VideoQuality mType!");
                break;
        }
        // The level's height is applied to the screen's short side, and the long side is scaled to
        // keep the aspect ratio.
        int min = Math.min(mScreenWidth, mScreenHeight);
        int max = Math.max(mScreenWidth, mScreenHeight);
        // orientation setting 1 gives a portrait size, otherwise landscape
        int width;
        if (UserSettings.getInt(UserSettings.KEY_ORIENTATION_SUPPORT, 2) == 1) {
            width = height;
            // Portrait: with a 2400x1080 screen and height 720, the size is 720 wide and
            // 2400*720/1080 = 1600 tall.
            height = max * height / min;
        } else {
            // Landscape: same screen and height 720 give 1600x720, and height 1080 gives
            // 2400x1080. Integer division truncates.
            width = max * height / min;
        }
        Point point = new Point(width, height);
        LogUtil.d(TAG, "createQuality mType:" + type + ",width:" + point.x + ",height:" + point.y);
        return point;
    }


    /**
     * check  that  video size is odd
     *
     * @param size width or height
     * @return returns true if odd
     */
    private boolean isOdd(int size) {
        // Tests the lowest bit, so negative odd values also return true.
        return (size & 0x0001) != 0;
    }


    /**
     * Builds a full VideoQuality, which queries the screen and probes the encoder, just to format
     * a string such as "2400*1080".
     */
    public static String getQualityByType(int type) {
        VideoQuality quality = new VideoQuality(type);

        return quality.mVideoWidth + "*" + quality.mVideoHeight;
    }

    /**
     * Sets mMinMaxSupportWidth and mMinMaxSupportHeight from the device size, the encoder's
     * reported limits, or a fixed AVC profile check, depending on API level and settings.
     */
    private void getCodecVideoCapability(int deviceWidth, int deviceHeight) {

        // On API 21 and below the caps are simply the device size, with no encoder query.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            mMinMaxSupportWidth = deviceWidth;
            mMinMaxSupportHeight = deviceHeight;
        } else {
            // clamp the size to what the AVC encoder can support
            MediaCodec avcEncoder = null;
            try {
                // The encoder is created only to read capabilities and is released in finally.
                avcEncoder = MediaCodec.createEncoderByType("video/avc");


                // if the setting is off, use the encoder's reported capabilities
                // if it is on, check the device size against a fixed AVC profile level
                if (!UserSettings.getBoolean(UserSettings.KEY_AUTO_PROFILE_LEVEL, true)) {
                    MediaCodecInfo avcCodecInfo = avcEncoder.getCodecInfo();
                    MediaCodecInfo.CodecCapabilities avcCapabilities = avcCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
                    if (avcCapabilities != null) {
                        MediaCodecInfo.VideoCapabilities capabilities = avcCapabilities.getVideoCapabilities();
                        // Upper ends of the supported width and height ranges.
                        int supportedWidths = capabilities.getSupportedWidths().getUpper();
                        int supportedHeights = capabilities.getSupportedHeights().getUpper();
                        if(supportedHeights < mMinMaxSupportHeight) {
                            LogUtil.e(TAG, "supportedHeights : " + supportedHeights + " and current device height : " + mMinMaxSupportHeight);
                        }
                        if(supportedWidths < mMinMaxSupportWidth) {
                            LogUtil.e(TAG, "supportedWidths : " + supportedWidths + " and current device height : " + mMinMaxSupportWidth);
                        }
                        // Caps are only ever lowered. Since they start at MAX_VALUE, they end up
                        // equal to the encoder's upper bounds.
                        if (mMinMaxSupportWidth > supportedWidths)
                            mMinMaxSupportWidth = supportedWidths;
                        if (mMinMaxSupportHeight > supportedHeights)
                            mMinMaxSupportHeight = supportedHeights;
                    }
                } else {
                    // Capabilities come from the AVC High profile, level 4.2 tables rather than
                    // from this encoder.
                    MediaCodecInfo.CodecCapabilities cap = MediaCodecInfo.CodecCapabilities
                            .createFromProfileLevel(MediaFormat.MIMETYPE_VIDEO_AVC, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh,
                                    MediaCodecInfo.CodecProfileLevel.AVCLevel42);

                    mMinMaxSupportWidth = deviceWidth;
                    mMinMaxSupportHeight = deviceHeight;

                    if (cap != null) {
                        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,
                                mMinMaxSupportWidth, mMinMaxSupportHeight);
                        // Bitrate and frame rate go into the format so isFormatSupported checks
                        // them along with the size.
                        int bitrate = MediaInfo.getBitRate(mType);
                        int frameRate = UserSettings.getInt(UserSettings.KEY_CODEC_FRAME_RATE, 30);

                        format.setInteger(KEY_MAX_BIT_RATE, bitrate);
                        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);

                        if (!cap.isFormatSupported(format)) {
                            // To check whether size will not excess supported then adjust size
                            MediaCodecInfo.VideoCapabilities videoCapabilities = cap.getVideoCapabilities();

                            // getSupportedHeightsFor throws IllegalArgumentException for an
                            // unsupported width. That is caught below, leaving the caps at device
                            // size.
                            int adjustedHeight = videoCapabilities.getSupportedHeightsFor(mMinMaxSupportWidth).getUpper();

                            // Keeps the aspect ratio, e.g. device 2400x1080 with an allowed height
                            // of 540 gives width 2400*540/1080 = 1200.
                            int adjustedWidth = (mMinMaxSupportWidth * adjustedHeight) / mMinMaxSupportHeight;

                            mMinMaxSupportWidth = adjustedWidth;
                            mMinMaxSupportHeight = adjustedHeight;

                            format.setInteger(MediaFormat.KEY_WIDTH, mMinMaxSupportWidth);
                            format.setInteger(MediaFormat.KEY_HEIGHT, mMinMaxSupportHeight);
                        }
                    }
                }


            } catch (Exception e) {
                // Any failure, including encoder creation, is logged, and the caps keep whatever
                // was assigned so far.
                LogUtil.e(TAG, "getCodecVideoCapability err: " + e);
            } finally {
                if (avcEncoder != null) {
                    avcEncoder.release();
                }
            }
        }
        LogUtil.d(TAG, "mMinMaxSupportWidth = " + mMinMaxSupportWidth + ", mMinMaxSupportHeight = " + mMinMaxSupportHeight);
    }
}
