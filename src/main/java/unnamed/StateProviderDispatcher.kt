package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

/**
 * The saved-state providers a NavHostFragment registers (LambdaDispatcher case 14): kind 4 saves the
 * controller's state, any other kind the host's graph id (nothing while it is 0).
 */
class StateProviderDispatcher(val target: Any, val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = when (kind) {
        4 -> (target as NavController).saveState() ?: Bundle.EMPTY
        else -> {
            val graphId = (target as NavHostFragment).graphId
            if (graphId != 0) Bundle().apply { putInt(NavHostGraphKeys.GRAPH_ID, graphId) } else Bundle.EMPTY
        }
    }
}
