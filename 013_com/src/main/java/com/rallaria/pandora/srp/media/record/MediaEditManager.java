/*
 * Cuts time segments out of one source video into MP4 files on a background thread, copying
 * compressed samples without re-encoding. cutVideo opens a MediaExtractor on the first entry's
 * source path and starts ClipThread. For each entry, ClipThread builds a MediaMuxer at that
 * entry's destination, maps the source's video and audio tracks onto it, and copies each requested
 * segment from the key frame before its start. Segments are joined end to end by shifting their
 * timestamps. Results go to a listener held in a static field, so a later call replaces the
 * listener for any thread still running.
 */
package com.rallaria.pandora.srp.media.record;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.rallaria.pandora.srp.sdk.VideoCutAudioInfo;
import com.rallaria.pandora.srp.util.log.LogUtil;

import java.nio.ByteBuffer;

public class MediaEditManager {

  private static String TAG = "MediaEditManager";


  private MediaExtractor mExtractor;
  /**
   * Static so that the static ClipThread can reach it, which means every instance shares it and
   * each cutVideo call overwrites it.
   */
  private static OnCutListener mListener;
  /**
   * Set at the start of cutVideo and read only by the elapsed-time log after the muxer starts.
   */
  private static long cutStartTime;

  /**
   * 裁剪视频
   *
   * @param videoInfoList
   */
  public void cutVideo(VideoCutAudioInfo[] videoInfoList, OnCutListener listener) {
    try {
      cutStartTime= System.currentTimeMillis();
      this.mListener = listener;
      mExtractor = new MediaExtractor();
      // Every entry is read from this one extractor, so the srcVideoPath of entries after the
      // first is not used.
      mExtractor.setDataSource(videoInfoList[0].srcVideoPath);
      ClipThread transcodeThread = new ClipThread(mExtractor, videoInfoList);
      transcodeThread.start();
    } catch (Exception e) {
      // Failures in opening the source are reported here on the caller's thread, while later
      // failures come from the worker thread.
      LogUtil.e(TAG, e.getMessage());
      if (listener != null) {
        listener.onCutFail();
      }
    }
  }

  private static class ClipThread extends Thread {
    private MediaExtractor mediaExtractor;

    private MediaMuxer mediaMuxer;
    private VideoCutAudioInfo[] mCutInfoList;


    public ClipThread(MediaExtractor mediaExtractor,
      VideoCutAudioInfo[] cutInfoList) {
      this.mediaExtractor = mediaExtractor;
      this.mCutInfoList = cutInfoList;
    }


