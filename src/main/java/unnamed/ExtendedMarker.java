/*
 * Marker interface that adds no members to those inherited from mfc.
 */
package unnamed;

public interface ExtendedMarker extends mfc {
}
