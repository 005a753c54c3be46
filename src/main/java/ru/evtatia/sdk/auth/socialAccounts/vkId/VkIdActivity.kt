package ru.evtatia.sdk.auth.socialAccounts.vkId

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import com.vk.id.AccessToken
import com.vk.id.VKID
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.VKIDAuthCallback
import ru.evtatia.sdk.auth.Config

/**
 * The VK ID sign-in that binds a VK account to the passport: started for a result, it answers RESULT_OK with the
 * silent token and its user's id ("ru.evtatia.sdk.auth.VkIdSilentToken", "ru.evtatia.sdk.auth.VkIdUuid"). A failed
 * sign-in answers RESULT_CANCELED with VK ID's reason ("ru.evtatia.sdk.auth.VkIdFailure"): VK ID's SDK is a
 * stand-in that signs nobody in, so the binding is cancelled.
 */
class VkIdActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VKID.instance.authorize(this, object : VKIDAuthCallback {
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
