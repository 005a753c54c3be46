/*
 * Shows the personal account screen in Compose and keeps it in step with the signed-in user.
 * Content creates the screen's MutableState and publishes it through accountState, which
 * onDestroyView clears again. buildAccountState derives an authorized or anonymous state from the
 * view model's profile and the current Parse user. onCreate rebuilds that state on every profile
 * emission, and onViewCreated rebuilds it each time the view starts. Results from the auth flow
 * come back through a fragment result listener that is tied to the view lifecycle.
 */
package fenbenor.me.presentation.fragments.designv2.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.NavHostFragment
import com.parse.ParseUser
import kotlinx.coroutines.launch
import unnamed.AccountHost
import unnamed.AccountScreenAction
import unnamed.AccountScreenInput
import unnamed.AccountState
import unnamed.AccountStateAction
import unnamed.AnonymousAccountState
import unnamed.AuthProvider
import unnamed.AuthResultListener
import unnamed.AuthorizedAccountState
import unnamed.BaseFragment
import unnamed.InjectedDelegate
import unnamed.InjectionFactory
import unnamed.PersonalAccountScreen
import unnamed.ScreenStateAction
import unnamed.SharedAccountData
import unnamed.StoryRouter
import org.kodein.di.direct
import org.kodein.di.instance
import unnamed.ViewModelArgument
import unnamed.currentDi
import unnamed.inject
import fenbenor.me.presentation.viewmodels.designv2.account.PersonalAccountViewModel
import fenbenor.me.repository.PremiumStatus
import fenbenor.me.services.Router

class PersonalAccountFragment : BaseFragment() {

    /**
     * Written by Content and cleared in onDestroyView, so it is null whenever no composition
     * exists and writers must use a null-safe assignment.
     */
    var accountState: MutableState<AccountState>? = null

    val viewModel: PersonalAccountViewModel by inject<PersonalAccountFragment, PersonalAccountViewModel>(
        null,
        ViewModelArgument(this, 8),
    )
    /**
     * Resolved from the fragment's DI container on first access, not at construction.
     */
    @JvmField val router: Lazy<StoryRouter> = lazy { di.direct.instance<StoryRouter>() }

    /**
     * Stays null until something sets it, and a null value counts as "not ru" when passed to the
     * screen.
     */
    val language = mutableStateOf<String?>(null)

    val premiumStatus: PremiumStatus by inject()

    @Composable
    fun Content(screenState: MutableState<Boolean>) {
        // Resolves the shared account data from the current DI container.
        val factory = remember(null) { InjectionFactory(15) }
        val di = currentDi()
        val currentFactory = rememberUpdatedState(factory)
        val injected = remember(null, di) { InjectedDelegate(currentFactory.value(di)) }
        val sharedData: SharedAccountData by injected

        // The initial state is computed once per composition. Later updates arrive only through
        // writes to accountState, not through recomposition.
        val state = remember { mutableStateOf(buildAccountState()) }
        // Reassigned on each recomposition so the fragment's collectors always write into the
        // state the screen is currently reading.
        accountState = state

        // Remaps the shared mode for the screen: 1 stays 1, 2 becomes 0, and any other value, such
        // as 5, becomes 2.
        val mode = when (sharedData.mode()) {
            1 -> 1
            2 -> 0
            else -> 2
        }

        PersonalAccountScreen(
            state.value,
            language.value != "ru",
            mode,
            remember(this) { AccountScreenInput(this, 1) },
            remember(this) { ScreenStateAction(this, screenState, state, 22) },
            remember(this) { AccountScreenAction(this, 7) },
            remember(this) { AccountScreenAction(this, 8) },
            remember(this) { AccountScreenAction(this, 9) },
            remember(this) { AccountScreenAction(this, 10) },
            remember(this) { AccountScreenAction(this, 11) },
            remember(this) { AccountScreenAction(this, 12) },
            remember(this) { AccountScreenAction(this, 13) },
            remember(this) { AccountScreenAction(this, 14) },
            remember(this) { AccountScreenAction(this, 4) },
            remember(this) { AccountScreenInput(this, 2) },
            remember(this) { AccountScreenAction(this, 5) },
            { selectedMode: Int -> sharedData.setMode(selectedMode) },
            remember(this) { AccountStateAction(this, state, 1) },
            remember(this) { AccountStateAction(this, state, 2) },
            remember(this) { AccountScreenAction(this, 6) },
        )
    }

    fun buildAccountState(): AccountState {
        val profile = viewModel.profile.value
        if (profile != null) {
            val currentUser = ParseUser.getCurrentUser()
            if (currentUser != null) {
                // A user counts as authorized when any AuthProvider is linked or an email is
                // present, whether from the email property or the raw "email" field. Otherwise the
                // profile is treated as anonymous.
                val isLinked = AuthProvider.entries.any { currentUser.isLinked(it.authType) }
                if (isLinked ||
                    !currentUser.email.isNullOrBlank() ||
                    !currentUser.getString("email").isNullOrBlank()
                ) {
                    return AuthorizedAccountState(profile)
                }
            }
            return AnonymousAccountState(profile.id)
        }
        // Reached only when no profile was read above, so the state is built from a second read of
        // the profile value.
        return AnonymousAccountState(viewModel.profile.value?.id)
    }

    fun findHostCallback(): AccountHost? {
        // The fragment is hosted in a NavHostFragment whose parent fragment is the host.
        val navHostFragment = parentFragment as? NavHostFragment
        // Returns null unless the parent is a NavHostFragment whose own parent implements
        // AccountHost.
        return navHostFragment?.parentFragment as? AccountHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This collector lives for the fragment's lifecycle, not the view's. Between views it
        // writes nothing because accountState is null.
        lifecycle.coroutineScope.launch {
            viewModel.profile.collect {
                accountState?.value = buildAccountState()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Content(remember { mutableStateOf(false) })
            }
        }
    }

    override fun onDestroyView() {
        // Without this, the onCreate collector would keep writing into the state of a composition
        // that has been discarded.
        accountState = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered on the activity's fragment manager and scoped to
        // viewLifecycleOwner, so it is removed together with the view.
        mainActivity?.supportFragmentManager?.setFragmentResultListener(
            "auth_flow_result",
            viewLifecycleOwner,
            AuthResultListener(this, 4),
        )
        // The Parse user is not observed, so the state is rebuilt on start to pick up sign-in
        // changes that come without a profile emission.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            accountState?.value = buildAccountState()
        }
    }
}
