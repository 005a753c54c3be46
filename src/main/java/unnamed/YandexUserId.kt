package unnamed

import fenbenor.me.presentation.fragments.dialog.yandexauth.YandexAuthActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The Yandex user's id for the OAuth [token] (SuspendBlock2 case 20), as a step of its state machine: Yandex ID's
 * account information ("id" of login.yandex.ru/info). The Yandex ID stand-in never hands out a token, so nothing
 * asks for it here.
 */
fun YandexAuthActivity.getUserId(token: String, continuation: Continuation<*>): Any? = suspendStep(continuation) {
    withContext(Dispatchers.IO) {
        val request = Request.Builder().url("https://login.yandex.ru/info?format=json")
            .header("Authorization", "OAuth $token").build()
        OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("Yandex ID answered ${response.code}")
            JSONObject(response.body!!.string()).getString("id")
        }
    }
}
