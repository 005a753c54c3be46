/*
 * Pairs a name with a byte array, storing both exactly as given.
 */
package unnamed;

public final class NamedPayload {

    public final byte[] data;
    public final String name;

    public NamedPayload(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
