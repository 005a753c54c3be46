package ru.evtatia.sdk.auth.socialAccounts.esia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters

/**
 * The ESIA sign-in that binds an ESIA account to the passport: started for a result, it answers RESULT_OK with the
 * service's answer as the intent's data. Its page (EsiaContentComposable) waits on the ESIA screen's contract, which
 * is not in the tree, so the activity closes at once with no result and the binding is cancelled.
 */
class EsiaActivity : ComponentActivity() {
    /** The settings the passport screen started it with ("config"), null without them. */
    val config: Lazy<Config?> = lazy { intent.getParcelableExtra<Config>(EXTRA_CONFIG) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        @JvmField
        val n: Int = 0

        @JvmField
        val stability: Int = 0

        const val EXTRA_CONFIG = "config"
        const val EXTRA_PARAMETERS = "ru.evtatia.sdk.auth.esiaOauthCodeParameters"

        fun createIntent(context: Context, config: Config, parameters: EsiaOauthCodeParameters): Intent =
            Intent(context, EsiaActivity::class.java)
                .putExtra(EXTRA_CONFIG, config as Parcelable)
                .putExtra(EXTRA_PARAMETERS, parameters as Parcelable)
    }
}
