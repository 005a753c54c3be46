package ru.evtatia.sdk.auth.socialAccounts.sberId

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.login.presentation.FinishNavigationAction
import ru.evtatia.sdk.auth.socialAccounts.sberId.impl.SberIdViewModelFactory
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdController
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * The Sber ID sign-in that binds a Sber ID account to the passport: started for a result, it answers RESULT_OK with
 * the service's answer as the intent's data. Its page (SberIdController) asks for access (the host's dialog text, or
 * the screen's own title), then opens Sber ID and waits for its answer; cancelling closes it with no result, and the
 * binding is cancelled.
 */
class SberIdActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val viewModel = ViewModelProvider(this, SberIdViewModelFactory())["SberId", RuntimeViewModel::class.java]
            as RuntimeViewModel<SberId.State, SberId.Action, SberId.Effect>
        val dialogTitle = intent.getStringExtra(EXTRA_DIALOG_TEXT) ?: getString(R.string.auth_allow_access_dialog_title)
        setContent {
            SberIdController(viewModel, dialogTitle, {}, FinishNavigationAction(this, 8))
        }
    }

    companion object {
        @JvmField
        val n: Int = 0

        const val EXTRA_CONFIG = "config"
        const val EXTRA_PARAMETERS = "ru.evtatia.sdk.auth.sberOauthCodeParameters"
        const val EXTRA_RETURN_URL = "ru.evtatia.sdk.auth.sberReturnUrl"
        const val EXTRA_DIALOG_TEXT = "ru.evtatia.sdk.auth.sberDialogText"

        /** [dialogText] is the host's own text for the dialog that asks to open Sber ID (null: the screen's own). */
        fun createIntent(
            context: Context,
            config: Config,
            parameters: SberOauthCodeParameters,
            returnUrl: String,
            dialogText: String?
        ): Intent =
            Intent(context, SberIdActivity::class.java)
                .putExtra(EXTRA_CONFIG, config as Parcelable)
                .putExtra(EXTRA_PARAMETERS, parameters as Parcelable)
                .putExtra(EXTRA_RETURN_URL, returnUrl)
                .putExtra(EXTRA_DIALOG_TEXT, dialogText)
    }
}
