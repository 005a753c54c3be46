// Compose pieces the sign-in screens in the compiler's form call with the composer in hand, under the names they
// give them: the theme's tones (Theme), resources, modifiers, flows collected as effects and state, the notices'
// host (a Material snackbar host state and the screen's notice channel), navigation and view-model lookup. The
// composable ones reach the library through ScreenComposeCalls.
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.Indication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType

/** A tone group of the theme: the colours of one role, packed. */
class ToneColors(val primary: Long, val secondary: Long, val tertiary: Long, val disabled: Long)

class IconTone(val icon: Long)

class TextTone(val text: Long)

class AccentTones(val primary: Long, val background: Long, val success: IconTone, val link: TextTone)

/** The theme's colours as the screens read them through Theme, packed. */
class ScreenColors(val text: ToneColors, val accent: AccentTones, val border: ToneColors)

/** The theme's text styles under the names the screens read through Theme. */
class ScreenTypography(styles: TextStyles) {
    val body: TextStyle = styles.body
    val bodySmall: TextStyle = styles.note
    val subtitle: TextStyle = styles.subtitle
}

/** The theme with the composer in hand: AppTheme's values, with the tones these screens add (tertiary text, success). */
object Theme {
    private val tertiary = Color(0xFF9E9E9E).value.toLong()
    private val success = Color(0xFF43A047).value.toLong()

    @JvmStatic fun colors(composer: Composer): ScreenColors {
        val colors = AppTheme.colors(composer)
        return ScreenColors(
            text = ToneColors(colors.text.primary, colors.text.secondary, tertiary, colors.text.disabled),
            accent = AccentTones(colors.accent.primary, colors.accent.background, IconTone(success), TextTone(colors.accent.primary)),
            border = ToneColors(colors.border.primary, colors.border.secondary, colors.border.secondary, colors.border.disabled)
        )
    }

    @JvmStatic fun dimens(composer: Composer): Dimens = AppTheme.dimens(composer)

    @JvmStatic fun typography(composer: Composer): ScreenTypography = ScreenTypography(AppTheme.typography(composer))
}

object ComposeResources {
    @JvmStatic fun string(composer: Composer, id: Int): String = ResourceReader.string(composer, id)

    @JvmStatic fun painter(id: Int, composer: Composer, changed: Int): Painter = ResourceReader.painter(id, composer, changed)

    @JvmStatic fun formattedString(id: Int, args: Array<Any?>, composer: Composer): String =
        ResourceReader.context(composer).getString(id, *args)
}

/** The screens' one-shot events: notices and effects, each received once. */
typealias EventChannel = kotlinx.coroutines.channels.Channel<ru.evtatia.sdk.guiCompose.views.notice.NoticeItem>

/** The notices' queue: Material's snackbar host state. */
typealias NotificationQueue = SnackbarHostState

/** Shows the screen's notices (NoticeItem) in its queue. */
class NotificationHost(val queue: NotificationQueue) {
    suspend fun show(notice: Any?) {
        val message = if (notice is NoticeItem) notice.message else notice?.toString() ?: return
        queue.showSnackbar(message)
    }
}

/** An alert notice: the notices' error type. */
object BannerType {
    @JvmField val ALERT: NoticeType = NoticeType.ERROR
}

fun BannerMessage(type: NoticeType, message: String): NoticeItem = NoticeItem(message, type)

/** Remembers a value under the composer's current slot, made again when key changes. */
@Suppress("UNCHECKED_CAST")
private fun <T> Composer.rememberFor(key: Any?, make: () -> T): T {
    val changed = changed(key)
    val cached = rememberedValue()
    if (!changed && cached !== Composer.Empty) return cached as T
    return make().also { updateRememberedValue(it) }
}

private fun asFlow(source: Any?): Flow<Any?> = when (source) {
    is Flow<*> -> source
    is ReceiveChannel<*> -> kotlinx.coroutines.flow.flow { for (item in source) emit(item) }
    else -> throw IllegalArgumentException("Not a flow or channel: $source")
}

/** A flow's values (or a channel's) handed to a suspending handler, and a flow mapped and collected as state. */
object FlowEffects {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun collectEffects(source: Any?, handler: Function2<*, *, *>, composer: Composer, changed: Int) {
        val onEach = handler as suspend (Any?) -> Any?
        val block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { asFlow(source).collect { onEach(it) } }
        ScreenComposeCalls.launchedEffect(source, handler, block as Function2<*, *, *>, composer)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun collectState(source: Any?, initial: Any?, mapper: Function1<*, *>, composer: Composer, changed: Int): State<Any?> {
        val map = mapper as (Any?) -> Any?
        val flow = composer.rememberFor(source) { asFlow(source).map { map(it) } }
        return ScreenComposeCalls.collectAsState(flow, initial, composer) as State<Any?>
    }
}

object UiSupport {
    @JvmStatic fun rememberNotificationHost(queue: NotificationQueue, composer: Composer): NotificationHost =
        composer.rememberFor(queue) { NotificationHost(queue) }

