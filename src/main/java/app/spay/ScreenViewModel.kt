package app.spay

/** A SPay SDK screen's view model as its buttons' click listener hands it their clicks; the screen's class is not in the tree. */
interface ScreenViewModel {
    fun dispatch(action: ScreenAction)
}

/** The clicks a SPay SDK screen's two buttons send to its view model. */
enum class ScreenAction { PRIMARY_CLICK, SECONDARY_CLICK }

/** The SDK's screen whose view model the click listener reads (its fragment and view model). */
typealias ScreenFragment = BaseBindingFragment<*, *>
