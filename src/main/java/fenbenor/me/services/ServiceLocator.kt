package fenbenor.me.services

import org.kodein.di.DI

/** Where code outside the screens finds the app's dependencies: the container that App hands to AccountStore. */
object ServiceLocator {
    fun di(): DI = AccountStore.di ?: error("The app's DI container is not set up yet")
}
