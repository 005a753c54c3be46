// Sends the decline of a QR sign-in (enqueueQrAuthDecline puts the process id, the user agent, the access token as
// "logoutToken", the API host as "logoutBaseURL" and the debug flag in its input), apart from the screen's lifetime.
package ru.evtatia.sdk.auth.qrAuth

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ru.evtatia.sdk.auth.api.signIn.SignInServiceStandIn

class QrAuthDeclineWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Without a process or a host there is nothing to decline.
        val processId = inputData.getString("processId") ?: return Result.failure()
        inputData.getString("logoutBaseURL") ?: return Result.failure()
        // The sign-in service (its stand-in: the service is not rebuilt) takes the decline; a refused one ends here.
        return if (SignInServiceStandIn().c(processId).isSuccess) Result.success() else Result.failure()
    }
}
