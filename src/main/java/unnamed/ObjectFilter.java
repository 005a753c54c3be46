/*
 * Filters a list by runtime type. filterIsInstance returns a new ArrayList of the elements for
 * which type.isInstance holds, in their original order; nulls are dropped because isInstance(null)
 * is false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObjectFilter extends ObjectFilterBase {
  public ObjectFilter() {
    super(0);
  }

  public static ArrayList filterIsInstance(Class type, List list) {
    ArrayList destination = new ArrayList();
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      Object element = iterator.next();
      if (type.isInstance(element)) {
        destination.add(element);
      }
    }
    return destination;
  }

  public ObjectFilter(int i) {
    super(0);
  }
}
