/*
 * Provides a consumer of ConfigScope that does nothing, exposed as one shared instance that Java
 * code can also reach as a static field.
 */
package app.spay

import unnamed.ConfigScope

internal class UnitConsumer : (ConfigScope) -> Unit {

    override fun invoke(scope: ConfigScope) {
        // Intentionally leaves the scope unchanged.
    }

    companion object {

        @JvmField val instance: UnitConsumer = UnitConsumer()
    }
}
