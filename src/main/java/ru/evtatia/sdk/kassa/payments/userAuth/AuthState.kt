// Names of the sign-in part in kassa's user sign-in: AuthState is the state that the payment's sign-in step
// is in, which RequireAuth names as its base (Authorized and Unauthorized are its other two values).
package ru.evtatia.sdk.kassa.payments.userAuth

/** The payment user's sign-in state: [Authorized], [Unauthorized], or [RequireAuth] (sign-in still to be done). */
abstract class AuthState
