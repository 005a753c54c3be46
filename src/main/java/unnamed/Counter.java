/*
 * A single mutable int, zero until set, with no synchronization.
 */
package unnamed;

public final class Counter {

  public int count;

}
