package unnamed

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * One entry of [ViewModelFactory]: the view-model class it makes and how it makes it from the
 * creation extras (lifecycle's ViewModelInitializer, whose members are internal to the library).
 */
class InitializerEntry(
    @JvmField val clazz: KClass<*>,
    @JvmField val initializer: (CreationExtras) -> Any?
)
