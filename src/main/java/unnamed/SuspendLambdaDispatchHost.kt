package unnamed

import androidx.fragment.app.DialogFragment
import kotlin.coroutines.Continuation

/*
 * What SuspendLambdaDispatch's other-version bodies (0, 3, 11, 16, 28) reach beyond the tree's
 * classes: another version's main activity (its dialog queue, loader and link opening), its cover
 * menu's action handler, its story options dialog and player analytics. SuspendLambdaDispatch names
 * them under import aliases (MainActivity, CoverActionHandler, SuspendAction); nothing in the tree
 * implements the faces or builds those bodies (only bodies 7 and 21 are built).
 */

/** Another version's main activity, as the bodies use it (the tree's MainActivity has none of these). */
interface LoaderHostActivity {
    val dialogs: DialogQueue?

    fun showLoader()

    fun hideLoader()

    /** Opens [link] in the app (a suspend call made with an explicit continuation). */
    fun openLink(link: String, continuation: Continuation<*>): Any?
}

/** The activity's queue of dialogs: shows [dialog] and runs [onDismiss] when it is gone. */
interface DialogQueue {
    fun show(dialog: DialogFragment, onDismiss: Any?)
}

/** Body 11: the cover menu's action handler, which performs a cover action (a suspend call). */
interface CoverMenuActionHandler {
    fun handle(action: CoverAction, continuation: Continuation<*>): Any?
}

/** Body 0: an item of a list of suspend steps; [block] runs with the dispatching continuation. */
interface BlockAction {
    val block: Any?
}

/** Body 3's story options dialog (another version's): its arguments carry "storyId"; its content is not in the tree. */
class StoryOptionsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog =
        throw NotImplementedError("lost: the player screen's story options dialog")
}

/** Body 3's small lambdas (17: the episode menu's action, 27: the dialog's dismissal); their bodies are not in the tree. */
@Suppress("ClassName")
class aa(@JvmField val id: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Unit {
    override fun invoke() = throw NotImplementedError("lost: SuspendLambdaDispatch's lambda aa $id")
}

/** Body 3's video analytics event (kind 0: full screen, 2: sound switched); which event names the kinds send is not in the tree. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun VideoEvent(storyName: String?, episodeId: String?, kind: Int): AnalyticsEvent =
    throw NotImplementedError("lost: the player's video analytics event $kind")

/** An event's parameters, under the name body 3 gives them. */
@Suppress("UNCHECKED_CAST")
val AnalyticsEvent3.properties: java.util.LinkedHashMap<Any?, Any?>
    get() = params as java.util.LinkedHashMap<Any?, Any?>
