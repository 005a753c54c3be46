package spay.sdk

import kotlin.coroutines.Continuation
import spay.sdk.api.SPaySdkInitConfig

/**
 * The SPay SDK's entry object as the app's coroutine bodies call it: sign-in through the redirect
 * activity and keeping the init configuration in preferences. Its class is not in the tree.
 */
interface SPaySdkApp {
    fun authorize(activities: ArrayList<*>, activity: RedirectActivity, continuation: Continuation<*>): Any?

    fun cacheConfigToPreferences(config: SPaySdkInitConfig, continuation: Continuation<*>): Any?

    companion object {
        /** The compiled form of [cacheConfigToPreferences], with the SDK first. */
        @JvmStatic
        fun cacheConfigToPreferences(app: SPaySdkApp, config: SPaySdkInitConfig, continuation: Continuation<*>): Any? =
            app.cacheConfigToPreferences(config, continuation)
    }
}
