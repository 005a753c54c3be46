package ru.evtatia.sdk.auth.utils

import android.content.Context
import ru.evtatia.sdk.auth.R

/** The URL SberID returns to: the app's SberID scheme and host, or null where either is blank. */
fun getSberIdReturnUrl(context: Context): String? {
    val scheme = context.getString(R.string.auth_sber_id_scheme)
    val host = context.getString(R.string.auth_sber_id_host)
    return if (scheme.isNotBlank() && host.isNotBlank()) "$scheme://$host" else null
}
