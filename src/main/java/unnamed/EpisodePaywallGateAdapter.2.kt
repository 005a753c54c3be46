/*
 * Declares a TypeHolder subclass fixed to EpisodePaywallGate, with two constructors and no
 * members.
 */
package unnamed

internal class EpisodePaywallGateAdapter : TypeHolder<EpisodePaywallGate> {
  constructor() : super()

  constructor(value: Int) : super()
}
