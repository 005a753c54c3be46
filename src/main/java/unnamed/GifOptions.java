package unnamed;

public abstract class GifOptions {
    /**
     * Defaults are the default bitmap format and animation left enabled.
     */
    public static final ConfigOption DECODE_FORMAT = ConfigOption.of(BitmapFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final ConfigOption DISABLE_ANIMATION = ConfigOption.of(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
