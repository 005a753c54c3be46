package unnamed;

/** The type that CoroutineMarker extends and that a layout builder's host is held as; it has no members. */
public interface CoroutineInterface {
}
