/*
 * Turns an arbitrary object into an Iterable of its elements.
 */
package unnamed;

public interface ElementsProvider {
    Iterable toIterable(Object obj);
}
