package ru.evtatia.sdk.two_fa

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmDependencies
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractorImpl
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmState
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointState
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallStore
import ru.evtatia.sdk.two_fa.repository.AuthenticatorServiceStandIn
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmMapper
import ru.evtatia.sdk.two_fa.utils.ErrorMessageResolver

/**
 * The activity that hosts the two-factor steps (EntryPointScreen) for the process its intent names, on the
 * two-factor service; the steps' view models live in its store and the error texts come from it. A confirmed
 * process ends it with RESULT_OK; leaving it cancels.
 */
open class EntryPointActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = Config(
            intent.getStringExtra(EXTRA_PROCESS_ID),
            intent.getStringExtra(EXTRA_API_HOST),
            intent.getStringExtra(EXTRA_ACCESS_TOKEN),
            intent.getBooleanExtra(EXTRA_HELP_ACTION_VISIBLE, true),
            null
        )
        val service = AuthenticatorServiceStandIn()
        val analytics = AnalyticsLogger { event -> Log.d(TAG, "two-factor event $event") }
        EntryPointContent.set(
            this, EntryPointState(service), SmsConfirmMapper(service), PhoneCallStore(),
            EmailConfirmState(EmailConfirmDependencies(EmailConfirmInteractorImpl(service))), config, ErrorMessageResolver(this),
            analytics, { setResult(RESULT_OK); finish() }, { finish() }
        )
    }

    companion object {
        const val EXTRA_PROCESS_ID = "ru.evtatia.sdk.two_fa.ProcessId"
        const val EXTRA_API_HOST = "ru.evtatia.sdk.two_fa.ApiHost"
        const val EXTRA_ACCESS_TOKEN = "ru.evtatia.sdk.two_fa.AccessToken"
        const val EXTRA_HELP_ACTION_VISIBLE = "ru.evtatia.sdk.two_fa.HelpActionVisible"
        private const val TAG = "EntryPointActivity"
    }
}
