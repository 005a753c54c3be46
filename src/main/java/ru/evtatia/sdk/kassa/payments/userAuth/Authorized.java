package ru.evtatia.sdk.kassa.payments.userAuth;

import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindComposables;

/**
 * Stateless; INSTANCE is the shared value, although the constructor stays public.
 */
public final class Authorized extends UnbindComposables {

    public static final Authorized INSTANCE = new Authorized();

    public Authorized() {
    }
}
