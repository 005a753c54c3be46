// The names that AlertDialogContent (the alert dialog's content in the compiler's form) calls, joined
// to the helpers the tree has under other names; its action button is DialogActionButton (DialogActionButton.kt,
// plain Compose), reached through AlertDialogComposeCalls with the composer in hand.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle

/** The modifier with a width of [width] dp. */
fun withWidth(modifier: Modifier, width: Float): Modifier = SizeModifiers.width(modifier, width)

/** The modifier with a background of [color] in [shape]. */
fun withBackground(modifier: Modifier, color: Long, shape: Shape): Modifier =
    BackgroundModifiers.background(modifier, color, shape)

/** A shape whose corners are rounded by [radius] dp. */
fun roundedShape(radius: Float): Shape = CornerShapes.rounded(radius)

/** padding(start, top, end, bottom) in dp as the compiler calls it; a side left at its default comes as 0. */
fun paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
    Paddings.paddingWithDefaults(modifier, start, top, end, bottom, mask)

/** padding(horizontal, vertical) in dp as the compiler calls it; a value left at its default comes as 0. */
fun symmetricPaddingWithDefaults(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
    Paddings.paddingSymmetricDefaults(modifier, horizontal, vertical, mask)

/** Modifier.fillMaxWidth() (the whole width). */
val fillMaxWidthModifier: Modifier = Modifier.fillMaxWidth()

/** The modifier with the test tag [tag], by which UI tests find the element. */
fun withTestTag(modifier: Modifier, tag: String): Modifier = TestTags.testTag(modifier, tag)

/** A Column's measure policy. */
fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
    ColumnPolicies.columnMeasurePolicy(arrangement, alignment, composer, changed)

/** A Row's measure policy. */
fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
    RowPolicies.rowMeasurePolicy(arrangement, alignment, composer, changed)

fun currentCompositeKeyHash(composer: Composer): Int = CompositionKeys.currentCompositeKeyHash(composer)

/** Remembers the node's key hash and sets it on the node. */
fun <N> updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, setKeyHash: Function2<N, Int, Unit>) =
    KeyHashHelpers.updateKeyHash(hash, composer, value, setKeyHash)

/** Whether the Boolean differs from the one remembered at this point of the composition. */
fun Composer.changedFlag(value: Boolean): Boolean = changed(value)

/** Ends the innermost group or node and the two around it (true: a node). */
fun endNodes(composer: Composer, first: Boolean, second: Boolean, third: Boolean) =
    ComposerOutlines.endNodes(composer, first, second, third)

/** material's Text in the form text, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, overflow,
 *  softWrap, maxLines, minLines, onTextLayout and style (Texts.text). */
fun styledText(
    text: String?, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: Any?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
    style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int
) = Texts.text(
    text, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
    onTextLayout, style, composer, changed, changed1, defaults
)

/** One of the dialog's action buttons: [text], tagged [testTag] for UI tests, calling [onClick] while [enabled]. */
fun dialogButton(text: String, testTag: String, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
    AlertDialogComposeCalls.dialogButton(text, testTag, enabled, onClick, composer, changed)
