/*
 * Wraps another TimedVectorSpec and starts it delayNanos later by subtracting the delay from play
 * time before delegating. Duration grows by the delay, while endlessness comes from the wrapped
 * spec.
 */
package unnamed

/**
 *  Shifts [spec] by [delayNanos]: before that offset the start value and the start velocity are returned.
 */
class OffsetTimedVectorSpec (

  val spec : TimedVectorSpec,

  val delayNanos : Long

) : TimedVectorSpec {

  override fun durationOf ( start : VectorValue, end : VectorValue, startVelocity : VectorValue ) =
    spec.durationOf( start, end, startVelocity ) + delayNanos

  override fun isEndless ( ) =
    spec.isEndless ( )

  override fun equals ( other : Any? ) : Boolean {

    // There is no identity shortcut here: an equal delay and an equal wrapped spec are enough for
    // two instances to match.
    if ( other !is OffsetTimedVectorSpec ) return false

    return other.delayNanos == delayNanos && other.spec == spec
  }

  /**
   * With a delay of 100, a play time of 150 asks the wrapped spec for time 50, and a play time of
   * 99 returns startVelocity.
   */
  override fun velocityAt ( playTimeNanos : Long, start : VectorValue, end : VectorValue, startVelocity : VectorValue ) : VectorValue =
    if ( playTimeNanos < delayNanos ) startVelocity
    else spec.velocityAt ( playTimeNanos - delayNanos, start, end, startVelocity )

  override fun hashCode ( ) : Int {

    var result = spec.hashCode ( )

    result = 31 * result + delayNanos.hashCode ( )

    return result
  }

  override fun valueAt ( playTimeNanos : Long, start : VectorValue, end : VectorValue, startVelocity : VectorValue ) : VectorValue =
    if ( playTimeNanos < delayNanos ) start
    else spec.valueAt ( playTimeNanos - delayNanos, start, end, startVelocity )
}
