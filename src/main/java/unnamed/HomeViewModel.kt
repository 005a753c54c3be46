package unnamed

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import fenbenor.me.framework.CatalogRepository

/**
 * The home screen's model, as its loads read it: the catalog that it reloads ([catalog2]) and the
 * cover tests that it loads ([coverAbTest]).
 */
class HomeViewModel(
    val catalog2: Catalog,
    val coverAbTest: Lazy<CoverAbTest>,
) : ViewModel()

/** The catalog's reload, run on the context it is handed to: loads the catalog's sections again. */
class CatalogReloadLambda(
    val repository: CatalogRepository,
    completion: Continuation<*>?,
    val variant: Int,
) : Function2<Any?, Any?, Any?> {
    /** Expects (CoroutineScope, Continuation); gives Unit or the suspension marker. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { repository.loadSections() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/** Loads the cover tests under the caller's continuation; gives Unit or the suspension marker. */
@Suppress("UNCHECKED_CAST")
fun CoverAbTest.loadTests(continuation: Continuation<*>): Any? =
    (suspend { loadTests() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
