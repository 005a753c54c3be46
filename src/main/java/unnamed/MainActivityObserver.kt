package unnamed

import android.widget.Space
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import fenbenor.me.presentation.fragments.PlayerFragment
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer
import fenbenor.me.presentation.BlurActionImpl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.services.AccountSession
import com.google.firebase.analytics.FirebaseAnalytics
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.kodein.di.bindFactory
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance

/**
 * MainActivity's callbacks in one class; the variant picks the job and the argument it takes.
 * 0: products ready (Boolean), 1: a start-up error (AppError?), 2: a message (String),
 * 3: whether there are active subscriptions (Boolean), 4: the configured language (String),
 * 5: the activity's DI container definition (DI.MainBuilder).
 */
class MainActivityObserver(private val activity: MainActivity, private val variant: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (variant) {
            // The subscription offer waits for the billing products; it opens once they are ready.
            0 -> if (arg as Boolean) {
                activity.router.openPaywall(null, PaywallPlacement.DEFAULT, RouterCallback(20))
            }
            1 -> {
                val error = arg as AppError? ?: return
                // The showcase shows its own catalog errors; elsewhere a message is shown.
                if (activity.navigator.currentFragment(true) !is WhiteShowcaseFragment) {
                    val text = if (error is NetworkError) R.string.error_network_error else R.string.error_something_went_wrong
                    activity.showMessage(activity.getString(text))
                }
            }
            2 -> activity.showMessage(arg as String)
            3 -> FirebaseAnalytics.getInstance(activity)
                .setUserProperty("has_active_subscriptions", (arg as Boolean?).toString())
            4 -> AccountSession.applyLocale(activity, arg as String)
            // The activity's container extends the application's one, the closest container
            // above the activity, and adds what belongs to this activity.
            5 -> with(arg as DI.MainBuilder) {
                extend(activity.parentdi)
                import(DI.Module("fenbenor.me.MainActivityModule") {
                    bindSingleton { ShareController(activity, instance()) }
                    bindSingleton { GooglePasswordSetupFlow(activity, instance()) }
                    // The view model outlives a recreated activity; the others live with it.
                    bindProvider { ViewModelProvider(activity)[MainScreenViewModel::class.java] }
                    bindSingleton { LinkManager(activity) }
                    bindSingleton { MediaConnection(activity.applicationContext) }
                    // The cover's audio playback use cases, on this activity's audio service connection.
                    bindSingleton { StartPlaybackUseCase(instance()) }
                    bindSingleton { PausePlaybackUseCase(instance()) }
                    // Looked up after onCreate has set the binding: the player's view and the
                    // blank space under the screens.
                    bindSingleton {
                        val views = activity.binding!!
                        SlidingUpPlayerController(BottomSheetBehavior.from(views.playerDragView), views.miniPlayerBlankSpace as Space)
                    }
                    // The player screen's model (PlayerFragment asks with itself), kept by the screen.
                    bindFactory { fragment: PlayerFragment ->
                        ViewModelProvider(fragment, viewModelFactory { initializer { PlaybackViewModel(di) } })[PlaybackViewModel::class.java]
                    }
                    // The episode description's info and playback badge (EpisodeDescriptionFragment asks with
                    // itself), for the story and episode that the story router holds for it.
                    bindFactory { fragment: EpisodeDescriptionFragment ->
                        val (story, episode) = instance<StoryRouter>().pendingEpisode
                            ?: error("episode description data must be specified before accessing")
                        ViewModelProvider(fragment, viewModelFactory { initializer { PlayerViewModel(story, episode!!, di) } })[PlayerViewModel::class.java]
                    }
                    // Buys with this activity; the upgrade timer's model is kept by the activity; the
                    // player's blur follows the activity's lifecycle.
                    bindSingleton { BuySubscriptionUseCase(activity, instance(), instance(), instance(), instance(), instance(), instance()) }
                    bindSingleton { ViewModelProvider(activity, viewModelFactory { initializer { UpgradeTariffTimer(di) } })[UpgradeTariffTimer::class.java] }
                    bind<BlurAction>() with singleton { BlurActionImpl(activity, activity.lifecycle) }
                })
            }
        }
    }
}
