package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Opens the profile screen's links in a viewer app, from the context [context] gives at the time of the click.
 * A null or blank link, or no context, opens nothing; a link no app can open only goes to the log.
 */
class LinkOpener(private val context: () -> Context?) {

    fun openUrl(url: String?) {
        openLink(null, url)
    }

    /** Opens [url], in the app of [packageName] when one is given. */
    fun openLink(packageName: String?, url: String?) {
        val context = context() ?: return
        if (url.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (packageName != null) intent.setPackage(packageName)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("LinkOpener", "no app opens $url", e)
        }
    }
}
