package ru.evtatia.sdk.two_fa.analytics

/** The e-mail code entry screen of a registration was shown. */
data object RegistrationEnterEmailCode : AnalyticsEvent
