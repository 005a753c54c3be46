package ru.evtatia.sdk.auth.socialAccounts.esia

import android.os.Handler
import android.os.Looper
import app.spay.DispatchRunnable

/**
 * The ESIA page's effects as its host acts on them: the page's answer (h) is posted on the main looper 200 ms later,
 * where the activity returns it as its result and closes; any other effect is ignored.
 */
class EsiaResultEffectHandler(private val activity: EsiaActivity) : (Any?) -> Unit {
    override fun invoke(effect: Any?) {
        if (effect is h) {
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(21, activity, effect), 200L)
        }
    }
}
