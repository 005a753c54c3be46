/*
 * Declares an empty class fixing AbstractTask's type argument to EpisodePaywallGate.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.EpisodePaywallGate

class MainActivityEpisodePaywallGateTypeToken : AbstractTask<EpisodePaywallGate>()
