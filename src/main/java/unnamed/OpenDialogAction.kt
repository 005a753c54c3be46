package unnamed

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import fenbenor.me.MainActivity

/**
 * A queued action of MainActivity. Kind 1 shows the dialog, tagged with its class name unless a
 * tag is given, while the activity is alive and the session owner is still the one it was queued
 * for.
 */
class OpenDialogAction(
    val activity: MainActivity,
    val owner: Any?,
    val tag: String?,
    val arguments: Bundle?,
    val dialog: DialogFragment,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        if (kind != 1 || activity.isFinishing || activity.isDestroyed || AppSession.currentOwner() != owner) {
            return Unit
        }
        if (arguments != null) {
            dialog.arguments = arguments
        }
        val manager = activity.supportFragmentManager
        if (!manager.isStateSaved) {
            dialog.show(manager, tag ?: dialog.javaClass.simpleName)
        }
        return Unit
    }
}
