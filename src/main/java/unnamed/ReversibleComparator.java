/*
 * Comparator base whose reversedComparator wraps this instance in an InvertedComparator.
 */
package unnamed;

import java.util.Comparator;

public abstract class ReversibleComparator implements Comparator {

  public ReversibleComparator() {
  }

  public ReversibleComparator reversedComparator() {
    return new InvertedComparator(this);
  }

  public ReversibleComparator(int i) {
  }
}
