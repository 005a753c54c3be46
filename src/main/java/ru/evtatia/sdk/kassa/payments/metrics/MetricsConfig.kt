package ru.evtatia.sdk.kassa.payments.metrics

/** The metrics settings a sign-in result carries (ActivityResultHandler sends kind 0). */
data class MetricsConfig(val kind: Int)
