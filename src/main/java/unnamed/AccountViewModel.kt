package unnamed

import android.content.Context

/** Another version's account screen model, as ActionHandler's case 3 names it (it opens the app's page in a store through its navigator); nothing implements it. */
interface AccountViewModel {
    val navigator: Navigator

    interface Navigator {
        fun openUrl(context: Context?, url: String)
    }
}
