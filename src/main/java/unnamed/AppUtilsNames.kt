// The library parts that AppUtils' static helpers (merged from kotlin-reflect's lazy Java resolver context, Compose's
// bitmap painter and colours, and the app's own) use, under the names it gives them.
package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner

/** A value that stands in until the real one is read (AppUtils' and ValueSource's placeholder). */
interface PlaceholderValue

// kotlin-reflect's lazy Java resolver context: its components, type parameter resolver and default type qualifiers.
typealias ResolvedConfig = LazyJavaResolverContext
typealias ConfigSource = JavaResolverComponents
typealias ConfigResolver = TypeParameterResolver
typealias ConfigInput = ClassOrPackageFragmentDescriptor
typealias ConfigOverride = JavaTypeParameterListOwner
typealias TransformList = Annotations
typealias LazyMode = LazyThreadSafetyMode

val LazyJavaResolverContext.source: JavaResolverComponents get() = components
val LazyJavaResolverContext.resolver: TypeParameterResolver get() = typeParameterResolver

/** The type parameters of [owner] resolved in [context] within [declaration]. */
fun OverridingResolver(
    context: LazyJavaResolverContext,
    declaration: ClassOrPackageFragmentDescriptor,
    owner: JavaTypeParameterListOwner,
    indexOffset: Int
): TypeParameterResolver = LazyJavaTypeParameterResolver(context, declaration, owner, indexOffset)

/**
 * The default type qualifiers of [context] with the annotations of [source] added: a declaration's (kind 3) or
 * an annotation list itself (kind 4).
 */
class DerivedValueFactory(
    private val context: LazyJavaResolverContext,
    private val source: Any,
    @Suppress("UNUSED_PARAMETER") unused: Boolean,
    private val kind: Int
) : () -> JavaTypeQualifiersByElementType? {
    override fun invoke(): JavaTypeQualifiersByElementType? {
        val annotations = if (kind == 3) (source as ClassOrPackageFragmentDescriptor).annotations else source as Annotations
        return ContextKt.computeNewDefaultTypeQualifiers(context, annotations)
    }
}

fun Lazies.lazyOf(mode: LazyThreadSafetyMode, initializer: DerivedValueFactory): Lazy<JavaTypeQualifiersByElementType?> =
    lazy(mode, initializer)

// Compose's bitmap painter.
typealias ImageHolder = ImageBitmap
typealias SizedBitmapPainter = BitmapPainter

val ImageBitmap.bitmap: Bitmap get() = asAndroidBitmap()

private val filterQualities = listOf(FilterQuality.None, FilterQuality.Low, FilterQuality.Medium, FilterQuality.High)

/** A painter of the whole [image], whose packed [size] is width (high half) and height, drawn with [filterQuality]. */
fun SizedBitmapPainter(image: ImageBitmap, size: Long, filterQuality: Int): BitmapPainter =
    BitmapPainter(image, IntOffset.Zero, IntSize((size shr 32).toInt(), size.toInt()), filterQualities[filterQuality])

object ColorValues {
    /** No colour of its own: text drawn in it takes the surrounding content colour. */
    @JvmField val contentColor: Long = Color.Unspecified.value.toLong()

    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = ColorValue.withAlpha(alpha, color)
}

/** Material's colours as a composition local. */
object PaletteLocals {
    @JvmField val localPalette: ProvidableCompositionLocal<androidx.compose.material.Colors> = MaterialLocals.colors()
}

/** Material's onSurface as a packed colour. */
fun androidx.compose.material.Colors.onSurfaceValue(): Long = onSurface.value.toLong()

typealias TextViews = Texts

// The submit button: Material's filled button; its colours and elevation are handed on as the values they are made from.
object ButtonStyles {
    /** The button's background (the other colours keep Material's defaults). */
    @JvmStatic fun colors(background: Long, content: Long, disabled: Long, composer: androidx.compose.runtime.Composer, defaults: Int): Long =
        background

    /** The button's elevation in dp. */
    @JvmStatic fun elevation(elevation: Float, defaults: Int): Float = elevation
}

