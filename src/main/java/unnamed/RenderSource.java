/*
 * Marker type: a RenderTarget that adds no members of its own.
 */
package unnamed;

public interface RenderSource extends RenderTarget {
}
