// AppHelpers' names for Compose runtime and UI pieces its screens use (state, composable lambdas, the
// platform's composition locals, node updates, scrolling and focus modifiers), joined to the
// libraries' public API or written on it where the screens call them in another form.
package unnamed

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalWindowInfo

typealias MutableStateRef = androidx.compose.runtime.MutableState<Any?>
typealias ComposableLambdaInstance = ComposableLambda
typealias FocusRequesterHandle = androidx.compose.ui.focus.FocusRequester
typealias DensityValue = androidx.compose.ui.unit.Density
typealias FontResolver = androidx.compose.ui.text.font.FontFamily.Resolver
typealias FocusController = androidx.compose.ui.focus.FocusManager
typealias WindowState = androidx.compose.ui.platform.WindowInfo
typealias KeyboardController = androidx.compose.ui.platform.SoftwareKeyboardController
typealias ClipboardHandle = androidx.compose.ui.platform.ClipboardManager
typealias TextToolbarHost = androidx.compose.ui.platform.TextToolbar
typealias HapticHandle = androidx.compose.ui.hapticfeedback.HapticFeedback
typealias TextStyleValue = androidx.compose.ui.text.TextStyle
typealias BrushValue = androidx.compose.ui.graphics.Brush
typealias KeyboardOptionsValue = androidx.compose.ui.text.input.ImeOptions
typealias KeyboardActionsValue = androidx.compose.foundation.text.KeyboardActions
typealias TextTransformation = androidx.compose.ui.text.input.VisualTransformation
typealias InteractionSourceHolder = androidx.compose.foundation.interaction.MutableInteractionSource

/** A composable lambda made outside composition, as the compiler makes a file's shared lambdas. */
fun ComposableLambdaInstance(key: Int, block: Any, tracked: Boolean): ComposableLambda =
    composableLambdaInstance(key, tracked, block)

/** The platform's composition locals a text field and its handles read. */
object CompositionLocalsRegistry {
    @JvmField val density = LocalDensity
    @JvmField val fontResolver = LocalFontFamilyResolver
    @JvmField val focusManager = LocalFocusManager
    @JvmField val windowInfo = LocalWindowInfo
    @JvmField val keyboardController = LocalSoftwareKeyboardController
    @JvmField val clipboard = LocalClipboardManager
    @JvmField val textToolbar = LocalTextToolbar
    @JvmField val hapticFeedback = LocalHapticFeedback
}

object ModifierFunctions {
    @JvmStatic fun attach(modifier: Modifier, element: Modifier): Modifier = modifier.then(element)

    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    @JvmStatic fun onFocusEvent(modifier: Modifier, onEvent: Function1<Any?, Any?>): Modifier =
        modifier.onFocusEvent { state: FocusState -> onEvent(state) }
}

object FocusModifiers {
    @JvmStatic fun focusRequester(modifier: Modifier, requester: FocusRequesterHandle): Modifier = modifier.focusRequester(requester)
}

object ScrollFunctions {
    /** A scroll state at position 0, kept in the composition's slot across recompositions. */
    @JvmStatic fun rememberScroll(composer: Composer): ScrollState {
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = ScrollState(0)
            composer.updateRememberedValue(state)
        }
        return state as ScrollState
    }

    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
    @JvmStatic fun rememberScrollState(composer: Composer): ScrollState = rememberScroll(composer)
}

object ShapeValues {
    @JvmField val rectangle: Shape = RectangleShape
}

object UiFunctions {
    /** The packed color of an ARGB int. */
    @JvmStatic fun colorFromArgb(argb: Int): Long = Color(argb).value.toLong()

    /** The first color drawn over the second. */
    @JvmStatic fun compositeOver(foreground: Long, background: Long): Long =
        Color(foreground.toULong()).compositeOver(Color(background.toULong())).value.toLong()
}

object ResourceFunctions {
    /** The string of the current configuration, read as stringResource reads it. */
    @JvmStatic fun stringResource(composer: Composer, id: Int): String {
        composer.consume(LocalConfiguration)
        return (composer.consume(LocalContext) as Context).resources.getString(id)
    }
}

/** Writes a layout node's composite key hash, once the caller found it new or changed. */
object KeyHashHelpers {
    @JvmStatic fun <N> updateKeyHash(hash: Int, composer: Composer, value: Int, setKeyHash: Function2<N, Int, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setKeyHash)
    }
}

object NodeUpdaterHelpers {
    @JvmStatic fun <N> setHashAndCheck(hash: Int, composer: Composer, setKeyHash: Function2<N, Int, Unit>,
                                       checkComposer: Composer, reuseCheck: Function1<N, Unit>) {
        Updaters.set(composer, hash, setKeyHash)
        Updaters.check(checkComposer, reuseCheck)
    }
}

object ContentHelpers {
    /** Runs a node's content with its changed flags, then ends the node (or the group). */
    @JvmStatic fun invokeContentAndEnd(changed: Int, content: ComposableLambda, composer: Composer, isNode: Boolean) {
        content.invoke(composer, changed)
        composer.end(isNode)
    }

    /** The same step for any composable body (a composable lambda or a compiled content class). */
    @JvmStatic fun emitAndClose(changed: Int, content: Function2<Composer, Int, *>, composer: Composer, isNode: Boolean) {
        content.invoke(composer, changed)
        composer.end(isNode)
    }
    @JvmStatic fun invokeContent(changed: Int, content: Function2<Composer, Int, *>, composer: Composer, isNode: Boolean) =
        emitAndClose(changed, content, composer, isNode)
    @JvmStatic fun invoke(changed: Int, content: Function2<Composer, Int, *>, composer: Composer, isNode: Boolean) =
        emitAndClose(changed, content, composer, isNode)
}

object GroupHelpers {
    /** Ends one layout node for each flag that is set, innermost first. */
    @JvmStatic fun endNodes(composer: Composer, vararg nodes: Boolean) {
        for (node in nodes) composer.end(node)
    }
}

@OptIn(InternalComposeApi::class)
fun RuntimeHelpers.currentKeyHash(composer: Composer): Int = composer.compoundKeyHash

/** The composition locals in scope, which the screens read as a call. */
fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
