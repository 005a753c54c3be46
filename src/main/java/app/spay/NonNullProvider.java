/*
 * Adapts a stored provider into an InstanceProvider that refuses null. caseId picks which provider
 * to read, and a null value goes to ResourceLookupError.fail instead of being returned. Cases 0
 * and 1 read the network component's logging interceptor and logger interceptor; any other id
 * reads the controller's interceptor.
 */
package app.spay;

import okhttp3.logging.HttpLoggingInterceptor;

import unnamed.InstanceProvider;
import unnamed.ResourceLookupError;

public final class NonNullProvider implements InstanceProvider {
    public final int caseId;
    public final Object source;

    /**
     * source must have the type that caseId expects: a NetworkComponentImpl for 0 and 1, and the
     * controller for every other id.
     */
    public NonNullProvider(Object obj, int i) {
        this.caseId = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        // result starts as null and is assigned only on the non-null path of each case.
        Object result = null;
        switch (caseId) {
            case 0: {
                NetworkComponentImpl component = (NetworkComponentImpl) (NetworkComponent) source;
                // The cast to HttpLoggingInterceptor throws ClassCastException if the provider
                // yields another type, before the null check runs.
                HttpLoggingInterceptor networkLoggerInterceptor = (HttpLoggingInterceptor) component.loggingInterceptorProvider.get();
                if (networkLoggerInterceptor != null) {
                    result = networkLoggerInterceptor;
                } else {
                    ResourceLookupError.fail("Cannot return null from a non-@Nullable component method");
                }
                return result; }
            case 1: {
                NetworkComponentImpl component2 = (NetworkComponentImpl) (NetworkComponent) source;
                LoggerInterceptor loggerInterceptor = (LoggerInterceptor) component2.loggerInterceptorProvider.get();
                if (loggerInterceptor != null) {
                    result = loggerInterceptor;
                } else {
                    ResourceLookupError.fail("Cannot return null from a non-@Nullable component method");
                }
                return result; }
            default: {
                SpayController controller = (SpayController) source;
                SpayInterceptor spayInterceptor = (SpayInterceptor) controller.spayInterceptorProvider.get();
                if (spayInterceptor != null) {
                    result = spayInterceptor;
                } else {
                    ResourceLookupError.fail("Cannot return null from a non-@Nullable component method");
                }
                return result; }
        }
    }
}
