package ru.evtatia.sdk.auth.analytics

/** An event of the sign-in screens for the host's analytics. */
interface AnalyticsEvent
