/*
 * Declares a single lookup that maps a reflective Java Type to a ValueAdapter.
 */
package unnamed;

import java.lang.reflect.Type;

public interface AdapterResolver {
    ValueAdapter resolveAdapter(Type type);
}
