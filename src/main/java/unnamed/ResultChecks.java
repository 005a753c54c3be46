package unnamed;

/**
 * Result's failure check, which Kotlin code cannot call in the standard library (kotlin.ResultKt is
 * internal to Kotlin callers). A resumed coroutine's result is either its value or a failure box;
 * these methods throw the boxed exception, as the compiled state machines expect.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailed(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The exception a failure box holds, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    /** Throws a failed outcome; otherwise gives what a call that returns Nothing throws. */
    public static Throwable nothingValue(Object outcome) {
        kotlin.ResultKt.throwOnFailure(outcome);
        return new kotlin.KotlinNothingValueException();
    }

    /** The failure box for exception, as a resumed continuation receives it. */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
