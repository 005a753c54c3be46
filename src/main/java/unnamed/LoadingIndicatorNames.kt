// LoadingIndicator's shrunk names, as its compiled composables (the age warning banner, the gradient box, the image)
// call them: library API they stand for, the bridges to Material 3 (LoadingIndicatorComposeCalls), and the small
// lambda classes (click handlers, draw and semantics blocks, restart blocks) that the shrinker merged away.
package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.plus

/** The age warning banner's host, the dialog that shows it: its buttons close it. */
typealias u13 = androidx.fragment.app.DialogFragment
/** The banner's settings: the adult-banner preferences. */
typealias nyd = AdultPreferences
/** The banner's two forms: the 18+ question and the explanation. */
typealias v59 = AdultLevel
/** A remembered mutable state (the banner's "don't ask" flag). */
typealias ps9 = MutableState<Any?>

/** The banner's background shape. */
object pg7 {
    @JvmField val f: Shape = RectangleShape
    /** The density of a context's display. */
    @JvmStatic fun e(context: android.content.Context): androidx.compose.ui.unit.Density = androidx.compose.ui.unit.Density(context)
}

/** Material 3's ButtonDefaults.buttonColors (container, content, disabled container; the mask's colours stay default). */
object op1 {
    @JvmStatic fun a(container: Long, content: Long, disabledContainer: Long, composer: Composer, defaults: Int): ButtonColors =
        LoadingIndicatorComposeCalls.buttonColors(
            if (defaults and 1 != 0) 0L else container, if (defaults and 2 != 0) 0L else content,
            if (defaults and 4 != 0) 0L else disabledContainer, composer
        )
}

/** Material 3's Button (onClick, modifier, enabled, shape, colors, elevation, border, padding, interaction, content). */
object btf {
    @JvmStatic fun a(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: ButtonColors, elevation: Any?,
        border: Any?, contentPadding: Any?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int
    ) = LoadingIndicatorComposeCalls.button(onClick, modifier, colors, content, composer)
}

/** The banner's button labels: yes (b), no (c_3), ok (d). */
object vig {
    @JvmField val b: Function3<*, *, *, *> = ComposeSlotRenderer(0)
    @JvmField val c_3: Function3<*, *, *, *> = ComposeSlotRenderer(1)
    @JvmField val d: Function3<*, *, *, *> = ComposeSlotRenderer(2)
}

/** Material 3's CheckboxDefaults.colors: the checked box, the unchecked border and the check mark. */
object ttd {
    @JvmStatic fun m(checked: Long, unchecked: Long, checkmark: Long, composer: Composer): CheckboxColors =
        LoadingIndicatorComposeCalls.checkboxColors(checked, unchecked, checkmark, composer)
}

/** Material 3's Checkbox (checked, onCheckedChange, modifier, enabled, colors). */
fun m1e.c(
    checked: Boolean, onCheckedChange: Function1<Any?, Unit>?, modifier: Modifier?, enabled: Boolean, colors: CheckboxColors,
    composer: Composer, changed: Int, defaults: Int
) = LoadingIndicatorComposeCalls.checkbox(checked, onCheckedChange, modifier, colors, composer)

/** The explanation's button: it closes the banner. */
class lb(private val host: u13, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = host.dismiss()
}

/** The question's "yes": with "don't ask" ticked the banner counts as shown today; it closes and goes on. */
class ed(
    @Suppress("UNUSED_PARAMETER") kind: Int, private val dontAsk: ps9, private val settings: nyd, private val host: u13,
    private val onConfirm: Function0<*>
) : () -> Unit {
    override fun invoke() {
        if (dontAsk.value == true) settings.saveAdultBannerShown()
        host.dismiss()
        onConfirm.invoke()
    }
}

/** The question's "no": with "don't ask" ticked the reader counts as not adult and the banner as shown today. */
class fd(
    private val dontAsk: ps9, private val settings: nyd, private val host: u13, @Suppress("UNUSED_PARAMETER") kind: Int
) : () -> Unit {
    override fun invoke() {
        if (dontAsk.value == true) {
            settings.setNotAdultBanner(true)
            settings.saveAdultBannerShown()
        }
        host.dismiss()
    }
}

