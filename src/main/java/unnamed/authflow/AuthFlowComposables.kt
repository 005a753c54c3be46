// The composable pieces the decompiled sign-in screens call (fields, buttons, texts, menus, images,
// scaffold, top bar, surfaces) under the names those screens give them, each drawn through
// ComposeCalls with the screen's composer.
package unnamed.authflow

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType
import unnamed.AuthFlowUi

typealias ProvidedValue = androidx.compose.runtime.ProvidedValue<*>
typealias InteractionState = MutableInteractionSource

/** A composable lambda: Compose's own, made from a key, a body and whether it tracks reads. */
typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

fun ComposableLambda(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)

/** A composable body kept by its index; the body the index stands for is not in the tree, so it draws nothing. */
class LambdaBody(@JvmField val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        val comp = composer as Composer
        if ((changed as Int and 3) == 2 && comp.skipping) comp.skipToGroupEnd()
    }
}

object ShapeOutline {
    /** A composable lambda remembered at this place in the composition. */
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}

object ContentScales {
    @JvmField val CROP: ContentScale = ContentScale.Crop
}

/** A Box's content scope, with align as the compiled code calls it (the modifier first). */
class BoxScopeImpl private constructor(private val scope: BoxScope) {
    fun align(modifier: Modifier, alignment: androidx.compose.ui.Alignment): Modifier = with(scope) { modifier.align(alignment) }

    companion object {
        @JvmField val INSTANCE = BoxScopeImpl(ComposeCalls.boxScope())
    }
}

object Lists {
    @JvmStatic fun <T> of(items: Array<T>): List<T> = items.toList()
}

/** The scaffold's content padding as the auth content reads it, in dp. */
class ComposeTypography(@JvmField val padding: PaddingValues) {
    fun topInset(): Float = padding.calculateTopPadding().value
    fun bottomInset(): Float = padding.calculateBottomPadding().value
}

/** The spacing scale a screen may read. */
class SpacingValues(@JvmField val small: Float, @JvmField val medium: Float, @JvmField val large: Float)

object Locals {
    @JvmField val LOCAL_SPACING: ProvidableCompositionLocal<SpacingValues> = compositionLocalOf { SpacingValues(4f, 8f, 16f) }
}

object CompositionProviders {
    @JvmStatic fun provide(values: Array<ProvidedValue?>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        ComposeCalls.provide(values, content, composer, changed)
}

object AuthFields {
    /** A password field labelled labelRes; a non-zero imeAction moves on to the next field. */
    @JvmStatic fun passwordField(
        modifier: Modifier?, labelRes: Int, state: StateHolder, imeAction: Int, keyboard: Int, onDone: Function0<Unit>?,
        composer: Composer, changed: Int, defaults: Int
    ) = ComposeCalls.passwordField(labelRes, state, imeAction != 0, composer)

    @JvmStatic fun emailField(modifier: Modifier?, state: StateHolder, label: String, imeAction: Int, onDone: Function0<Unit>?, composer: Composer, changed: Int) =
        ComposeCalls.emailField(state, label, composer)

    /** A one-line field labelled label, whose input passes through filter and is cut at maxLength. */
    @JvmStatic fun textField(
        modifier: Modifier?, label: Int?, placeholder: String?, state: StateHolder, keyboardType: Int, imeAction: Int, maxLength: Int,
        readOnly: Boolean, isError: Boolean, singleLine: Boolean, minLines: Int, leading: Any?, trailing: Any?, prefix: Any?,
        suffix: Any?, filter: Function1<Any?, Any?>, onDone: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = ComposeCalls.textField(label ?: 0, state, maxLength, filter, composer)
}

object ButtonComposables {
    @JvmStatic fun iconButton(
        onClick: Function0<Unit>, modifier: Modifier, enabled: Boolean, colors: Any?, interaction: Any?, content: Function2<*, *, *>,
        composer: Composer, changed: Int, defaults: Int
    ) = ComposeCalls.iconButton(onClick, modifier, content, composer)

    @JvmStatic fun textButton(changed: Int, composer: Composer, modifier: Modifier, text: String, onClick: Function0<Unit>) =
        ComposeCalls.textButton(modifier, text, onClick, composer)
}

object ComposeUtils {
    /** The icon button's content: an edit icon. */
    @JvmField val BUTTON_CONTENT: Function2<Any?, Any?, Unit> = { composer: Any?, _: Any? -> ComposeCalls.editIcon(composer as Composer) }

    @JvmStatic fun titleText(
        text: String, modifier: Modifier?, type: TextType?, color: Any?, enabled: Boolean, composer: Composer, changed: Int, defaults: Int
    ) = ComposeCalls.titleText(text, modifier ?: Modifier, type, composer)

    @JvmStatic fun bodyText(
        text: String, modifier: Modifier?, style: Any?, color: Any?, enabled: Boolean, composer: Composer, changed: Int, defaults: Int
    ) = ComposeCalls.bodyText(text, modifier ?: Modifier, composer)

    @JvmStatic fun launchEffect(composer: Composer, key: Any?, effect: Function2<Any?, Any?, Any?>) = ComposeCalls.launchEffect(composer, key, effect)

