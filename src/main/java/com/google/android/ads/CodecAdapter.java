package com.google.android.ads;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * This interface represents media codec-like decoders and encoders.
 */
public interface CodecAdapter {

    /**
     * Returns the index of the next available input buffer.
     *
     * @return the next available input buffer index
     */
    int dequeueInputBufferIndex();

    /**
     * Returns the input buffer at the given index.
     */
    ByteBuffer getInputBuffer(int index);

    /**
     * Submits the input buffer at the specified index to the codec.
     *
     * @param index the index of the input buffer to be queued
     * @param offset the offset where the data starts
     * @param size the number of bytes of data to be queued
     * @param presentationTimeUs the presentation timestamp of the data
     * @param flags flags to be applied to the queued buffer
     */
    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs,int flags);


    /**
     * Submits the encrypted input buffer at the specified index to the codec.
     *
     * @param index the index of the input buffer to be queued
     * @param offset the offset where the data starts
     * @param info encryption information
     * @param presentationTimeUs the presentation timestamp of the data
     * @param flags flags to be applied to the queued buffer
     */
    void queueSecureInputBuffer(int index, int offset, EncryptionInfo info, long presentationTimeUs, int flags);

    /**
     * Returns the index of the next available output buffer.
     */
    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    /**
     * Returns the output format.
     */
    MediaFormat getOutputFormat();

    /**
     * Returns the output buffer at the given index.
     */
    ByteBuffer getOutputBuffer(int index);

    /**
     * Releases the output buffer at the given index.
     */
    void releaseOutputBuffer(int index, boolean render);

    /**
     * Returns whether there is input pending.
     */
    boolean hasPendingInput();

    /**
     * Renders the output buffer with the given index with the specified timestamp.
     *
     * @param index the index of the output buffer
     * @param timestampNs the timestamp associated with the output buffer
     */
    void renderAt(int index, long timestampNs);

    /**
     * Sets the output surface.
     */
    void setOutputSurface(Surface outputSurface);

    /**
     * Sets the video scaling mode.
     *
     * @param scalingMode the scaling mode
     */
    void setVideoScalingMode(int scalingMode);

    /**
     * @param params a {@link Bundle} of codec parameters.
     */
    void setParameters(Bundle params);

    /**
     * Flushes the codec.
     */
    void flush();

    /**
     * Releases the codec.
     */
    void release();

}
