package ru.evtatia.sdk.auth.password.enter

/** One-off effects of the password-enter store for the screen (ShowFailure, ShowNextStep). */
internal sealed class Effect : PasswordEnter.Effect
