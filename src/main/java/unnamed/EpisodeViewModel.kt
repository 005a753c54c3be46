package unnamed

import androidx.lifecycle.ViewModel

/**
 * Another version's episode screen model, which CallbackDispatcher kind 7 starts an episode task in
 * (EpisodeTask) once the episode is known; no screen of the tree has one.
 */
abstract class EpisodeViewModel : ViewModel()
