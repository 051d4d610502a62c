/*
 * Turns a Bitmap decoder into a BitmapDrawable decoder: handles defers entirely to the wrapped
 * decoder, and decode takes the wrapped decoder's Bitmap resource and wraps it together with the
 * stored Resources.
 */
package com.google.android.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;

/**
 * An {@link BitmapDrawable} {@link ResourceDecoder} that wraps a {@link
 * ResourceDecoder} for {@link Bitmap}.
 *
 * @param <DataType> The type of data that will be used to load the bitmap.
 */
public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
  private final ResourceDecoder<DataType, Bitmap> bitmapDecoder;
  private final Resources resources;

  public BitmapDrawableDecoder(Resources resources, ResourceDecoder<DataType, Bitmap> decoder) {
    // Both arguments are checked for null at construction, so a missing one fails here rather than
    // on the first decode.
    this.resources = Preconditions.checkNotNull(resources);
    bitmapDecoder = Preconditions.checkNotNull(decoder);
  }

  @Override
  public boolean handles(DataType bitmapData, Options options) throws IOException {
    return bitmapDecoder.handles(bitmapData, options);
  }

  @Override
  public Resource<BitmapDrawable> decode(DataType bitmapData, int outWidth, int outHeight,
                                 Options options) throws IOException {
    Resource<Bitmap> bitmapResource = bitmapDecoder.decode(bitmapData, outWidth, outHeight, options);
    // LazyBitmapDrawableResource defers creating the BitmapDrawable until the resource is actually
    // read.
    return LazyBitmapDrawableResource.obtain(resources, bitmapResource);
  }
}
