/*
 * Holds text and offset so a later suspending call can pass them, together with the given
 * TextClassifier, to the holder's classify.
 */
package unnamed

import android.view.textclassifier.TextClassifier

class TextClassifyContinuation(
    val classifierHolder: TextClassifierHolder,
    val text: CharSequence,
    val offset: Long
) {
    suspend operator fun invoke(textClassifier: TextClassifier) {
        classifierHolder.classify(
            text,
            offset,
            textClassifier
        )
    }
}
