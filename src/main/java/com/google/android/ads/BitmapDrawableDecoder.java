package com.google.android.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * An {@link BitmapDrawable} {@link Decoder} that wraps a {@link
 * Decoder} for {@link Bitmap}.
 *
 * @param <DataType> The type of data that will be used to load the bitmap.
 */
public class BitmapDrawableDecoder<DataType> implements Decoder<DataType, BitmapDrawable> {
  /**
   * Decoding and handles checks are delegated entirely to this decoder.
   */
  private final Decoder<DataType, Bitmap> bitmapDecoder;
  private final Resources resources;

  public BitmapDrawableDecoder(Resources resources, Decoder<DataType, Bitmap> decoder) {
    // Null arguments are rejected here at construction, not later during decode.
    this.resources = NullChecks.requireNonNull(resources);
    bitmapDecoder = NullChecks.requireNonNull(decoder);
  }

  @Override
  public boolean handles(DataType bitmapData, DecodeOptions options) throws IOException {
    return bitmapDecoder.handles(bitmapData, options);
  }

  @Override
  public DecodedResource<BitmapDrawable> decode(DataType bitmapData, int outWidth, int outHeight,
                                 DecodeOptions options) throws IOException {
    DecodedResource<Bitmap> bitmapResource = bitmapDecoder.decode(bitmapData, outWidth, outHeight, options);
    // The decoded Bitmap resource is wrapped with these Resources to give a BitmapDrawable
    // resource.
    return DrawableResources.wrap(resources, bitmapResource);
  }
}
