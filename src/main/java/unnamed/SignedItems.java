/*
 * Pairs a list of items with a negative flag.
 */
package unnamed;

import java.util.List;

public interface SignedItems
{
    List getItems();
    
    boolean isNegative();
}
