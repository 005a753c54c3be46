package ru.evtatia.sdk.auth.password.enter

/** State of the password-enter store: the typed password (PasswordEntered) or a request in flight (Progress). */
internal sealed class PasswordEnterEvent : PasswordEnter.State