    @JvmStatic fun paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        Paddings.paddingWithDefaults(modifier, start, top, end, bottom, mask)

    @JvmStatic fun symmetricPadding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}

object ModifierSupport {
    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState, flingBehavior: FlingBehavior?): Modifier =
        modifier.verticalScroll(state, flingBehavior = flingBehavior)

    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    @JvmStatic fun chain(first: Modifier, second: Modifier): Modifier = first.then(second)
}

object InsetModifiers {
    /** Keeps content clear of the system bars. */
    @JvmStatic fun withInsets(modifier: Modifier): Modifier = modifier.windowInsetsPadding(WindowInsets.systemBars)

    /** The sides padded where a caller leaves them at their default: all of them. */
    val DEFAULT_SIDES: WindowInsetsSides = WindowInsetsSides.Horizontal + WindowInsetsSides.Vertical

    /** Keeps content clear of the insets on those sides. */
    @JvmStatic fun windowPadding(modifier: Modifier, insets: WindowInsets, sides: WindowInsetsSides): Modifier =
        modifier.windowInsetsPadding(insets.only(sides))
}

typealias InteractionSource = MutableInteractionSource

object ClickModifiers {
    @JvmStatic fun clickable(
        modifier: Modifier?, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        role: Any?, onClick: () -> Unit, defaults: Int
    ): Modifier = (modifier ?: Modifier).clickable(interactionSource, indication, enabled, null, null, onClick)
}

object Ripples {
    /** Material's ripple; the mask's first bit leaves bounded at its default (true). */
    @JvmStatic fun ripple(defaults: Int, bounded: Boolean): Indication = ripple(bounded = bounded || defaults and 1 != 0)

    /** The same with a radius; the mask's bits leave bounded (true) and the radius (the ripple's own) at their defaults. */
    @JvmStatic fun createIndication(defaults: Int, radius: Float, bounded: Boolean): Indication = ripple(
        bounded = bounded || defaults and 1 != 0, radius = if (defaults and 2 != 0) Dp.Unspecified else radius.dp
    )
}

object SemanticsModifiers {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun semantics(modifier: Modifier?, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        (modifier ?: Modifier).semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)

    @JvmStatic fun apply(modifier: Modifier?, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        semantics(modifier, mergeDescendants, properties)
}

/** The row scope a row's children are placed in, with its steps as the compiler calls them. */
class RowScopeAccess(private val scope: RowScope) {
    fun align(modifier: Modifier, alignment: Alignment.Vertical): Modifier = with(scope) { modifier.align(alignment) }

    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(scope) { modifier.weight(weight, fill) }
}

object RowScopeImpl {
    @JvmField val instance: RowScopeAccess = RowScopeAccess(ScreenComposeCalls.rowScope())
}

/** A row child's share of the width left over. */
fun WeightModifier(weight: Float, fill: Boolean): Modifier = RowScopeImpl.instance.weight(Modifier, weight, fill)

/** A box child's place in the box. */
fun AlignModifier(alignment: Alignment): Modifier = with(unnamed.authflow.ComposeCalls.boxScope()) { Modifier.align(alignment) }

/** The Layout steps under the name the screens give them. */
typealias LayoutNodes = ru.evtatia.sdk.kassa.payments.api.NodeHelpers

/** ComposeUiNode's companion, which holds the node setters (the Layout steps take it as their first value). */
object NodeCompanion {
    @JvmField val ops: Any = ScreenComposeCalls.nodeCompanion()
}

object TextStyleSpec {
    @JvmStatic fun copyWith(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?, fontStyle: Any?,
        letterSpacing: Long, lineHeight: Long, textAlign: Any?, textDecoration: Any?, defaults: Int
    ): TextStyle = TextStyles.copy(style, color, fontSize, fontWeight, fontStyle, letterSpacing, lineHeight, textAlign, textDecoration, defaults)

    @JvmStatic fun copyDefault(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?, fontStyle: Any?,
        letterSpacing: Long, lineHeight: Long, textAlign: Any?, textDecoration: Any?, defaults: Int
    ): TextStyle = copyWith(style, color, fontSize, fontWeight, fontStyle, letterSpacing, lineHeight, textAlign, textDecoration, defaults)

