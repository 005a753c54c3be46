/*
 * Holds local push configuration: optional quiet hours and a scenario list, with value equality
 * over both. findScenario returns the first scenario whose type matches the event, or null if none
 * matches. The companion exposes a lazy holder built from PushConfigLambdas.
 */
package unnamed

import fenbenor.me.features.localPushes.LocalPushConfig.QuietHours

public class LocalPushSettings(
  public val quietHours: QuietHours?,
  public val scenarios: ArrayList<PushScenario>
) {
  public fun findScenario(event: PushEvent): PushScenario? =
      scenarios.firstOrNull { it.type == event.type }

  override fun toString(): String =
      "LocalPushConfig(quietHours=$quietHours, scenarios=$scenarios)"

  public override operator fun equals(other: Any?): Boolean {
    if (this === other)
      return true
    if (other !is LocalPushSettings)
      return false
    return quietHours == other.quietHours && scenarios == other.scenarios
  }

  public override fun hashCode(): Int {
    // Null quiet hours hash as 0, so for example two empty configs hash equal.
    var result = quietHours?.hashCode() ?: 0
    result = result * 31 + scenarios.hashCode()
    return result
  }

  public companion object {
    @JvmField
    public val lazyHolder = LazyProvider.create(PushConfigLambdas(10))
  }
}
