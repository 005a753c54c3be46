package ru.evtatia.sdk.auth.socialAccounts.sberId

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters

/**
 * The Sber ID sign-in that binds a Sber ID account to the passport: started for a result, it answers RESULT_OK with
 * the service's answer as the intent's data. Its page (SberIdController) waits on the Sber ID screen's contract,
 * which is not in the tree, so the activity closes at once with no result and the binding is cancelled.
 */
class SberIdActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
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
