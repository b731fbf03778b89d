/*
 * Turns a GifDecoder into a Bitmap resource by taking the frame returned by getNextFrame and
 * wrapping it in a Glide BitmapResource tied to the injected pool. Width, height and options are
 * not used.
 */
package app.decode;

import androidx.annotation.NonNull;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public final class FileBitmapDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
  public final BitmapPool bitmapPool;

  public FileBitmapDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public Resource<Bitmap> decode(@NonNull GifDecoder source, int width, int height,
      @NonNull Options options) {
    // BitmapResource.obtain returns null when the frame is null, so a decoder with no frame yields
    // a null resource rather than an exception.
    return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
  }

  @Override
  public boolean handles(@NonNull GifDecoder source, @NonNull Options options) {
    // Every GifDecoder is accepted, whatever the options.
    return true;
  }
}
