package ru.evtatia.sdk.kassa.payments.userAuth

import android.os.Parcelable
import ru.evtatia.sdk.kassa.payments.metrics.MetricsConfig

/** The sign-in page came back with an access token, the account it sent and its session id. */
data class AuthTokenReceived(
    val accessToken: String,
    val userAccount: Parcelable?,
    val tmxSessionId: String?,
    val metrics: MetricsConfig,
)
