package app.spay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * The SDK's screens: a fragment with a view binding and a view model. inject sets the factory
 * from the SDK graph before the view model is first read (without one the fragment's default
 * factory builds it); the binding lives from createBinding to onDestroyView.
 */
abstract class BaseBindingFragment<VM : ViewModel, B : ViewBinding> : Fragment() {

    /** The view binding while the view exists, else null. */
    @JvmField
    var binding: B? = null

    /** The binding under the name the screens read it by. */
    val _binding: B?
        get() = binding

    /** A ViewModelProvider.Factory from the SDK graph, set by inject. */
    var viewModelFactory: Any? = null

    var configRepository: Any? = null

    val viewModel: VM by lazy {
        val factory = viewModelFactory as ViewModelProvider.Factory?
        val provider = if (factory != null) ViewModelProvider(this, factory) else ViewModelProvider(this)
        provider[viewModelClass()]
    }

    abstract fun createBinding(): B?

    abstract fun viewModelClass(): Class<out VM>

    open fun inject() {}

    open fun bindListeners() {}

    open fun observeState() {}

    open fun showLoading() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = createBinding()
        binding = created
        return created?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
