package unnamed;

/**
 * The coroutine suspension marker under the shrunk name of kotlin.coroutines.intrinsics.CoroutineSingletons,
 * whose constant the compiled state machines read as k33.COROUTINE_SUSPENDED.
 */
public final class k33 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private k33() {
    }
}
