package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.kassa.payments.metrics.AuthTypeParam

/** The user signed in: the user's data, and how (for the metrics). */
data class UserAuthSuccess(val data: Any?, val first: Any?, val second: Any?, val authType: AuthTypeParam)
