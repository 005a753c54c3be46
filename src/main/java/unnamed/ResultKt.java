package unnamed;

/** Result's failure check and failure box (kotlin.ResultKt) under the name callers give them. */
public final class ResultKt {
    private ResultKt() {
    }

    public static void throwOnFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return ResultChecks.failure(exception);
    }
}
