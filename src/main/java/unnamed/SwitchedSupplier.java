package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

import fenbenor.me.services.AccountSession;
import fenbenor.me.services.PUser$Properties;

/**
 * Deferred action on one string: kind 0 builds a PendingAction, 1 updates the account session, and
 * anything else handles profile properties.
 */
public final class SwitchedSupplier implements Function0 {
    public final int kind;
    public final String argument;

    /**
     * The session scope is ignored; this constructor always selects the profile branch (kind 2).
     */
    public SwitchedSupplier(SessionScope sessionScope, String argument) {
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
                return new PendingAction(argument, null, null);
            case 1:
                AccountSessionHolder.Companion.getClass();
                AccountSession.getInstance().update(argument);
                return Unit.INSTANCE;
            default: {
                // Parses the profile properties and posts a notification; failures are only logged.
                Object result;
                try {
                    ResultFactoryCompanion companion = ResultFactory.Companion;
                    PostTarget postTarget = PostTarget.getDefault();
                    // A decode failure skips the post and is caught below as a failure result.
                    PUser$Properties properties = (PUser$Properties) AccountSessionHolder.json.decode(argument, (KSerializer) PUser$Properties.Companion.serializer());
                    postTarget.post(new ProfileNotification());
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    ResultFactoryCompanion companion = ResultFactory.Companion;
                    result = new FailureResult(th);
                }
                Throwable error = ResultFactory.exceptionOrNull(result);
                if (error != null) {
                    AppLogger.error("PUser", "confirmed profile notification failed", error);
                }
                // Returns Unit whether or not parsing succeeded, so callers never see the error.
                return Unit.INSTANCE;
            }
        }
    }
}
