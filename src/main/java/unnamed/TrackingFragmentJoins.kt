package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * The names the story details dialog (TrackingFragment) gives to what its view model lookup (Fragment.viewModels)
 * is made of: the merged lambdas that produce the owner, its store, its factory and its extras.
 */

/** The owner producer (ActionLambda's kind 28: the fragment itself; any other kind asks the wrapped producer). */
typealias FragmentLambdas = ActionLambda

/** The owner's store (kind 2) and creation extras (kind 3). */
typealias OwnerLambdas = ViewModelStoreLambda

/** The owner's default factory, else the fragment's (DispatchLambda's opcode 12). */
typealias FactoryLambdas = DispatchLambda

/** AndroidX's ViewModelLazy: the model is made on first use from the given store, factory and extras. */
typealias ViewModelBinding<VM> = ViewModelLazy<VM>

/** ViewModelLazy over the merged lambdas, which return their values untyped. */
fun <VM : ViewModel> ViewModelBinding(
    viewModelClass: KClass<VM>,
    storeProducer: () -> Any?,
    factoryProducer: () -> Any?,
    extrasProducer: () -> Any?,
): ViewModelLazy<VM> = ViewModelLazy(
    viewModelClass,
    { storeProducer() as ViewModelStore },
    { factoryProducer() as ViewModelProvider.Factory },
    { extrasProducer() as CreationExtras },
)

/** kotlin's lazy with the given thread-safety mode (LazyMode is kotlin's LazyThreadSafetyMode, constant for constant). */
fun Lazies.create(mode: LazyMode, initializer: () -> Any?): Lazy<Any?> = lazy(LazyThreadSafetyMode.valueOf(mode.name), initializer)

/** kotlinx's launch of [block] in this scope. */
fun CoroutineScope.launchTask(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
