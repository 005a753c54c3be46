// Sends the decline of a QR sign-in (enqueueQrAuthDecline puts the process id, the user agent, the access token as
// "logoutToken", the API host as "logoutBaseURL" and the debug flag in its input), apart from the screen's lifetime.
package ru.evtatia.sdk.auth.qrAuth

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class QrAuthDeclineWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Without a process or a host there is nothing to decline.
        inputData.getString("processId") ?: return Result.failure()
        inputData.getString("logoutBaseURL") ?: return Result.failure()
        // The QR sign-in's decline request (its API method) is not in the tree.
        throw NotImplementedError("lost: the QR sign-in's decline request")
    }
}
