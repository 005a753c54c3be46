/*
 * A Kotlin zero-argument function whose behaviour depends on kind. Kinds 0 and 1 throw
 * NotImplementedError. Any other kind decodes argument as JSON into PUser.Properties, then posts a
 * ProfileNotification to the default PostTarget. That branch returns Unit whether it succeeds or
 * fails.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

import fenbenor.me.services.AccountSession;
import fenbenor.me.services.PUser;
import kotlinx.coroutines.CoroutineScope;

public final class SwitchedSupplier implements Function0 {
    public final int kind;
    public final String argument;

    /**
     * This form fixes kind 2, which selects the decoding branch.
     */
    public SwitchedSupplier(CoroutineScope sessionScope, String argument) {
        this.kind = 2;
        this.argument = argument;
    }

    public SwitchedSupplier(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String argument = this.argument;
        switch (kind) {
            case 0:
                throw new kotlin.NotImplementedError("lost: the pending action (kind 0) that this supplier builds is not in the tree");
            case 1:
                AccountSessionHolder.Companion.getClass();
                if (true) throw new kotlin.NotImplementedError("lost: the account session's update (kind 1) is not in the tree");
                return Unit.INSTANCE;
            default: {
                // Parses the profile properties and posts a notification; failures are only logged.
                Object result;
                // Decoding runs before posting, so malformed JSON means no notification is posted.
                // Any Throwable from the lookup, the decoding or the post becomes a Result failure
                // instead of escaping.
                try {
                    PostTarget postTarget = PostTarget.getDefault();
                    PUser.Properties properties = (PUser.Properties) AccountSessionHolder.logger.decodeFromString((KSerializer) PUser.Properties.Variants.serializer(), argument);
                    postTarget.post(new ProfileNotification());
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = kotlin.ResultKt.createFailure(th);
                }
                // The success path stores Unit, which is not a Result.Failure, so error stays null
                // and nothing is logged.
                Throwable error = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
                if (error != null) {
                    AppLogger.error("PUser", "confirmed profile notification failed", error);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
