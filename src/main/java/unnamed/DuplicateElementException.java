/*
 * Time4J exception raised when one chrono element is parsed twice with different values; the
 * message names the element.
 */
package unnamed;

import net.time4j.engine.ChronoException;

public final class DuplicateElementException extends ChronoException {
   private static final long serialVersionUID = -4315329288187364457L;

   public DuplicateElementException(net.time4j.engine.ChronoElement<?> element) {
      super("Duplicate element parsed with different values: " + element.name());
   }
}
