// The QR sign-in's decline (the information screen's Deny), handed to WorkManager for QrAuthDeclineWorker to send.
package ru.evtatia.sdk.auth.net.utils

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.qrAuth.QrAuthDeclineWorker
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute.AuthInfo

/**
 * Hands the decline to WorkManager as key-value input data; the access token travels under
 * "logoutToken" and the API host under "logoutBaseURL", and a null config value stays null in the
 * data.
 */
fun enqueueQrAuthDecline(info: AuthInfo, config: Config, context: Context) {
    // A one-time request runs the worker once, and WorkManager keeps it queued, so it can still
    // run after the screen is gone.
    val workRequest = OneTimeWorkRequestBuilder<QrAuthDeclineWorker>()
        .setInputData(
            workDataOf(
                "processId" to info.processId,
                "applicationUserAgent" to config.applicationUserAgent,
                "logoutToken" to config.accessToken,
                "logoutBaseURL" to config.apiHost,
                "isDebugMode" to config.isDebugMode
            )
        )
        .build()
    // Enqueueing only schedules the work; this returns at once and tells the caller nothing about
    // whether the decline was sent.
    WorkManager.getInstance(context).enqueue(workRequest)
}
