package unnamed;

/**
 * Marker interface that adds no members to CoroutineInterface but the suspension marker.
 */
public interface CoroutineMarker extends CoroutineInterface {
    /** What a suspend call returns when it suspended, as the compiled state machines compare it. */
    Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
