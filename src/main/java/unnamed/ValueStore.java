/*
 * Indexed store of long values whose defaults act as an empty store that ignores writes and
 * listeners; implementers must supply dispose.
 */
package unnamed;

public interface ValueStore {
    default int size() {
        return 0;
    }

    default long get(int index) {
        return 0L;
    }

    default void set(int index, long value) {}

    default void attach(ValueListener listener) {}

    void dispose();
}
