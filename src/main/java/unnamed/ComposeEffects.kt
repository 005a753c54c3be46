// LaunchedEffect, DisposableEffect and rememberCoroutineScope as AppHelpers' screens call them with the composer
// in hand (EffectFunctions), and their composable lambdas (ComposeFunctions): the runtime's own effect classes
// are internal, so each effect is a RememberObserver kept in the composition's slot, as the runtime keeps its.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object EffectFunctions {
    /** Runs block in the composition's coroutine context while it stays composed; a changed key restarts it. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launchedEffect(composer: Composer, key: Any?, block: Function2<Any?, Any?, Any?>) {
        val context = composer.applyCoroutineContext
        val keyChanged = composer.changed(key)
        val remembered = composer.rememberedValue()
        if (keyChanged || remembered === Composer.Empty) {
            composer.updateRememberedValue(LaunchedEffectTask(context, block as suspend CoroutineScope.() -> Unit))
        }
    }

    /** Runs effect once composed, and the result's dispose when it leaves or the key changes. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun disposableEffect(key: Any?, effect: Function1<Any?, Any?>, composer: Composer) {
        val keyChanged = composer.changed(key)
        val remembered = composer.rememberedValue()
        if (keyChanged || remembered === Composer.Empty) {
            composer.updateRememberedValue(DisposableEffectTask(effect as (DisposableEffectScope) -> DisposableEffectResult))
        }
    }

    /** A scope on the composition's coroutine context that is cancelled when the composition forgets it; a
     *  context with a Job of its own gives a scope that is already failed. */
    @JvmStatic fun createScope(context: CoroutineContext, composer: Composer): CoroutineScope {
        if (context[Job] != null) {
            val failed = Job()
            failed.cancel("CoroutineContext supplied to rememberCoroutineScope may not include a parent job")
            return CoroutineScope(failed)
        }
        val applyContext = composer.applyCoroutineContext
        return CompositionCoroutineScope(applyContext + Job(applyContext[Job]) + context)
    }

    /** The account screen's avatar (AccountWidgets): a tap calls onClick and opens the image picker, whose Uri goes to onPicked. */
    @JvmStatic fun profileAvatar(
        modifier: androidx.compose.ui.Modifier?, picture: Any?, sizeDp: Int, iconDp: Int, borderDp: Int, disabled: Boolean,
        onClick: Function0<Any?>, onPicked: Function1<Any?, Any?>, composer: Composer, changed: Int, defaults: Int,
    ) = AccountComposeCalls.profileAvatar(modifier ?: androidx.compose.ui.Modifier, picture, sizeDp, iconDp, borderDp, disabled, onClick, onPicked, composer)
}

object ComposeFunctions {
    /** A composable lambda kept in the composition, as the compiler remembers a lambda that captures values. */
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}

private class LaunchedEffectTask(context: CoroutineContext, private val task: suspend CoroutineScope.() -> Unit) : RememberObserver {
    private val scope = CoroutineScope(context)
    private var job: Job? = null

    override fun onRemembered() {
        job?.cancel("Old job was still running!")
        job = scope.launch(block = task)
    }

    override fun onForgotten() {
        job?.cancel("Left the composition")
        job = null
    }

    override fun onAbandoned() {
        job?.cancel("Left the composition")
        job = null
    }
}

private class DisposableEffectTask(private val effect: (DisposableEffectScope) -> DisposableEffectResult) : RememberObserver {
    private var result: DisposableEffectResult? = null

    override fun onRemembered() {
        result = effect(DisposableEffectScope())
    }

    override fun onForgotten() {
        result?.dispose()
        result = null
    }

    override fun onAbandoned() {}
}

private class CompositionCoroutineScope(override val coroutineContext: CoroutineContext) : CoroutineScope, RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() {
        coroutineContext.cancel()
    }

    override fun onAbandoned() {
        coroutineContext.cancel()
    }
}
