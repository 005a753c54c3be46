/*
 * Mutable group of items under a title, starting with an empty list.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemGroup {
    public String title;
    public final ArrayList items = new ArrayList();
}
