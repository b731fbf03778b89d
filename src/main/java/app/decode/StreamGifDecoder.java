/*
 * Decodes GIF input streams into GifDrawable resources by reading the whole stream into memory and
 * passing the bytes, wrapped in a ByteBuffer, to a delegate ByteBuffer decoder. handles accepts a
 * stream only when the disableAnimation option is false and the header parsers report GIF.
 * readStream does the buffering and turns read failures into null, which decode returns as a null
 * resource.
 */
package app.decode;

import androidx.annotation.NonNull;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
  public static final String TAG = "StreamGifDecoder";

  public final List<ImageHeaderParser> parsers;

  public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;

  public final ArrayPool arrayPool;

  public StreamGifDecoder(List<ImageHeaderParser> parsers,
      ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull Options options)
      throws IOException {
    // The option check comes first, so when animation is disabled the header parsers never read
    // from the stream; otherwise getType sniffs the header using buffers from arrayPool.
    return !options.get(GifOptions.disableAnimation)
        && ImageHeaderParserUtils.getType(parsers, source, arrayPool)
        == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height,
      @NonNull Options options) throws IOException {
    // A failed read gives null here, and that null is returned as the result instead of an
    // exception.
    byte[] data = readStream(source);
    if (data == null) {
      return null;
    }
    // wrap shares the array without copying, so the delegate decodes exactly the bytes that were
    // read.
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return byteBufferDecoder.decode(byteBuffer, width, height, options);
  }

  public static byte[] readStream(InputStream is) {
    // The output buffer starts at 16384 bytes, the same size as the read chunk, and grows as
    // needed. A 40000-byte stream takes at least three reads, for example 16384, 16384 and 7232
    // bytes, before read returns -1.
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream(16384);
    byte[] buf = new byte[16384];
    int nRead;
    try {
      while ((nRead = is.read(buf)) != -1) {
        byteStream.write(buf, 0, nRead);
      }
      byteStream.flush();
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        Log.w(TAG, "Error reading data from stream", e);
      }
      // Any bytes already read are discarded, and the stream is left open for the caller.
      return null;
    }
    return byteStream.toByteArray();
  }
}
