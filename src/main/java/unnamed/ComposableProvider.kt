// The screens' composable lambda: what the Compose compiler builds for a composable lambda argument,
// androidx.compose.runtime.internal.ComposableLambda, made by the runtime's composableLambdaInstance for the
// group key, the lambda body and whether the lambda is tracked for recomposition.
package unnamed

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

open class ComposableProvider(key: Int, block: Any, tracked: Boolean) :
    ComposableLambda by composableLambdaInstance(key, tracked, block)
