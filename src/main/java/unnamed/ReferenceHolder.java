/*
 * Keeps the first HeldReference and a replaceable current one, equal at start.
 */
package unnamed;

public final class ReferenceHolder {
    public final HeldReference initial;
    public HeldReference current;

    public ReferenceHolder(HeldReference initial) {
        this.initial = initial;
        this.current = initial;
    }
}
