package ru.evtatia.sdk.auth.password.finish

/**
 * The password change's last screen's store states, as its state mapper (ResultMapper) reads them: the change is
 * done (the done message shows), or it goes on to sign in (nothing shows).
 */
sealed class PasswordFinishEvent : PasswordFinish.State
