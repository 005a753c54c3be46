package unnamed;

/**
 * Marker interface that adds no members to CoroutineInterface.
 */
public interface CoroutineMarker extends CoroutineInterface {
}
