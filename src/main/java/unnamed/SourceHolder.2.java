package unnamed;

/**
 * Holds one HeldSource, fixed when the holder is constructed.
 */
public final class SourceHolder extends BaseHolder {

    /**
     * The wrapped {@link HeldSource}.
     */
    public final HeldSource source;

    /**
     * Constructor.
     *
     * @param source the source to hold
     */
    public SourceHolder(HeldSource source) {
        this.source = source;
    }
}
