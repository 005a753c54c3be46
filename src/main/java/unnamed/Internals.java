/*
 * Holds one shared EmptyMarker instance, created when the class is loaded.
 */
package unnamed;

public abstract class Internals {
  public static final EmptyMarker EMPTY = new EmptyMarker();
}
