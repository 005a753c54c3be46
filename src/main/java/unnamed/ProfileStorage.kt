package unnamed

import android.content.Context

/** The account session's profile store, under the session's storage name, beside its other stores. */
class ProfileStorage(context: Context, val name: String) {
    val context: Context = context.applicationContext
}
