package unnamed

import androidx.compose.ui.platform.ViewCompositionStrategy

/** When a ComposeView's composition is disposed. */
object CompositionStrategies {
    /** When the lifecycle of the window the view is in (its activity's) is destroyed. */
    @JvmField
    val onLifecycleDestroyed: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}

/** The failures of a view binding. */
object BindingErrors {
    /** A layout lacks a view that its binding requires: fails with [message]. */
    @JvmStatic
    fun missingView(message: String): Nothing = throw NullPointerException(message)
}
