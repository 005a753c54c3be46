package unnamed;

/** Glide's byte-buffer rewinder as the merged classes call it: rewinds the wrapped buffer and returns it. */
public interface ByteBufferRewinder {
    Object rewindAndGet();
}
