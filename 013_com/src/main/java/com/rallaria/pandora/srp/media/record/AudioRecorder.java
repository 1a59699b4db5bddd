/*
 * Abstracts a raw audio source with a start, stop and release lifecycle, chunked reads into arrays
 * or buffers, and the format values that configure an encoder.
 */
package com.rallaria.pandora.srp.media.record;

import java.nio.ByteBuffer;

public interface AudioRecorder {

    boolean init();

    void start();

    void stop();

    void release();

    int read(byte[] audioData, int offsetInBytes, int sizeInBytes);

    int read(ByteBuffer audioBuffer, int sizeInBytes);

    int getSampleRate();

    int getSamplesPerFrame();

    int getBitsPerSample();

    int getChannelCount();

    int getChannelMask();

    int getBitRate();
}
