/*
 * Index-based read access to keyed strings, with a presence check.
 */
package unnamed;

public interface StringTable {
    String getKeyAt(int index);

    String getString(int index);

    boolean hasValueAt(int index);
}
