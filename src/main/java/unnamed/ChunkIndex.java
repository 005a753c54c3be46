package unnamed;

/**
 * The per-track seek maps that ChunkSeekMap (kind 0) asks for seek points, one
 * entry per track; ChunkSeekMap reads only {@code tracks}.
 */
public final class ChunkIndex {
    public final SeekableMap[] tracks;

    public ChunkIndex(SeekableMap[] tracks) {
        this.tracks = tracks;
    }
}
