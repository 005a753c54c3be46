package ru.evtatia.sdk.kassa.payments.userAuth;

import kotlin.coroutines.Continuation;

/**
 * The payment user's sign-in host: waits for the sign-in's result (its request's type is not in the tree). Only the
 * member its caller uses; nothing in the tree implements it.
 */
public interface AuthHost {
    Object awaitResult(Object request, Continuation<Object> continuation);

    /** Re-enters host's awaitResult with the resumed continuation. */
    static Object awaitResult(AuthHost host, Object request, Continuation<Object> continuation) {
        return host.awaitResult(request, continuation);
    }
}
