package unnamed

import androidx.media3.ui.PlayerView

/** Another version's video screen, as DispatchingFunctionReference's case 1 names it (its model keeps one player, made by the screen's player factory, and the shown list of video sources); nothing implements it. */
interface PlayerScreen {
    val playerFactory: Lazy<Any?>
    var playerView: PlayerView?

    fun viewModel(): Model

    interface Model {
        var player: PlayerFactory.Player?
        val items: Items
    }

    interface Items {
        fun current(): Any?
    }
}
