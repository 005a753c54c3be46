package ru.evtatia.sdk.auth.login.impl

/**
 * The login entry screen's analytics over the host's logger (the navigation host builds it as LoginEnterHelper when a
 * logger is set); the events it reports are not in the tree.
 */
class LoginEnterAnalyticsLogger(@JvmField val logger: Any?)
