/*
 * Stateless AuthState for the unauthorized case. INSTANCE is the shared instance.
 */
package ru.evtatia.sdk.kassa.payments.userAuth;


public final class Unauthorized extends AuthState {

    public static final Unauthorized INSTANCE = new Unauthorized();

    public Unauthorized() {
    }
}