object Buttons {
    @JvmStatic fun button(
        onClick: () -> Unit, modifier: androidx.compose.ui.Modifier, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape,
        background: Long, elevation: Float, border: Any?, padding: Any?, content: Function3<*, *, *, *>,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int
    ) = AppUtilsComposeCalls.button(onClick, modifier, shape, background, elevation, content, composer)

    /** The design kit's main button (a progress indicator in place of the text while [isProgress]). */
    @JvmStatic fun primaryButton(
        text: String, modifier: androidx.compose.ui.Modifier, isProgress: Boolean, enabled: Boolean, onClick: () -> Unit,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int
    ) = AppUtilsComposeCalls.designButton(text, modifier, enabled, isProgress, 0, onClick, composer)
}

/**
 * The agreement screen's submit: with both agreements checked it goes on ([onNext]); otherwise (the button reads
 * "select all") it asks for both to be checked ([onSelectAll]).
 */
class SubmitClickAction(
    private val second: androidx.compose.runtime.MutableState<Any?>,
    private val first: androidx.compose.runtime.MutableState<Any?>,
    private val onNext: () -> Unit,
    private val onSelectAll: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (first.value == true && second.value == true) onNext() else onSelectAll()
    }
}

/** The submit button's label: the string its state holds, as AppUtils' button text. */
class ButtonLabel(private val label: androidx.compose.runtime.MutableIntState, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val c = composer as androidx.compose.runtime.Composer
        if (((changed as Int) and 17) == 16 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        AppUtils.ButtonText(ResourceResolversKt.stringResource(c, label.intValue), c, 0)
    }
}

// The underlined agreement text: each underlined part is a link annotated with its number in the text.
const val UNDERLINE_LINK_TAG = "link"

object UnderlineSpans {
    @JvmStatic fun addUnderline(
        builder: androidx.compose.ui.text.AnnotatedString.Builder, text: String, offset: Int, length: Int,
        composer: androidx.compose.runtime.Composer, changed: Int
    ) {
        val index = builder.toAnnotatedString().getStringAnnotations(UNDERLINE_LINK_TAG, 0, builder.length).size
        builder.pushStringAnnotation(UNDERLINE_LINK_TAG, index.toString())
        builder.pushStyle(androidx.compose.ui.text.SpanStyle(textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline))
        builder.append(text)
        builder.pop()
        builder.pop()
    }
}

fun androidx.compose.ui.text.AnnotatedString.Builder.build(): androidx.compose.ui.text.AnnotatedString = toAnnotatedString()

/** Keeps the text's last layout in [state] (kind 1), for the taps to find their character. */
class LayoutResultSetter(private val state: androidx.compose.runtime.MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (Any?) -> Unit {
    override fun invoke(layout: Any?) {
        state.value = layout
    }
}

/** A tap on the text: the link under the finger, if any, is handed to [onClick] (its number in the text). */
class UnderlineTapHandler(
    private val text: androidx.compose.ui.text.AnnotatedString,
    private val layout: androidx.compose.runtime.MutableState<Any?>,
    private val onClick: (String) -> Unit
) : androidx.compose.ui.input.pointer.PointerInputEventHandler {
    override suspend fun androidx.compose.ui.input.pointer.PointerInputScope.invoke() {
        detectTapGestures { position ->
            val result = layout.value as androidx.compose.ui.text.TextLayoutResult? ?: return@detectTapGestures
            val offset = result.getOffsetForPosition(position)
            text.getStringAnnotations(UNDERLINE_LINK_TAG, offset, offset).firstOrNull()?.let { onClick(it.item) }
        }
    }
}

object PointerInputs {
    @JvmStatic fun pointerInput(
        modifier: androidx.compose.ui.Modifier, key: Any?, handler: androidx.compose.ui.input.pointer.PointerInputEventHandler
    ): androidx.compose.ui.Modifier = modifier.then(pointerInputOf(key, null, null, handler))
}

/** Compose's pointer input on the keys, run by [handler]. */
fun pointerInputOf(
    key1: Any?, key2: Any?, keys: Array<out Any?>?, handler: androidx.compose.ui.input.pointer.PointerInputEventHandler
): androidx.compose.ui.Modifier {
    val all = arrayOf(key1, key2, *(keys ?: emptyArray()))
    return androidx.compose.ui.Modifier.pointerInput(*all) { with(handler) { invoke() } }
}

object TypeStyles {
    /** The agreement texts' style. */
    @JvmField val sectionText: androidx.compose.ui.text.TextStyle = TextStyles.DEFAULT.note
}

object AnnotatedTextViews {
    @JvmStatic fun text(
        text: androidx.compose.ui.text.AnnotatedString, modifier: androidx.compose.ui.Modifier, color: Long, fontSize: Long,
        letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Any?, onTextLayout: (Any?) -> Unit, style: androidx.compose.ui.text.TextStyle,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int
    ) = AppUtilsComposeCalls.annotatedText(text, modifier, onTextLayout, style, composer)
}

/** The agreement links (kind 0): the first underlined part opens the first, any other the second. */
class LinkClickAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val first: () -> Unit, private val second: () -> Unit) :
    (String) -> Unit {
    override fun invoke(link: String) {
        if (link == "0") first() else second()
    }
}

