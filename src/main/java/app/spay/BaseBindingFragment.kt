package app.spay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/** A view factory of the SDK's graph, which builds each screen's view model. */
typealias ViewModelFactory = ViewModelProvider.Factory

/** The SDK's screen base under the name the no-matching-cards screen gives it. */
typealias BaseFragment<VM, B> = BaseBindingFragment<VM, B>

/** The SDK's services that a screen takes from the graph; the screens read no member of them. */
interface FragmentServices

/**
 * The SDK's screens: a fragment with a view binding and a view model. inject sets the factory
 * from the SDK graph before the view model is first read (without one the fragment's default
 * factory builds it); the binding lives from createBinding to onDestroyView.
 */
abstract class BaseBindingFragment<VM : ViewModel, B : ViewBinding> : Fragment() {

    /** The view binding while the view exists, else null. */
    @JvmField
    var binding: B? = null

    /** The view model, as the no-matching-cards screen reads it. */
    fun viewModel(): VM = viewModel

    /** The binding under the name the screens read it by. */
    val _binding: B?
        get() = binding

    /** The binding under the name the offline, agreement and order screens read it by. */
    val currentBinding: B?
        get() = binding

    /** A ViewModelProvider.Factory from the SDK graph, set by inject. */
    var viewModelFactory: Any? = null

    /** The view model factory under the name the no-matching-cards screen sets it by. */
    var viewModelFactoryExecutor: Any?
        get() = viewModelFactory
        set(value) { viewModelFactory = value }

    /** The view model factory under the name spay.internal's no-matching-cards screen sets it by. */
    var presenter: Any?
        get() = viewModelFactory
        set(value) { viewModelFactory = value }

    var configRepository: Any? = null

    /** The SDK's payment and profile routers, set by the profile screen's injectDependencies. */
    var paymentRouter: Any? = null

    var profileRouter: Any? = null

    /** The SDK's payment session, set by the divarication screen's injectDependencies. */
    var router: Any? = null

    /** The SDK's state store, set by the fraud-deny and retry screens' injectDependencies. */
    var stateRepository: StateRepository? = null

    /** The SDK's executor factory, set by the no-matching-cards screen's inject. */
    var executorFactory: Any? = null

    /** The SDK's result callbacks and its coroutine scope, set by the one-time password's error screen. */
    var resultCallbackProvider: spay.internal.ResultCallbacks? = null

    var scopeProvider: kotlinx.coroutines.CoroutineScope? = null

    /** The SDK's services for the screen, set by inject from the graph's fragmentServicesProvider. */
    var fragmentServices: FragmentServices? = null

    /** The same services, as the order screen takes them from the graph's dependenciesProvider. */
    var screenDependencies: FragmentServices?
        get() = fragmentServices
        set(value) { fragmentServices = value }

    /** The binding under the name the profile screen reads it by. */
    val viewBinding: B?
        get() = binding

    @get:JvmName("lazyViewModel")
    val viewModel: VM by lazy {
        val factory = viewModelFactory as ViewModelProvider.Factory?
        val provider = if (factory != null) ViewModelProvider(this, factory) else ViewModelProvider(this)
        provider[viewModelClass()]
    }

    /** The view model under the names the agreement and profile screens read it by. */
    fun getViewModel(): VM = viewModel

    fun requireViewModel(): VM = viewModel

    /** The view model, as the order screen reads it. */
    val viewModelRaw: VM
        get() = viewModel

    /** The screen's binding; some screens declare it as a plain ViewBinding (ScreenBinding). */
    open fun createBinding(): ViewBinding? = inflateBinding()

    /** Makes the binding (the profile screen's name for createBinding). */
    open fun inflateBinding(): ViewBinding? = null

    open fun viewModelClass(): Class<out VM> = getViewModelClass()

    /** The view model's class under the name the offline, agreement and fraud screens give it. */
    open fun getViewModelClass(): Class<out VM> = bindingClass()

    /** The view model's class under the name the divarication screen gives it. */
    open fun bindingClass(): Class<out VM> = throw IllegalStateException("${javaClass.name} names no view model class")

    open fun inject() {}

    /** Takes the screen's members from the SDK's graph (the one-time password's error screen's name for inject). */
    open fun injectDependencies() {}

    open fun bindListeners() {}

    /** Sets the click listeners (the no-matching-cards screen's name for bindListeners). */
    open fun setupListeners() {}

    /** Sets up the views once the binding exists (the offline and agreement screens' name). */
    open fun setupViews() {}

    open fun observeState() {}

    /** Starts the collectors (the agreement screen's name for observeState; the profile screen's is observeFlows). */
    open fun observeViewModel() {}

    open fun observeFlows() {}

    /** Sets the click listeners (the agreement and profile screens' names; their setupViews calls them). */
    open fun setClickListeners() {}

    open fun setUpClickListeners() {}

    /** Sets up the views (the profile screen's name for setupViews). */
    open fun setUpViews() {}

    /** Sets up the views and their listeners (the order screen's name for setupViews). */
    open fun initViews() {}

    /** Starts the collectors (the no-matching-cards screen's name for observeState). */
    open fun observe() {}

    open fun showLoading() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        @Suppress("UNCHECKED_CAST")
        val created = createBinding() as B?
        binding = created
        return created?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        setupListeners()
        setupViews()
        setUpViews()
        initViews()
        observeState()
        observe()
        observeViewModel()
        observeFlows()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
