/*
 * Bundles a text, a selection range and the platform's TextClassification result.
 */
package unnamed

import android.view.textclassifier.TextClassification
import androidx.compose.ui.text.TextRange

data class TextClassificationResult(
    val text: CharSequence,
    val selection: TextRange,
    val textClassification: TextClassification
)
