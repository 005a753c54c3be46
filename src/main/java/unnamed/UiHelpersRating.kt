// UiHelpers' rating dialog and tag chip: the dialog's content (the star prompt until a rating is given, then the
// thanks), a star's icon, the restart blocks, and the theme values and widgets they name.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import fenbenor.me.R

/**
 * The rating dialog's content ([step], [onRate], [onSelect]): the five-star prompt while the step is Rate, the
 * thank-you message after; or, made with the changed bits last, the prompt's restart block.
 */
class RatingLambdas private constructor(
    private val onRate: Function0<*>,
    private val onSelect: Function1<*, *>,
    private val step: MutableValueHolder,
    private val changed: Int,
    private val restart: Boolean
) : Function2<Any?, Any?, Unit> {
    constructor(step: MutableValueHolder, onRate: Function0<*>, onSelect: Function1<*, *>) :
        this(onRate, onSelect, step, 0, false)

    constructor(onRate: Function0<*>, onSelect: Function1<*, *>, step: MutableValueHolder, changed: Int) :
        this(onRate, onSelect, step, changed, true)

    override fun invoke(composer: Any?, changed: Any?) {
        val c = composer as Composer
        if (restart) {
            UiHelpers.ratingPrompt(onRate, onSelect, step, c, ComposeFlags.updateChangedFlags(this.changed or 1))
            return
        }
        if (((changed as Int) and 3) == 2 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        @Suppress("UNCHECKED_CAST")
        if ((step as MutableState<RateDialogAction>).value == RateDialogAction.Rate) {
            c.startReplaceGroup(-1452713046)
            UiHelpers.ratingPrompt(onRate, onSelect, step, c, 0)
            c.endReplaceGroup()
        } else {
            c.startReplaceGroup(-1452710571)
            UiHelpers.thankYouMessage(c, 0)
            c.endReplaceGroup()
        }
    }
}

/** A star of the prompt: in the theme's accent once the chosen star is at or past it, greyed otherwise. */
class StarIconLambda(
    private val selected: MutableValueHolder,
    private val star: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        val c = composer as Composer
        if (((changed as Int) and 3) == 2 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        val colors = c.consume(ThemeLocals.colors)
        @Suppress("UNCHECKED_CAST")
        val chosen = (selected as MutableState<Int>).value >= star
        val tint = if (chosen) colors.accent.primary else colors.text.disabled
        ScreenComposeCalls.icon(ResourceResolversKt.painterResource(R.drawable.ic_star, c, 0), Modifier, tint, c)
    }
}

/** The icon button and test tags the rating prompt and the tag chip use. */
object ButtonComposables {
    @JvmStatic fun iconButton(
        onClick: Function0<*>, modifier: Modifier, enabled: Boolean, colors: Any?, interaction: Any?, content: Function2<*, *, *>,
        composer: Composer, changed: Int, defaults: Int
    ) = unnamed.authflow.ComposeCalls.iconButton(onClick, modifier, content, composer)

    @JvmStatic fun tagged(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}

typealias StyledTexts = Texts

/** The theme's colours as a composition local. */
typealias CompositionKey = ProvidableCompositionLocal<AppColors>

/** A colour group's base colour. */
val PackedColors.base: Long get() = primary

/** The theme's surface tones: muted is the light grey of the plain chips. */
class SurfaceTones(val muted: Long)

/** The theme's content colours: on the accent (white) and the regular text colour. */
class ContentTones(val onAccent: Long, val regular: Long)

val AppColors.surface: SurfaceTones get() = SurfaceTones(border.secondary)

val AppColors.content: ContentTones get() = ContentTones(text.background, text.primary)

class RatingDialogRestart(
    private val onRate: Function0<*>,
    private val onSelect: Function1<*, *>,
    private val onDismiss: Function0<*>,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        UiHelpers.ratingDialog(onRate, onSelect, onDismiss, composer, ComposeFlags.updateChangedFlags(changed or 1))
}

/** Kind 1 is the tag chip. */
class TagChipRestart(
    private val text: String,
    private val modifier: Modifier,
    private val selected: Boolean,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        UiHelpers.tagChip(ComposeFlags.updateChangedFlags(changed or 1), composer, modifier, text, selected)
}

/** Kind 22 is the rating dialog's thank-you message. */
class IndexedRestart(private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        UiHelpers.thankYouMessage(composer, ComposeFlags.updateChangedFlags(changed or 1))
}
