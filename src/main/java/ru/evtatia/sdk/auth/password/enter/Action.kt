package ru.evtatia.sdk.auth.password.enter

/** What the password-enter store is asked to do (Submit, CheckExpiration, PasswordChanged...) or is told happened. */
internal sealed class Action : PasswordEnter.Action
