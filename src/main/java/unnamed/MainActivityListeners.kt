package unnamed

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import fenbenor.me.MainActivity
import fenbenor.me.R

/**
 * The contact dialog's Telegram button (4): opens the support chat, or runs [fallback] when no
 * app can open it. ActionClickListener's case 4 is the same button in a file that cannot be built.
 */
class DialogActions(private val variant: Int, private val activity: MainActivity, private val fallback: () -> Any?) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        open(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/examplesupport")), fallback)
    }
}

/**
 * The contact dialog's email button (1): writes to support with the feedback subject, telling
 * whether the user has premium, or runs [fallback] when no mail app can take it.
 */
class ContactEmailListener(
    private val activity: MainActivity,
    private val premium: PremiumStatus,
    private val fallback: () -> Any?,
    private val variant: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val subject = activity.getString(R.string.email_feedback_subject)
        val body = "premium: " + premium.isPremium()
        val mail = Uri.parse("mailto:?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body))
        open(activity, Intent(Intent.ACTION_SENDTO, mail), fallback)
    }
}

/**
 * The action of the "update downloaded" message (1): installs the downloaded update, which restarts
 * the app.
 */
class RestartClickListener(private val activity: MainActivity, private val variant: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.updateManager.appUpdates.completeUpdate()
    }
}

private fun open(activity: MainActivity, intent: Intent, fallback: () -> Any?) {
    try {
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            fallback()
        }
    } catch (notFound: ActivityNotFoundException) {
        fallback()
    }
}
