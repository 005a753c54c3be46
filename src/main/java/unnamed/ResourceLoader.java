/*
 * Contract for a loader whose load may fail with IOException and whose held resources are freed by
 * release.
 */
package unnamed;

import java.io.IOException;

public interface ResourceLoader {
    void release();

    Object load() throws IOException;
}
