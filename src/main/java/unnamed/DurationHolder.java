/*
 * Immutable holder for one duration in milliseconds, set once at construction.
 */
package unnamed;

public final class DurationHolder {

    public final long millis;

    public DurationHolder(long millis) {
        this.millis = millis;
    }
}