/** The "don't ask" box's change: the state takes the new value. */
class gd(private val state: ps9, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(checked: Any?) {
        state.value = checked
    }
}

/** AgeWarningBanner's restart block. */
class hd(
    private val host: u13, private val settings: nyd, private val variant: v59, private val onConfirm: Function0<*>,
    private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = LoadingIndicator.AgeWarningBanner(
        host, settings, variant, onConfirm, composer, ComposeFlags.updateChangedFlags(changed or 1)
    )
}

/** The gradient box's drawing: the colour fades in from transparent at the top to [color] over [height] dp. */
class jc5(private val height: Float, private val color: Long) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val end = with(scope) { height.dp.toPx() }
        scope.drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color(color.toULong())), 0f, end))
    }
}

/** foundation's Canvas. */
object z22 {
    @JvmStatic fun c(modifier: Modifier, onDraw: Function1<Any?, Unit>, composer: Composer, changed: Int) =
        LoadingIndicatorComposeCalls.canvas(modifier, onDraw, composer, changed)
}

/** GradientBox's restart block. */
class kc5(
    private val height: Float, private val changed: Int, private val defaults: Int, private val color: Long,
    private val modifier: Modifier
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = LoadingIndicator.GradientBox(
        height, ComposeFlags.updateChangedFlags(changed or 1), defaults, color, composer, modifier
    )
}

/** ContentScale's constants in their declaration order: a Crop, b Fit. */
object mz2 {
    @JvmField val a: ContentScale = ContentScale.Crop
    @JvmField val b: ContentScale = ContentScale.Fit
}

/** An image's semantics: its content description, with the image role. */
class os0(private val description: String, @Suppress("UNUSED_PARAMETER") kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
        receiver.role = Role.Image
    }
}

/** Modifier.clipToBounds (j) and Modifier.paint (S; the mask's bit 1 leaves sizeToIntrinsics at true). */
fun dl2.j(modifier: Modifier): Modifier = modifier.clipToBounds()
fun dl2.S(
    modifier: Modifier, painter: Painter, alignment: Alignment, contentScale: ContentScale, alpha: Float,
    colorFilter: ColorFilter?, defaults: Int
): Modifier = modifier.paint(painter, true, alignment, contentScale, alpha, colorFilter)

/** The image's layout: no children, the smallest size the constraints allow (the painter modifier sizes it). */
object rt {
    @JvmField val g: MeasurePolicy = MeasurePolicy { _, constraints -> layout(constraints.minWidth, constraints.minHeight) {} }
}

/** ContentImage's restart block. */
class lw(
    private val painter: Painter, private val contentDescription: String?, private val modifier: Modifier,
    private val alignment: Alignment, private val contentScale: ContentScale, private val alpha: Float,
    private val colorFilter: ColorFilter?, private val changed: Int, private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = LoadingIndicator.ContentImage(
        painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer,
        ComposeFlags.updateChangedFlags(changed or 1), defaults
    )
}

/** RoundedCornerShape with every corner at the given dp. */
object d4d {
    @JvmStatic fun b(radius: Float): Shape = androidx.compose.foundation.shape.RoundedCornerShape(radius.dp)
}

/** The sign-in theme in the compiler's form, as the informer reads it: u its sizes, t its colours, v its text styles. */
fun r27.u(composer: Composer): Dimens = ru.evtatia.sdk.guiCompose.theme.AppTheme.dimens(composer)
fun r27.t(composer: Composer): AppColors = ru.evtatia.sdk.guiCompose.theme.AppTheme.colors(composer)
fun r27.v(composer: Composer): TextStyles = ru.evtatia.sdk.guiCompose.theme.AppTheme.typography(composer)

/** The text colours (a), of which j is the primary and b the tint; the informer's text style (k, the note). */
val AppColors.a: PackedColors get() = text
val PackedColors.j: Long get() = primary
val PackedColors.b: Long get() = tint
val TextStyles.k: androidx.compose.ui.text.TextStyle get() = note

