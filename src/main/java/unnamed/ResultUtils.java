package unnamed;

/** Another name of {@link ResultChecks}, under which some callers use Result's failure check. */
public class ResultUtils {
    ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }

    public static void throwIfFailed(Object result) {
        ResultChecks.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        ResultChecks.throwOnFailure(result);
    }

    public static Throwable exceptionOrNull(Object result) {
        return ResultChecks.exceptionOrNull(result);
    }
}
