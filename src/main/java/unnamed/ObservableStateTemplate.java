/*
 * Marker interface that adds no members to vse.
 */
package unnamed;

public interface ObservableStateTemplate extends vse {
}
