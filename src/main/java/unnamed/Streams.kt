package unnamed

import android.content.Context

/**
 * The onboarding store key of the app whose application context is given: its records belong to the
 * backend the app talks to. No first-poll requirement is configured anywhere in the app, so none is set.
 */
fun keyFor(context: Context): StoreKey = StoreKey(SharedDataStore(context).getApiUrl(), null)