    @JvmStatic fun copyOf(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?, fontStyle: Any?,
        letterSpacing: Long, lineHeight: Long, textAlign: Any?, textDecoration: Any?, defaults: Int
    ): TextStyle = copyWith(style, color, fontSize, fontWeight, fontStyle, letterSpacing, lineHeight, textAlign, textDecoration, defaults)
}

object VisualTransformations {
    @JvmField val none: VisualTransformation = VisualTransformation.None
}

typealias PasswordTransformation = PasswordVisualTransformation

/** KeyboardOptions as the compiler builds it: the keyboard type's value (Compose's KeyboardType numbering); the
 *  rest at the library's defaults. */
fun KeyboardSettings(keyboardType: Int, imeAction: Int, defaults: Int): KeyboardOptions {
    val types = listOf(
        KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone, KeyboardType.Uri,
        KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal
    )
    return KeyboardOptions(keyboardType = types.getOrElse(keyboardType - 1) { KeyboardType.Text })
}

private tailrec fun Context.activity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.activity()
    else -> null
}

object ActivityLocals {
    /** The activity behind the composition's context, null where there is none. */
    @JvmField val localActivity: CompositionLocal<Activity?> =
        compositionLocalWithComputedDefaultOf { LocalContext.currentValue.activity() }
    @JvmField val LOCAL_ACTIVITY: CompositionLocal<Activity?> = localActivity
}

object ViewModelStoreOwners {
    @JvmStatic fun current(composer: Composer): ViewModelStoreOwner? = ScreenComposeCalls.viewModelStoreOwner(composer)
}

fun ViewModelProviderCompat(store: ViewModelStore, factory: ViewModelProvider.Factory, defaults: Int): ViewModelProvider =
    ViewModelProvider(store, factory)

object Lazies {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun lazy(initializer: Function0<*>): Lazy<Any?> = kotlin.lazy(initializer as () -> Any?)
}

object Serializers {
    @JvmStatic fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}

typealias JsonFormat = kotlinx.serialization.json.Json

typealias RouteNavigator = Navigator<out NavDestination>

object NavigationRemember {
    @JvmStatic fun rememberController(navigators: Array<RouteNavigator>, composer: Composer): NavHostController =
        ScreenComposeCalls.rememberNavController(navigators, composer)
}

object RouterSupport {
    /** Channel(capacity) with the default overflow and no undelivered-element handler where the mask says so. */
    @JvmStatic fun channel(capacity: Int, defaults: Int, onUndelivered: Any?): EventChannel = Channel(capacity)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun navHost(
        controller: NavHostController, start: Any, modifier: Modifier?, alignment: Alignment?, route: Any?,
        enter: Function1<*, *>, exit: Function1<*, *>, popEnter: Function1<*, *>, popExit: Function1<*, *>,
        builder: Function1<*, *>, composer: Composer, changed: Int, defaults: Int
    ) = ScreenComposeCalls.navHost(controller, start, modifier, alignment, enter, exit, popEnter, popExit, builder, composer)
}

/** What a screen shown as a sheet is contained in: the sheet's state. */
typealias ScreenContainer = SheetState

object NavigationComponents {
    /** The back handler, enabled or not as given (the navigation hosts pass it disabled, as their source form does). */
    @JvmStatic fun backHandler(changed: Int, composer: Composer, onBack: Function0<*>, enabled: Boolean) =
        ScreenComposeCalls.backHandler(enabled, onBack, composer, 0)

    /** The content in the sign-in bottom sheet of that state (Material's drag handle where none is given). */
    @JvmStatic fun containerScreen(
        container: ScreenContainer, dragHandle: Function2<*, *, *>?, onDismiss: Function0<*>, content: Function3<*, *, *, *>,
        composer: Composer, changed: Int
    ) = ScreenComposeCalls.sheet(container, dragHandle, onDismiss, content, composer)
}

object Icons {
    @JvmStatic fun icon(painter: Painter, modifier: Modifier?, color: Long, composer: Composer, changed: Int, defaults: Int) =
        ScreenComposeCalls.icon(painter, modifier, color, composer)
}

object Dividers {
    @JvmStatic fun divider(thickness: Float, changed: Int, defaults: Int, color: Long, composer: Composer, modifier: Modifier?) =
        ScreenComposeCalls.divider(modifier, color, thickness, composer)
}

object ProgressIndicators {
    @JvmStatic fun circular(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer,
        changed: Int, defaults: Int
    ) = ScreenComposeCalls.progress(modifier, color, composer)