/** The design kit's icon without a description. */
object lb7 {
    @JvmStatic fun a(painter: Painter, modifier: Modifier, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        ScreenComposeCalls.icon(painter, modifier, tint, composer)
}

/** InformerContent's restart block. */
class qi7(
    private val changed: Int, private val iconTint: Long, private val backgroundColor: Long, private val modifier: Modifier,
    private val painter: Painter?, private val message: String, private val onAction: Function0<*>, private val accented: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = LoadingIndicator.InformerContent(
        ComposeFlags.updateChangedFlags(changed or 1), iconTint, backgroundColor, composer, modifier, painter, message,
        onAction, accented
    )
}

/** The sign-in theme as a composition local (i1f.a), and the theme it gives (jhg). */
object i1f {
    @JvmField val a: androidx.compose.runtime.ProvidableCompositionLocal<ru.evtatia.sdk.guiCompose.theme.ThemeAccess> =
        ru.evtatia.sdk.guiCompose.theme.LocalTheme
}
typealias jhg = ru.evtatia.sdk.guiCompose.theme.ThemeAccess

/** The informer's theme defaults, as the design kit's informer takes them: the accent colours' tint for the icon
 *  (c.i.e) and their background for the card (b.c). */
val jhg.c: AppColors get() = colors(null)
val jhg.b: AppColors get() = colors(null)
val AppColors.i: PackedColors get() = accent
val PackedColors.e: Long get() = tint
val AppColors.c: Long get() = accent.background

/** The informer's default action: it does nothing. */
class kf5(@Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** InformerWithDefaults' restart block. */
class pi7(
    private val changed: Int, private val iconTint: Long, private val backgroundColor: Long, private val modifier: Modifier,
    private val painter: Painter?, private val message: String, private val onAction: Function0<*>, private val accented: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = LoadingIndicator.InformerWithDefaults(
        ComposeFlags.updateChangedFlags(changed or 1), iconTint, backgroundColor, composer, modifier, painter, message,
        onAction, accented
    )
}

/** The current Context as a composition local. */
object hr8 {
    @JvmField val a: androidx.compose.runtime.ProvidableCompositionLocal<android.content.Context> =
        androidx.compose.ui.platform.LocalContext
}

/** E reads a composition local's current value. */
object n83 {
    @JvmStatic fun <T> E(local: androidx.compose.runtime.CompositionLocal<T>, composer: Composer): T = composer.consume(local)
}

/** MutableSharedFlow (replay, extra buffer, overflow; the mask's bits leave those at their defaults). */
object tyd {
    @JvmStatic fun b(replay: Int, extraBufferCapacity: Int, onBufferOverflow: sn1, defaults: Int): kotlinx.coroutines.flow.MutableSharedFlow<Any?> =
        kotlinx.coroutines.flow.MutableSharedFlow(
            if (defaults and 1 != 0) 0 else replay, if (defaults and 2 != 0) 0 else extraBufferCapacity,
            if (defaults and 4 != 0) sn1.SUSPEND else onBufferOverflow
        )
}
typealias sn1 = kotlinx.coroutines.channels.BufferOverflow

/** Channel(capacity, overflow, onUndeliveredElement; the mask's bits leave those at their defaults). */
object g18 {
    @JvmStatic fun a(capacity: Int, defaults: Int, onUndeliveredElement: ((Any?) -> Unit)?): kotlinx.coroutines.channels.Channel<Any?> =
        kotlinx.coroutines.channels.Channel(if (defaults and 1 != 0) kotlinx.coroutines.channels.Channel.RENDEZVOUS else capacity,
            sn1.SUSPEND, if (defaults and 4 != 0) null else onUndeliveredElement)
}

/** A coroutine's job. */
typealias ru7 = kotlinx.coroutines.Job

/** CoroutineScope.plus (F), and a scope's context (b). */
fun nx6.F(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.CoroutineScope =
    scope + context
val kotlinx.coroutines.CoroutineScope.b: kotlin.coroutines.CoroutineContext get() = coroutineContext
