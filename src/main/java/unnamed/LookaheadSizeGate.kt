package unnamed

/**
 * Measures the content and, while looking ahead, reports a zero size when [getValue]
 * rejects the current state value.
 */
class LookaheadSizeGate(
  val getValue : (Any?) -> Boolean,
  val valueEmdState : StateHolder
) : (Any?, Any?, Any?) -> Any? {

  override fun invoke ( scope : Any?, measurable : Any?, constraints : Any? ) : Any? {

    val measureScope = scope as MeasureScopeHandle

    val placeable = ( measurable as MeasurableHandle )
      .measure ( ( constraints as ConstraintsValue ).value )

    // Width in the high 32 bits, height in the low 32 bits.
    val size : Long =
      if ( measureScope.isLookingAhead ( ) ) {
        val value = ( valueEmdState.state as ObservableState ).value
        // During lookahead a rejected value reports 0L, a 0x0 size, though the content was still
        // measured.
        if ( !getValue ( value ) ) 0L
        else ( placeable.width.toLong ( ) shl 32 ) or ( placeable.height.toLong ( ) and 0xffffffffL )
      } else {
        ( placeable.width.toLong ( ) shl 32 ) or ( placeable.height.toLong ( ) and 0xffffffffL )
      }

    // The placeable is handed to layout even when the reported size is zero.
    return MeasureScopeHandle.layout (
      measureScope,
      ( size shr 32 ).toInt ( ),
      ( size and 0xffffffffL ).toInt ( ),
      PlacementAction ( placeable, 2 )
    )
  }
}
