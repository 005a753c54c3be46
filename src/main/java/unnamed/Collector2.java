/*
 * Declares three operations on a PackageName: a boolean test, a Function1-driven query returning a
 * Collection, and a fill of a given ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface Collector2 {

  boolean matches(PackageName readerStory);

  Collection filterBy(PackageName name, Function1 lambda);

  void collectInto(PackageName name, ArrayList list);

}
