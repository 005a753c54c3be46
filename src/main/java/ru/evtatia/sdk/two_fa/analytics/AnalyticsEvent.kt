package ru.evtatia.sdk.two_fa.analytics

/** An event of the two-factor screens for the host's analytics. */
interface AnalyticsEvent
