package unnamed

import androidx.compose.ui.platform.ViewCompositionStrategy

/** When a ComposeView's composition is disposed. */
object CompositionStrategies {
    /** When the lifecycle of the window the view is in (its activity's) is destroyed. */
    @JvmField
    val onLifecycleDestroyed: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed

    /** Compose's default: when the view leaves its window (or its pooling container releases it). */
    @JvmField
    val defaultStrategy: ViewCompositionStrategy = ViewCompositionStrategy.Default
}

/** The failures of a view binding. */
object BindingErrors {
    /** A layout lacks a view that its binding requires: fails with [message]. */
    @JvmStatic
    fun missingView(message: String): Nothing = throw NullPointerException(message)

    /** [missingView] in the form the bonus dialog calls it. */
    @JvmStatic
    fun fail(message: String): Nothing = missingView(message)
}

/** The binding failures under the name that the dialogs' bindings give them. */
typealias ViewErrors = BindingErrors

/** A composable lambda in the Compose compiler's form (group key, body, tracked), as Java and Kotlin callers make it. */
class ComposableBlock(key: Int, block: Any, tracked: Boolean) : ComposableProvider(key, block, tracked)