    @JvmStatic fun createScope(context: kotlin.coroutines.CoroutineContext, composer: Composer): kotlinx.coroutines.CoroutineScope =
        ComposeCalls.createScope(context, composer)
}

object Menus {
    @JvmStatic fun dropdown(
        expanded: Boolean, onDismiss: Function0<Unit>, modifier: Modifier, offset: Long, scrollState: Any?, properties: Any?,
        shape: Any?, color: Long, elevation: Float, content: ComposableLambda, composer: Composer, changed: Int
    ) = ComposeCalls.dropdown(expanded, onDismiss, modifier, content, composer)
}

/** The photo menu's entries: choosing one stores its index and closes the menu. */
class MenuItems(
    @JvmField val options: List<Int>, @JvmField val menuOpen: StateHolder, @JvmField val selected: StateHolder, @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val comp = composer as Composer
        val context = unnamed.ResourceReader.context(comp)
        options.forEachIndexed { index, id ->
            ComposeCalls.menuItem(context.getString(id), {
                selected.value = index
                menuOpen.value = false
            }, comp)
        }
    }
}

/** A bitmap shown through a painter. */
class BitmapImageWrapper(@JvmField val bitmap: Bitmap) {
    fun painter(): Painter = BitmapPainter(bitmap.asImageBitmap())
}

object Images {
    @JvmStatic fun image(
        painter: Painter, description: String?, modifier: Modifier, alignment: androidx.compose.ui.Alignment?, scale: ContentScale?,
        alpha: Float, filter: androidx.compose.ui.graphics.ColorFilter?, composer: Composer, changed: Int, defaults: Int
    ) = ComposeCalls.image(painter, description, modifier, alignment, scale, alpha, filter, composer, changed, defaults)

    @JvmStatic fun bitmapImage(image: BitmapImageWrapper, description: String?, modifier: Modifier, composer: Composer) =
        ComposeCalls.image(image.painter(), description, modifier, null, ContentScale.Crop, 1f, null, composer, 0, 8 or 32 or 64)
}

object CodeFields {
    @JvmStatic fun basicField(
        value: String?, onValueChange: Function1<Any?, Unit>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        style: androidx.compose.ui.text.TextStyle?, keyboardOptions: androidx.compose.foundation.text.KeyboardOptions?,
        keyboardActions: androidx.compose.foundation.text.KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int,
        transformation: androidx.compose.ui.text.input.VisualTransformation?, onTextLayout: Function1<*, *>?,
        interactionSource: MutableInteractionSource?, cursorBrush: androidx.compose.ui.graphics.Brush?, decorationBox: ComposableLambda,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = ComposeCalls.basicTextField(
        value ?: "", onValueChange, modifier, enabled, readOnly, style, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
        transformation, onTextLayout, interactionSource, cursorBrush, decorationBox, composer, changed, changed1, defaults
    )
}

/** The code field's frame: the typed code over a line in iconColor. */
class CodeFieldDecoration(@JvmField val code: StateHolder, @JvmField val iconColor: Long) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(innerTextField: Any?, composer: Any?, changed: Any?) {
        ComposeCalls.codeDecoration(innerTextField as Function2<*, *, *>, iconColor, composer as Composer)
    }
}

object ScreenScaffold {
    @JvmStatic fun scaffold(
        modifier: Modifier?, topBar: ComposableLambda, bottomBar: Any?, snackbarHost: Any?, fab: Any?, fabPosition: Int,
        containerColor: Long, contentColor: Long, insets: Any?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int
    ) = ComposeCalls.scaffold(topBar, containerColor, content, composer)
}

/** The flow's top bar: the step's title and a close button. */
class TopBarContent(
    @JvmField val titles: TitleModel, @JvmField val entry: AuthEntry, @JvmField val onClose: Function0<Unit>, @JvmField val kind: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        val comp = composer as Composer
        ComposeCalls.topBar(
            titles.topBarTitle, unnamed.ColorReader.color(comp, fenbenor.me.R.color.toolbar_color), onClose, comp
        )
    }
}

/** A surface's content: the shadowed, filled and clipped box around content. */
class SurfaceContent(
    @JvmField val modifier: Modifier, @JvmField val shape: Shape?, @JvmField val color: Long, @JvmField val absoluteElevation: Float,
    @JvmField val elevation: Float, @JvmField val content: Function2<*, *, *>
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        val comp = composer as Composer
        val surfaceColor = AuthFlowUi.resolveSurfaceColor(color, null, absoluteElevation, comp)
        val boxModifier = AuthFlowUi.surfaceModifier(modifier, shape ?: androidx.compose.ui.graphics.RectangleShape, surfaceColor, elevation)
        ComposeCalls.box(boxModifier, content, comp)
    }
}

/** A clickable surface's content: the surface box, clickable while enabled. */
class ClickableSurfaceContent(
    @JvmField val modifier: Modifier, @JvmField val shape: Shape, @JvmField val color: Long, @JvmField val absoluteElevation: Float,
    @JvmField val elevation: Float, @JvmField val interaction: InteractionState, @JvmField val enabled: Boolean,
    @JvmField val onClick: Function0<Unit>, @JvmField val content: Function2<*, *, *>
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        val comp = composer as Composer
        val surfaceColor = AuthFlowUi.resolveSurfaceColor(color, null, absoluteElevation, comp)
        val clickable = modifier.clickable(interaction, null, enabled, onClick = onClick)
        ComposeCalls.box(AuthFlowUi.surfaceModifier(clickable, shape, surfaceColor, elevation), content, comp)
    }
}

/** What AuthFlowUi.render draws into. */
interface RenderTarget

/** The default action: it does nothing. */
class IndexedAction(@JvmField val kind: Int) : Function0<Unit> {
    override fun invoke() = Unit
}

/** The Android composition locals as the decompiled screens read them: b is the context. */
object AndroidCompositionLocals_androidKt {
    @JvmField val b: ProvidableCompositionLocal<android.content.Context> = androidx.compose.ui.platform.LocalContext
}
