package ru.evtatia.sdk.auth.net

/** The host application's own user agent, which the sign-in requests send as theirs. */
class UserAgent(val value: String)
