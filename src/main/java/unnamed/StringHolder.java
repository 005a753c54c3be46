/*
 * A ValueHolder carrying one String value that is fixed at construction.
 */
package unnamed;

public final class StringHolder extends ValueHolder {

    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
