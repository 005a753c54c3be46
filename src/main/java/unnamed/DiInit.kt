package unnamed

import org.kodein.di.DI

/**
 * Builds a DI container from its module definition; a LazyDI runs it on the first look-up.
 */
class DiInit(private val init: DI.MainBuilder.() -> Unit, variant: Int) : () -> DI {
    override fun invoke(): DI = DI(false, init)
}
