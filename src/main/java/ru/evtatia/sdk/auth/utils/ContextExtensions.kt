/*
 * Opens external apps (dialer, app store, mail client) from a Context, and turns a missing handler
 * into an error notice on the given channel. Other helpers find the hosting Activity and check
 * whether a package is installed.
 */
package ru.evtatia.sdk.auth.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import java.net.URLEncoder

import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.logging.log

internal suspend fun Context.callPhone(phoneNumber: String, notices: Channel<NoticeItem>) {
    try {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
    } catch (e: ActivityNotFoundException) {
        noticeError(notices, getString(R.string.auth_error_no_dialer))
    }
}

internal fun Context.findActivity(): Activity? {
    // Walks the ContextWrapper chain recursively, so a wrapper around an Activity yields that
    // Activity, and a chain ending in a non-Activity base yields null.
    if (this is Activity) return this
    if (this is ContextWrapper) return baseContext.findActivity()
    return null
}

internal suspend fun Context.goToStore(
    packageName: String,
    notices: Channel<NoticeItem>,
) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (exception: ActivityNotFoundException) {
        log(0, javaClass.name, "activity for market:// not found", exception)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=$packageName")))
        } catch (exception: ActivityNotFoundException) {
            log(0, javaClass.name, "activity for appmarket:// not found", exception)
            noticeError(notices, getString(R.string.auth_error_no_app_market))
        }
    } catch (exception: IllegalStateException) {
        log(0, javaClass.name, "error", exception)
    }
}

internal fun Context.isAppInstalled(applicationPackage: String): Boolean {
    return try {
        // A missing package throws NameNotFoundException, which is reported as false.
        packageManager.getPackageInfo(applicationPackage, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

internal suspend fun Context.sendEmail(
    email: String,
    subject: String? = null,
    text: String? = null,
    notices: Channel<NoticeItem>,
) {
    try {
        val params = arrayOf(
            subject?.encodeEmailPart()?.let { "subject=$it" },
            text?.encodeEmailPart()?.let {"body=$it"}
        )
        startActivity(
            Intent(
                Intent.ACTION_SENDTO,
                Uri.parse("mailto:$email${params.filterNotNull().joinToString(prefix = "?", separator = "&")}")
            )
        )
    } catch (e: ActivityNotFoundException) {
        noticeError(notices, getString(R.string.auth_error_no_email_client))
    }
}

/**
 * URLEncoder turns spaces into "+", which mail clients would show literally, so they become %20. A
 * literal "+" is already encoded as %2B and stays unaffected.
 */
private fun String.encodeEmailPart(): String = URLEncoder.encode(this, "UTF-8").replace("+", "%20")
