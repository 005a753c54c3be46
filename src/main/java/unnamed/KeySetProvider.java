/*
 * Single-method interface for anything that can report a Set of keys.
 */
package unnamed;

import java.util.Set;

public interface KeySetProvider {
    Set keys();
}
