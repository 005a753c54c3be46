/*
 * Base fragment that takes its dependencies from the closest DI container and logs each lifecycle
 * callback under the concrete subclass's name before calling the superclass. It also exposes the
 * host activity as MainActivity when it is one. It picks a layout container id: the main fragment
 * container for BaseFragment subclasses, and the bottom container for every other subclass.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import fenbenor.me.MainActivity
import fenbenor.me.R
import org.kodein.di.android.x.closestDI

abstract class BaseFragmentParent : Fragment(), DIAware {

    companion object {
        val mainContainer: Int = R.id.main_fragment_container
        val bottomContainer: Int = R.id.bottom_fragment_container
    }

    override val di: DI by closestDI()

    /**
     * Read from the runtime class, so each subclass logs under its own simple name.
     */
    val classTag = this::class.java.simpleName

    val container: Int get() =
        if (this is BaseFragment)
            R.id.main_fragment_container
        else
            R.id.bottom_fragment_container

    /**
     * Null when the fragment is detached or its host is another activity type, because the safe
     * cast yields null.
     */
    val mainActivity get() = activity as? MainActivity


    override fun onAttach(context: Context) {
        super.onAttach(context)

        Coroutines.launch(ComposeStateUtils.createScope(MainDispatchers.main.immediate)) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.log(classTag, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        Logger2.log(classTag, "onStart")
        super.onStart()
    }

    override fun onResume() {
        Logger2.log(classTag, "onResume")
        super.onResume()
    }

    override fun onPause() {
        Logger2.log(classTag, "onPause")
        super.onPause()
    }

    override fun onStop() {
        Logger2.log(classTag, "onStop")
        super.onStop()
    }

    override fun onDestroyView() {
        Logger2.log(classTag, "onDestroyView")
        super.onDestroyView()
    }

    override fun onDestroy() {
        Logger2.log(classTag, "onDestroy")
        super.onDestroy()
    }

    override fun onDetach() {
        Logger2.log(classTag, "onDetach")
        super.onDetach()
    }
}
