package ru.evtatia.sdk.auth.socialAccounts.vkId

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import ru.evtatia.sdk.auth.Config

/**
 * The VK ID sign-in that binds a VK account to the passport: started for a result, it answers RESULT_OK with the
 * silent token and its uuid ("ru.evtatia.sdk.auth.VkIdSilentToken", "ru.evtatia.sdk.auth.VkIdUuid"). VK ID's SDK is
 * a stand-in that signs nobody in, so the activity closes at once with no result and the binding is cancelled.
 */
class VkIdActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        const val EXTRA_CONFIG = "config"

        fun createIntent(context: Context, config: Config): Intent =
            Intent(context, VkIdActivity::class.java).putExtra(EXTRA_CONFIG, config as Parcelable)
    }
}
