package ru.evtatia.sdk.auth.api.login.method

/** The answer to entering the identifier: the sign-in's next step, or the process's error. */
sealed class LoginEnterIdentifierResponse
