package app.core

import androidx.fragment.app.Fragment
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

/** A screen's own module (its init): binds the screen itself as the Fragment of its container. */
class FragmentProvider(private val fragment: Fragment) : (DI.Builder) -> Unit {
    override fun invoke(builder: DI.Builder) {
        with(builder) {
            bind<Fragment>() with instance(fragment)
        }
    }
}
