/*
 * Defines two Glide memory-only options, whose values do not change cache keys: a decode format
 * defaulting to BitmapFormat.DEFAULT and a disable-animation flag defaulting to false.
 */
package unnamed;

public abstract class GifOptions {
    public static final com.bumptech.glide.load.Option DECODE_FORMAT = com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", BitmapFormat.DEFAULT);
    public static final com.bumptech.glide.load.Option DISABLE_ANIMATION = com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