    @Override public void run() {
      long startTime = System.currentTimeMillis();

      // One row per entry and ten slots per row, indexed by segment. A segment index of ten or
      // more throws into the catch below and reports failure, and unfilled slots stay 0.
      long[][] cutTimeArray = new long[mCutInfoList.length][10];

      try {
        for (int cutIndex = 0; cutIndex < mCutInfoList.length; cutIndex++) {
          VideoCutAudioInfo cutInfo = mCutInfoList[cutIndex];

          mediaMuxer = new MediaMuxer(cutInfo.destVideoPath,
            MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

          int maxInputSize = 0;
          long videoDuration = 0;
          // Maps each extractor track index to its muxer track index. Tracks that are neither
          // video nor audio keep 0 but are never selected, so they are never read.
          int[] trackMap = new int[mediaExtractor.getTrackCount()];

          for (int index = 0; index < mediaExtractor.getTrackCount(); index++) {
            int videoIndex;
            MediaFormat format = mediaExtractor.getTrackFormat(index);
            String fileMime = format.getString(MediaFormat.KEY_MIME);

            if (fileMime.startsWith("video/")) {
              int width = format.getInteger(MediaFormat.KEY_WIDTH);
              int height = format.getInteger(MediaFormat.KEY_HEIGHT);
              // This value sizes the read buffer for both audio and video samples; if there are
              // several video tracks, the last one's value is kept.
              maxInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
              videoDuration = format.getLong(MediaFormat.KEY_DURATION);

              LogUtil.d(TAG, "width and height is " + width + " " + height + ";maxInputSize is "
                + maxInputSize + ";duration is " + videoDuration);

              videoIndex = mediaMuxer.addTrack(format);
              trackMap[index] = videoIndex;
              mediaExtractor.selectTrack(index);
            } else if (fileMime.startsWith("audio/")) {
              int audioIndex = mediaMuxer.addTrack(format);
              trackMap[index] = audioIndex;
              mediaExtractor.selectTrack(index);
            }

            LogUtil.d(TAG, "file mime is " + fileMime);
          }

          // With no video duration, the muxer is released and the listener is told of the failure.
          if (videoDuration == 0) {
            LogUtil.e(TAG, "unknown error occur while video track not found");
            mediaMuxer.release();
            if (mListener != null) {
              mListener.onCutFail();
            }
            // Returning ends the whole run, so later entries are skipped and onCutSuccess is not
            // called.
            return;
          }

          mediaMuxer.start();

          LogUtil.e("ja","耗时： "+(System.currentTimeMillis()-cutStartTime));

          long lastExtractorSampleTime = 0;
          long timeOffset = 0;
          for (int segmentIndex = 0; segmentIndex < cutInfo.timestamps.length; segmentIndex++) {
            long startCutTime;
            long endCutTime;

            // Timestamps are in milliseconds and are converted to microseconds, so 2000 to 4000 ms
            // becomes 2,000,000 to 4,000,000 µs.
            startCutTime = cutInfo.timestamps[segmentIndex].startTime * 1000;
            endCutTime = cutInfo.timestamps[segmentIndex].endTime * 1000;

            // A segment is used only if its start lies in [0, duration) and its end in (0,
            // duration]; with a duration of 10,000,000 µs, a start of 10,000 ms is skipped.
            if (startCutTime >= videoDuration || startCutTime < 0) {
              continue;
            }

            if (endCutTime <= 0 || endCutTime > videoDuration) {
              continue;
            }

            //定位到起始时间之前的关键帧
            mediaExtractor.seekTo(startCutTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            long extractorSampleStartTime = mediaExtractor.getSampleTime();

            // Seeking again to the key frame's own time and re-reading gives the sample time the
            // copy actually starts from.
            mediaExtractor.seekTo(extractorSampleStartTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            extractorSampleStartTime = mediaExtractor.getSampleTime();

            // Later segments are shifted to continue from the previous segment's last sample. For
            // example, if the previous segment ended at 5,000,000 µs and the next key frame is at
            // 12,000,000 µs, the offset grows by 7,000,000, so that frame continues the output
            // timeline. The first segment keeps its own timestamps.
            if (lastExtractorSampleTime != 0) {
              timeOffset += extractorSampleStartTime - lastExtractorSampleTime;
            }

            ByteBuffer buffer = ByteBuffer.allocate(maxInputSize);
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            while (true) {
              int readSampleSize = mediaExtractor.readSampleData(buffer, 0);

              // A negative size means the selected tracks have no more samples, which ends the
              // segment before endCutTime.
              if (readSampleSize < 0) {
                break;
              }

              //记录前一次进度
              lastExtractorSampleTime = mediaExtractor.getSampleTime();

              //设置buffer信息
              bufferInfo.offset = 0;
              bufferInfo.size = readSampleSize;
              bufferInfo.presentationTimeUs = lastExtractorSampleTime - timeOffset;
              bufferInfo.flags = mediaExtractor.getSampleFlags();

              // The extractor's track index is mapped to the muxer track added for it.
              int trackIndex = mediaExtractor.getSampleTrackIndex();

              //写入文件
              mediaMuxer.writeSampleData(trackMap[trackIndex], buffer, bufferInfo);

              // The check comes after the write, so the first sample past endCutTime is kept in
              // the output. The segment's key-frame start in milliseconds is recorded only when
              // this point is reached, not when the stream runs out.
              if (lastExtractorSampleTime > endCutTime) {
                cutTimeArray[cutIndex][segmentIndex] = extractorSampleStartTime / 1000;
                break;
              }

              //下一个sample
              mediaExtractor.advance();

              //缓冲区清空
              buffer.clear();
            }
          }

          // Stopping finalizes this entry's file before the next entry opens a new muxer and
          // reselects tracks on the same extractor.
          mediaMuxer.stop();
          mediaMuxer.release();
        }

      } catch (Exception e) {
        // With no listener, the exception falls through to the elapsed-time log and nothing else
        // happens.
        LogUtil.e(TAG, e.getMessage());
        if (mListener != null) {
          mListener.onCutFail();
          return;
        }
      }

      LogUtil.e(TAG, "elapse time : " + (System.currentTimeMillis() - startTime));
      if (mListener != null) {
        // This runs on ClipThread, not on the thread that called cutVideo.
        mListener.onCutSuccess(cutTimeArray);
      }
    }
  }

  /**
   * onCutSuccess receives the recorded segment start times in milliseconds, one row per entry.
   */
  public interface OnCutListener {

    void onCutSuccess(long[][] cutTimeArray);

    void onCutFail();
  }
}
