/*
 * A tag container backed by the given set, stored by reference without copying.
 */
package unnamed;

import java.util.Set;

public final class TagSet implements TagContainer {
    public final Set tags;

    public TagSet(Set tags) {
        this.tags = tags;
    }
}
