// Group Composer: more names the decompiled screens in this package give Compose's runtime and UI pieces (the
// composer, its "nothing remembered" sentinel, the composition locals they read, effect results and scopes).
// Each is the library's own type or value; the few calls made under other names are written once here.
package unnamed

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias GroupComposer = Composer
typealias DisposableEffectResult = androidx.compose.runtime.DisposableEffectResult
typealias EffectScope = androidx.compose.runtime.DisposableEffectScope
/** The scope rememberCoroutineScope keeps for the composition (Effects.compositionScope). */
typealias CompositionScope = CoroutineScope
/** Composer.Empty, the value rememberedValue() gives before anything is remembered. */
typealias RememberMarker = ComposerEmpty
typealias UiComposerSlots = ComposerEmpty
val EmptySlot: Any? = Composer.Empty

/** The element that hands a layout's composition locals to its modifier nodes (Layout's materialize step). */
fun LocalsInjectionElement(map: CompositionLocalMap): Modifier = LocalsInjection.element(map)

/** LocalDensity under the screens' names. */
object DensityLocals {
    val current get() = LocalDensity
    val local get() = LocalDensity
}
val LocalScreenDensity get() = LocalDensity

/** LocalViewConfiguration, as the selection and press handlers' nodes read it. */
object LocalsRegistry {
    val viewConfiguration get() = LocalViewConfiguration
}
object LocalKeys {
    val viewConfig get() = LocalViewConfiguration
}

/** LocalIndication, as clickable's node reads it. */
object IndicationLocals {
    val current get() = LocalIndication
}

/** A vector path's lazily made path measure. */
object ComposeNode {
    val pathMeasurerFactory: () -> PathMeasure = { PathMeasure() }
}

/** LaunchedEffect and rememberCoroutineScope's scope, called with the composer (EffectHelpers). */
object Effects {
    fun launchedEffect(composer: Composer, key: Any?, block: (Any?, Any?) -> Any?) =
        EffectHelpers.launchedEffect(key, block, composer)

    fun compositionScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        EffectHelpers.createScope(context, composer)
}
