/*
 * Shows a dialog whose content is drawn with Compose from a TrackingViewModel that
 * viewModelProvider supplies. OpenStory navigation events from the view model are passed to a
 * StoryRouter resolved through DI. Story clicks in the content are logged as an analytics event
 * with a 1-based position and the title taken from the arguments.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import fenbenor.me.setContent

class TrackingFragment : DiDialogFragment() {

    /**
     * Looked up by the StoryRouter type captured as PresenterTypeToken's superclass argument.
     */
    val router: StoryRouter by DiBindings.instance(
        this,
        ClassTypeDelegate(TypeTokenFactory.fromType(PresenterTypeToken(0).superType), StoryRouter::class.java),
        null
    )

    val viewModelProvider: ViewModelBinding<TrackingViewModel>

    init {
        val ownerProducer = FragmentLambdas(this, 28)
        // The owner is created lazily from a producer built on this fragment and is shared by the
        // two OwnerLambdas and the factory below.
        val owner = Lazies.create(LazyMode.NONE, FragmentLambdas(ownerProducer, 29))
        viewModelProvider = ViewModelBinding(
            TrackingViewModel::class,
            OwnerLambdas(owner, 2),
            FactoryLambdas(12, this, owner),
            OwnerLambdas(owner, 3)
        )
    }

    override fun enterBlur() = false

    override fun fillScreen() = false

    fun trackStoryClick(position: Int) {
        val storyTitle = arguments?.getString("storyTitle")
        val authorName = arguments?.getString("shortAuthor")
        // Position 0 is reported as 1.
        val shownPosition = position + 1
        val event = StoryEvent(false, authorName, null, null, 111, 4)
        val params = event.params
        params[event.positionKey] = shownPosition
        // The title is added only when the arguments hold one, while the author name always goes
        // into the event's constructor.
        if (storyTitle != null) {
            params[event.titleKey] = storyTitle
        }
        AnalyticsTracker.launchEvent(event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent(ComposableBlock(-1, { composer: Composer, _: Int ->
                MainLightTheme.apply(ComposableBlock(-2, { themed: Composer, _: Int ->
                    val viewModel: TrackingViewModel = viewModelProvider.value
                    // The third callback does nothing, and ::dismiss closes the dialog.
                    TrackingFragmentContent(viewModel, ::trackStoryClick, {}, ::dismiss, themed, 0)
                }, true), composer)
            }, true))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is launched in a scope taken from the view's lifecycle, not the fragment's
        // own lifecycle.
        LifecycleScopes.scopeOf(viewLifecycleOwner.lifecycle).launchTask {
            // Only OpenStory events cause any action; every other event is ignored by the when.
            viewModelProvider.value.navigationEvent.observe().collect { navigationEvent ->
                when (navigationEvent) {
                    is OpenStory -> router.openStory(navigationEvent.shortStory)
                }
            }
        }
    }

    companion object
}
