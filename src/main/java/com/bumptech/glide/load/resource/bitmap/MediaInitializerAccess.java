package com.bumptech.glide.load.resource.bitmap;

/** Glide's package-private VideoDecoder.MediaInitializer under a public name, for the app's merged classes that implement it. */
public interface MediaInitializerAccess<T> extends VideoDecoder.MediaInitializer<T> {
}
