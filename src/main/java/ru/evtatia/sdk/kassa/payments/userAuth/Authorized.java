/*
 * Stateless AuthState for the authorized case. INSTANCE is the shared instance.
 */
package ru.evtatia.sdk.kassa.payments.userAuth;


public final class Authorized extends AuthState {

    public static final Authorized INSTANCE = new Authorized();

    public Authorized() {
    }
}
