// Stand-in for Compose foundation's text-classification pieces of versions newer than the build's 1.7.5 (ResumableAction kind 3): nothing makes them here, so no selection is classified.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A selection's classification state: whether it is done, the selection (text and packed range) and the classifier. */
class ShellModel {
    @JvmField
    var completed = false

    @JvmField
    val classifier: Any? = null

    /** Prepares the selection: nothing to prepare here. */
    fun prepare(continuation: Continuation<*>): Any? = Unit

    /** No text is selected. */
    fun currentSelection(): Pair<String, PackedRange>? = null
}

/** A text range packed into one long (start in the high half, end in the low half). */
class PackedRange(@JvmField val rawCardholderName: Long) {
    companion object {
        @JvmStatic
        fun isEmpty(range: Long): Boolean = (range ushr 32).toInt() == range.toInt()
    }
}

/** The classifier and the context it runs in. */
class TextClassifierHolder(@JvmField val context: CoroutineContext = EmptyCoroutineContext)

/** A request to classify [text] within [range]. */
class ClassifyTextTask(
    @JvmField val range: Long,
    continuation: Continuation<*>?,
    @JvmField val holder: TextClassifierHolder,
    @JvmField val text: String,
)

/** Runs [task] in the classifier's context: there is no classifier here, so it finishes with nothing. */
class ClassifierContextTask(
    @JvmField val holder: TextClassifierHolder,
    @JvmField val task: ClassifyTextTask,
    continuation: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

/** Runs a classified selection's first action (MultiTask kind 23), as tapping its menu item does. */
object TextClassifierSupport {
    @JvmStatic
    fun showClassification(context: android.content.Context, classification: android.view.textclassifier.TextClassification) {
        if (android.os.Build.VERSION.SDK_INT < 28) return
        try {
            classification.actions.firstOrNull()?.actionIntent?.send()
        } catch (e: android.app.PendingIntent.CanceledException) {
            android.util.Log.w("TextClassification", "The action's intent was cancelled", e)
        }
    }
}
