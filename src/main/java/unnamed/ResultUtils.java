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

    /** PurchaseManager's names: a context's active check, and the billing periods that can be bought now. */
    public static boolean isActive(kotlin.coroutines.CoroutineContext context) {
        return CoroutineState.isActive(context);
    }

    public static java.util.Set<BillingPeriod> enabledPeriods(GoogleCatalog catalog, FeatureState features, boolean skusConfigured) {
        return PurchaseFeaturesKt.enabledPeriods(catalog, features, skusConfigured);
    }
}
