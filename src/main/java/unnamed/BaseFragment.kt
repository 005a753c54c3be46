/*
 * Base for the app's fragments. It resolves dependencies from the closest DI container and logs
 * each lifecycle callback under the subclass's simple name before handing the callback to the
 * framework. On attach, after the framework call, it launches a shared suspend block on the main
 * dispatcher's immediate variant, passing it the attaching context and the fragment.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import fenbenor.me.MainActivity
import fenbenor.me.R
import kotlinx.coroutines.launch
import org.kodein.di.android.x.closestDI

abstract class BaseFragment: Fragment(), DIAware {
    companion object {
        internal val mainContainer = R.id.main_fragment_container
        internal val bottomContainer = R.id.bottom_fragment_container
    }

    override val di: DI by closestDI()
    val classTag: String = javaClass.simpleName

    /**
     * BaseFragment3 screens go into the main container; every other subclass goes into the bottom
     * container.
     */
    val container: Int get() =
        if (this is BaseFragment3) R.id.main_fragment_container else R.id.bottom_fragment_container

    /**
     * This is null while the fragment is not attached or when its activity is not a MainActivity.
     */
    val mainActivity: MainActivity? get() = activity as? MainActivity

    /** Whether showing this screen keeps the last opened story's text id; the showcase may. */
    open val preserveLastOpenedStoryTextId: Boolean get() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        coroutineScopeOf(MainDispatcherHolder.dispatcher.immediate)
            .launch(block = SharedSuspendBlock(context, this, null, 29))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        log(classTag, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        log(classTag, "onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        log(classTag, "onDestroyView")
        super.onDestroyView()
    }

    override fun onDetach() {
        log(classTag, "onDetach")
        super.onDetach()
    }

    override fun onPause() {
        log(classTag, "onPause")
        super.onPause()
    }

    override fun onResume() {
        log(classTag, "onResume")
        super.onResume()
    }

    override fun onStart() {
        log(classTag, "onStart")
        super.onStart()
    }

    override fun onStop() {
        log(classTag, "onStop")
        super.onStop()
    }
}
