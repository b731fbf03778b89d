/*
 * Declares two in-memory Glide options: a decode format that defaults to DecodeFormat.DEFAULT, and
 * a disable-animation flag that defaults to false and is read by StreamGifDecoder.handles.
 */
package app.decode;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.Option;

public final class GifOptions {
  public static final Option<DecodeFormat>decodeFormat = Option.memory(
      "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
      DecodeFormat.DEFAULT);

  public static final Option<Boolean> disableAnimation = Option.memory(
      "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
