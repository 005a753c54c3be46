/*
 * Marker interface extending ReadableBase with no methods of its own.
 */
package unnamed;

public interface ReadableSource extends ReadableBase {
}
