/*
 * Callback bound to a RateLimitStore. As a consumer, mode 0 caches a loaded rate limit as a
 * one-value Maybe; any other mode receives an error and caches an empty Maybe. As a function, it
 * saves the rate limit through storage and then continues with a RateLimitTask.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.RateLimitProto$RateLimit;

public final class RateLimitCallback implements ValueConsumer, ValueFunction {
    public final int mode;
    public final RateLimitStore owner;

    public RateLimitCallback(RateLimitStore rateLimitStore, int i) {
        this.mode = i;
        this.owner = rateLimitStore;
    }

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 0:
                this.owner.cachedLimit = Maybes.just((RateLimitProto$RateLimit) obj);
                return;
            default:
                Throwable error = (Throwable) obj;
                this.owner.cachedLimit = EmptyMaybe.INSTANCE;
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        RateLimitProto$RateLimit rateLimitProto$RateLimit = (RateLimitProto$RateLimit) obj;
        ProtoStorage storage = this.owner.storage;
        // The getClass call only forces a null check on storage before storage is captured.
        storage.getClass();
        CompletableFromAction completable = new CompletableFromAction(new IndexedAction(7, storage, rateLimitProto$RateLimit), 1);

        return completable.then(new RateLimitTask(0, owner, rateLimitProto$RateLimit));
    }
}
