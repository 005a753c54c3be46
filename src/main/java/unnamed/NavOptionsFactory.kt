package unnamed

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

/** StoryRouter's navigation options: made by a builder block. */
object NavOptionsFactory {
    @JvmStatic
    fun create(block: (NavOptionsBuilder) -> Unit): NavOptions = navOptions { block(this) }
}

/** StoryRouter's option blocks by case: 3 opens the tab single-top (as StoryNavigator's openReading). */
class NavOptionsConfig(private val variant: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        when (variant) {
            3 -> builder.launchSingleTop = true
        }
    }
}
