package unnamed;

/**
 * Base of the ID3 tag frames (GeobFrame): the frame's four-letter id, as media3's Id3Frame holds it.
 */
public abstract class TagFrame {
    public final String id;

    public TagFrame(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return this.id;
    }
}