// The agreement switch.
class SwitchTones(val checkedThumb: Long, val uncheckedThumb: Long, val uncheckedTrack: Long)

object SwitchStyles {
    @JvmStatic fun colors(checkedThumb: Long, uncheckedThumb: Long, uncheckedTrack: Long, composer: androidx.compose.runtime.Composer) =
        SwitchTones(checkedThumb, uncheckedThumb, uncheckedTrack)
}

fun UiPrimitives.switchControl(
    checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: androidx.compose.ui.Modifier, enabled: Boolean,
    colors: SwitchTones, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int
) = AppUtilsComposeCalls.switchControl(
    checked, onCheckedChange, modifier, colors.checkedThumb, colors.uncheckedThumb, colors.uncheckedTrack, composer
)

object Boxes {
    @JvmStatic fun box(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
        AppUtilsComposeCalls.box(modifier, composer, changed)
}

// The list rows.
class TitleContent(val title: String, val type: ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType)

sealed class RowIcon(val painter: androidx.compose.ui.graphics.painter.Painter)

class IconWithShape(painter: androidx.compose.ui.graphics.painter.Painter, val shape: ru.evtatia.sdk.guiCompose.views.icons.IconShapeType) :
    RowIcon(painter)

class PlainIcon(painter: androidx.compose.ui.graphics.painter.Painter) : RowIcon(painter)

/** A row's trailing arrow. */
object ItemSuffix {
    @JvmField val trailingMark: Any = ItemSuffix
}

object ListItems {
    @JvmStatic fun item(
        title: TitleContent, modifier: androidx.compose.ui.Modifier, icon: RowIcon?, suffix: Any?, onClick: () -> Unit,
        composer: androidx.compose.runtime.Composer, changed: Int
    ) = AppUtilsComposeCalls.listItem(
        title.title, title.type == ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType.SECONDARY, modifier,
        icon?.painter, (icon as? IconWithShape)?.shape == ru.evtatia.sdk.guiCompose.views.icons.IconShapeType.CIRCLE,
        suffix != null, onClick, composer
    )
}

// The design kit's button (AppUtils.ClickableSurface): its look, drawn in a theme's colours.
enum class ButtonVariant { PRIMARY, SECONDARY, ALERT }

typealias ButtonTheme = AppColors

object Themes {
    /** Runs [content] with [theme] as the theme's colours. */
    @JvmStatic fun provide(theme: AppColors, content: Function2<*, *, *>, composer: androidx.compose.runtime.Composer, changed: Int) =
        unnamed.authflow.ComposeCalls.provide(arrayOf(ThemeLocals.colors provides theme), content, composer, changed and 0x70)
}

/** The button's content: the design kit's main, alert or secondary button. */
class ButtonContent(
    private val modifier: androidx.compose.ui.Modifier,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val inProgress: Boolean,
    private val variant: ButtonVariant,
    private val text: String
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        val c = composer as androidx.compose.runtime.Composer
        if (((changed as Int) and 3) == 2 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        AppUtilsComposeCalls.designButton(text, modifier, enabled, inProgress, variant.ordinal, onClick, c)
    }
}