    /** The same with the gap size that the newer library's indicator takes (LambdaDispatcher2). */
    @JvmStatic fun circular(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, defaults: Int
    ) = ScreenComposeCalls.progress(modifier, color, composer)

    /** The same with its track and stroke left at the library's defaults (and the colour where it is 0). */
    @JvmStatic fun show(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, defaults: Int
    ) = ScreenComposeCalls.progress(modifier, color, composer)
}

object Dialogs {
    /** A confirmation dialog: title, message, confirm and cancel texts, whether it is cancelable (by default, where
     *  the mask's sixth bit is set, it is), a flag left at its default, then its actions. */
    @JvmStatic fun alertDialog(
        modifier: Modifier?, title: String?, message: String?, confirmText: String?, cancelText: String?, cancelable: Boolean,
        flag: Boolean, onConfirm: () -> Unit, onCancel: (() -> Unit)?, onDismiss: () -> Unit, composer: Composer,
        changed: Int, defaults: Int
    ) = ScreenComposeCalls.alertDialog(
        title, message, confirmText, cancelText, cancelable || defaults and 0x20 != 0, onConfirm, onCancel, onDismiss, composer
    )
}

/** An icon button at a field's end: its painter, its action and its content description. */
class TrailingIconSpec(val painter: Painter, val onClick: () -> Unit, val description: () -> String?)

@Suppress("UNCHECKED_CAST")
fun TrailingIcon(painter: Painter, onClick: Function0<*>, description: Function0<*>): TrailingIconSpec =
    TrailingIconSpec(painter, { onClick.invoke() }, { description.invoke() as String? })

object TextFields {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun outlinedField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, textStyle: Any?, label: String?, hint: String?,
        trailing: TrailingIconSpec?, isError: Boolean, leading: Any?, transformation: VisualTransformation,
        keyboard: KeyboardOptions, actions: Any?, singleLine: Boolean, maxLines: Int, composer: Composer, changed: Int,
        changed1: Int, defaults: Int
    ) = ScreenComposeCalls.outlinedField(
        value, onValueChange, modifier, label, hint, trailing, isError, null, true, transformation, keyboard, singleLine,
        composer
    )

    /** A text input: its hint, label and error text (the field shows as an error while there is one), enabled or
     *  not, one line or more; the values the compiler leaves at their defaults (null) stay so. No value yet shows an
     *  empty field. */
    @JvmStatic fun textInput(
        value: String?, onValueChange: Function1<*, *>, modifier: Modifier?, hint: String?, label: String?, error: String?,
        leading: Any?, enabled: Boolean, trailing: Any?, transformation: Any?, keyboard: Any?, actions: Any?,
        singleLine: Boolean, maxLines: Int, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = ScreenComposeCalls.outlinedField(
        value ?: "", onValueChange, modifier, label, hint, null, error != null, error, enabled,
        transformation as? VisualTransformation ?: VisualTransformation.None, keyboard as? KeyboardOptions ?: KeyboardOptions.Default,
        singleLine, composer
    )
}

/** An image at a URL, drawn by the content given (the loaded image where none is). */
object RemoteImages {
    @JvmStatic fun image(model: Any?, description: String?, content: Any?, composer: Composer, changed: Int, defaults: Int) =
        ScreenComposeCalls.remoteImage(model, description, content, composer)
}

enum class SurfaceStyle { Colored }

object StatusScreens {
    /** A status screen: image, title, subtitle and an action button; the two flags stay at their defaults. */
    @JvmStatic fun statusScreen(
        modifier: Modifier?, painter: Painter, title: String, subtitle: String, action: String, flag1: Boolean,
        flag2: Boolean, onAction: () -> Unit, composer: Composer, changed: Int, defaults: Int
    ) = ScreenComposeCalls.statusScreen(modifier, painter, title, subtitle, action, onAction, composer)

    /** The content on a rounded surface of the theme's accent background. */
    @JvmStatic fun themedSurface(style: SurfaceStyle, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        ScreenComposeCalls.surface(AppTheme.colors(composer).accent.background, content, composer)
}

object ComposeUiExtensions {
    @JvmStatic fun testTag(modifier: Modifier, tag: String): Modifier = TestTags.testTag(modifier, tag)

    @JvmStatic fun rememberSaveable(
        inputs: Array<Any>, saver: androidx.compose.runtime.saveable.Saver<*, *>?, init: Function0<*>, composer: Composer,
        changed: Int, defaults: Int
    ): Any? = ScreenComposeCalls.rememberSaveable(inputs, saver, init, composer, defaults)
}
