/*
 * Sits between a name resolver and its real listener. Errors are forwarded, and then a task built
 * from this wrapper is posted on the resolver's executor. Results are forwarded with a
 * ResultListener attached under the resolver's listener key. A result that already carries that
 * key is stopped with an illegal-state report and never reaches the delegate.
 */
package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RetryingNameResolverWrapper extends CommonUtils {
    public final RetryingResolver resolver;
    public final CommonUtils delegate;

    public RetryingNameResolverWrapper(RetryingResolver resolver, CommonUtils delegate) {
        super(0);
        this.resolver = resolver;
        this.delegate = delegate;
    }

    @Override
    public final void onError(GrpcStatus status) {
        this.delegate.onError(status);
        // The delegate hears the error first; the follow-up task then runs later on the resolver's
        // executor, not on the calling thread.
        this.resolver.executor.execute(new RunnableTask(this, 26));
    }

    @Override
    public final void onResult(ResolutionResult result) {
        ResolverAttributes attributes = result.attributes;
        AttributeKey key = RetryingResolver.LISTENER_KEY;
        // A key that is already present means this result was wrapped before, so it ends at the
        // illegal-state report below.
        if (attributes.data.get(key) == null) {
            List list = Collections.EMPTY_LIST;
            ResolverAttributes empty = ResolverAttributes.EMPTY;
            List addresses = result.addresses;
            ConfigOrError config = result.serviceConfig;
            ResultListener listener = new ResultListener(this.resolver);
            // Attach the listener under the key, keeping the other attributes
            IdentityHashMap identityHashMap = new IdentityHashMap<>(1);
            // The new listener goes in first, so the copy loop never overwrites it; keys are
            // compared by identity, not equals.
            identityHashMap.put(key, listener);
            for (Map.Entry entry : (Set<Map.Entry>) attributes.data.entrySet()) {
                if (!identityHashMap.containsKey(entry.getKey())) {
                    identityHashMap.put((AttributeKey) entry.getKey(), entry.getValue());
                }
            }
            // Addresses and service config pass through unchanged; only the attributes differ.
            ResolutionResult updated = new ResolutionResult(addresses, new ResolverAttributes(identityHashMap), config);
            this.delegate.onResult(updated);
            return;
        }
        LogHolder.shared.illegalState("RetryingNameResolver can only be used once to wrap a NameResolver");
    }
}
