package ru.evtatia.sdk.auth.socialAccounts.vkId

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.VKIDAuthCallback
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdViewModelFactory
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdController
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * The VK ID sign-in that binds a VK account to the passport: started for a result, it answers RESULT_OK with the
 * silent token and its user's id ("ru.evtatia.sdk.auth.VkIdSilentToken", "ru.evtatia.sdk.auth.VkIdUuid"). A failed
 * sign-in answers RESULT_CANCELED with VK ID's reason ("ru.evtatia.sdk.auth.VkIdFailure"): VK ID's SDK is a
 * stand-in that signs nobody in, so the binding is cancelled. Its page (VkIdController) shows the progress while its
 * start finds VK ID set up and VK ID signs in; without VK ID, or on back, it is cancelled.
 */
class VkIdActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val viewModel = ViewModelProvider(this, VkIdViewModelFactory())["VkId", RuntimeViewModel::class.java]
            as RuntimeViewModel<VkId.State, VkId.Event, VkId.Effect>
        setContent {
            VkIdController(viewModel, ::onEffect) { setResult(RESULT_CANCELED); finish() }
        }
    }

    private fun onEffect(effect: VkId.Effect) = when (effect) {
        is VkId.Effect.Authorize -> effect.params.vkid.authorize(this, object : VKIDAuthCallback {
            override fun onAuth(accessToken: AccessToken) {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_SILENT_TOKEN, accessToken.token)
                    .putExtra(EXTRA_UUID, accessToken.userID.toString()))
                finish()
            }

            override fun onFail(fail: VKIDAuthFail) {
                setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_FAILURE, fail.description))
                finish()
            }
        })
        VkId.Effect.Cancel -> {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        const val EXTRA_CONFIG = "config"
        const val EXTRA_SILENT_TOKEN = "ru.evtatia.sdk.auth.VkIdSilentToken"
        const val EXTRA_UUID = "ru.evtatia.sdk.auth.VkIdUuid"
        const val EXTRA_FAILURE = "ru.evtatia.sdk.auth.VkIdFailure"

        fun createIntent(context: Context, config: Config): Intent =
            Intent(context, VkIdActivity::class.java).putExtra(EXTRA_CONFIG, config as Parcelable)
    }
}
