package ru.evtatia.sdk.auth.socialAccounts.esia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.login.presentation.FinishNavigationAction
import ru.evtatia.sdk.auth.socialAccounts.esia.impl.EsiaViewModelFactory
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaController
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * The ESIA sign-in that binds an ESIA account to the passport: started for a result, it answers RESULT_OK with the
 * service's answer as the intent's data. Its page (EsiaController) opens the ESIA page at once and waits for its
 * answer; leaving closes it with no result, and the binding is cancelled.
 */
class EsiaActivity : ComponentActivity() {
    /** The settings the passport screen started it with ("config"), null without them. */
    val config: Lazy<Config?> = lazy { intent.getParcelableExtra<Config>(EXTRA_CONFIG) }

    /** The page's view-model factory, made on first use. */
    @JvmField
    val viewModelFactory: Lazy<ViewModelProvider.Factory> = lazy { EsiaViewModelFactory() }

    /** The page's store ("Esia"), made by EsiaViewModelFactory on first use. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModel: Lazy<RuntimeViewModel<Esia.State, Esia.Action, Esia.Effect>> = lazy {
        ViewModelProvider(this, viewModelFactory.value)["Esia", RuntimeViewModel::class.java]
            as RuntimeViewModel<Esia.State, Esia.Action, Esia.Effect>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { EsiaController(viewModel.value, {}, FinishNavigationAction(this, 7)) }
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
